package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.BookAnchorBatchResultEvent;

public class DataModule$EventObject2$$EventBinder extends EventProxy<DataModule.EventObject2> {
    public void projectEventConsume(Object event) {
        // Only BookAnchorBatchResultEvent is forwarded; the EventObjectV2 binder listens for the
        // same event.
        if(invoke.get()){
            if(event instanceof BookAnchorBatchResultEvent){
                ((DataModule.EventObject2)target).onQueryBookAnchorBatchResult((BookAnchorBatchResultEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(DataModule.EventObject2 t) {
        // Only the first bindEvent sets the target and subscribes; later calls do nothing.
        if (invoke.compareAndSet(false,true)){
            target = t;
            mSniperDisposableList.add(CoreManager.getDefault()
                    .observe(BookAnchorBatchResultEvent.class,true,true)
                    .subscribe(mProjectConsumer));
        }
    }
}
