// Stand-in for XDroidMvp (not served by any registry): the app-wide event bus and its events.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;

public interface IBus {
    void unregister(Object subscriber);

    void post(IEvent event);

    <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType);

    interface IEvent {
        int getTag();
    }
}
