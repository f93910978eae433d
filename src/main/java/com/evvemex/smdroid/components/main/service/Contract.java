/*
 * Lets a runnable, stoppable publish job report its start, progress and end to the hosting
 * service, which tracks jobs by id and handles notifications.
 */
package com.evvemex.smdroid.components.main.service;

interface Contract {

    interface IOperator extends Runnable {

        void stop();

    }

    interface IService {

        void start(String id, IOperator operator);

        void stop(String id, int startId);

        void notifyMsg(int notifyId, String id, boolean haveReDo, boolean haveDelete, String title, Object... content);

        void notifyCancel(int notifyId);

        String getCachePath(String id);

    }

}
