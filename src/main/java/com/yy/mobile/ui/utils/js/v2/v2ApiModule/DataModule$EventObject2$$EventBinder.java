/*
 * Delivers QueryBookAnchorBatchResultEvent from the default CoreManager bus to a bound
 * DataModule.EventObject2, the object that batchQueryFollowStatus creates for each call.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.QueryBookAnchorBatchResultEvent;

public class DataModule$EventObject2$$EventBinder extends EventProxy<DataModule.EventObject2> {
    public void projectEventConsume(Object event) {
        // Only QueryBookAnchorBatchResultEvent is forwarded; the EventObjectV2 binder listens for the
        // same event.
        if(invoke.get()){
            if(event instanceof QueryBookAnchorBatchResultEvent){
                ((DataModule.EventObject2)target).onQueryBookAnchorBatchResult((QueryBookAnchorBatchResultEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(DataModule.EventObject2 t) {
        // Only the first bind takes effect, so each EventObject2 gets at most one subscription
        // from this proxy.
        if (invoke.compareAndSet(false,true)){
            target = t;
            // The subscription's disposable is kept in mSniperDisposableList with the proxy's
            // other subscriptions.
            mSniperDisposableList.add(CoreManager.getDefault()
                    .observe(QueryBookAnchorBatchResultEvent.class,true,true)
                    .subscribe(mProjectConsumer));
        }
    }
}
