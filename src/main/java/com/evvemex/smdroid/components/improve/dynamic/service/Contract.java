/*
 * Declares the task contract: the service registers and releases tasks by id and start id and
 * sends notices, and each operator is a Runnable that can also be stopped.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

public interface Contract {

    interface IOperator extends Runnable {
        void stop();
    }


    interface IService {

        void start(String modelId, IOperator operator);

        void stop(String id, int startId);

        void notifyPub(int notifyId, String modelId, String action, String msg, Object... values);
    }
}
