/*
 * Keeps up to a fixed number of objects, five by default, through weak references in a stack. put
 * pushes onto the top and get pops the most recent entry. All methods synchronize on the pool, so
 * it can be shared across threads.
 */
package com.evvemex.smdroid.widget.niepic;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
* 简单对象池
*/
public class SimpleWeakObjectPool<T> {

    private WeakReference<T> mObjectsPool[];

    /**
     * Index of the top filled slot, or -1 when the pool is empty.
     */
    private int mPointer = -1;

    public SimpleWeakObjectPool(int size) {
        mObjectsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        if (mPointer != -1 && mPointer <= mObjectsPool.length) {
            // May be null if the object was garbage-collected, yet the slot is still consumed.
            T t = mObjectsPool[mPointer].get();
            mObjectsPool[mPointer] = null;
            mPointer--;
            return t;
        } else {
            return null;
        }
    }

    public synchronized boolean put(T t) {
        if (mPointer != -1 && mPointer >= mObjectsPool.length - 1) {
            return false;
        }
        this.mPointer++;
        mObjectsPool[this.mPointer] = new WeakReference<>(t);

        return true;
    }

    public synchronized void clear() {
        for (int i = 0; i < mObjectsPool.length; i++) {
            if (mObjectsPool[i] != null) {
                mObjectsPool[i].clear();
            }
            mObjectsPool[i] = null;
        }
        this.mPointer = -1;
    }

    /**
     * Returns the capacity fixed at construction, not the number of entries held.
     */
    public synchronized int size() {
        return mObjectsPool == null ? 0 : mObjectsPool.length;
    }

}
