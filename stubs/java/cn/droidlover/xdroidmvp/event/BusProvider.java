// Stand-in for XDroidMvp (not served by any registry): the app-wide event bus, an RxJava PublishProcessor.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class BusProvider {
    private static final IBus BUS = new RxBus();

    public static IBus getBus() {
        return BUS;
    }

    private static class RxBus implements IBus {
        private final FlowableProcessor<IEvent> processor = PublishProcessor.<IEvent>create().toSerialized();

        @Override
        public void unregister(Object subscriber) {
        }

        @Override
        public void post(IEvent event) {
            processor.onNext(event);
        }

        @Override
        public <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType) {
            return processor.ofType(eventType);
        }
    }
}
