/*
 * Forwards QueryChannelOwnerResponseEvent from the default CoreManager bus to a bound
 * DataModule.EventObject1's onQueryChannelOwnerResponse.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.QueryChannelOwnerResponseEvent;

public class DataModule$EventObject1$$EventBinder extends EventProxy<DataModule.EventObject1> {
    public void projectEventConsume(Object event) {
        // Only QueryChannelOwnerResponseEvent is forwarded, and only after binding.
        if(invoke.get()){
            if(event instanceof QueryChannelOwnerResponseEvent){
                ((DataModule.EventObject1)target).onQueryChannelOwnerResponse((QueryChannelOwnerResponseEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(DataModule.EventObject1 t) {
        // compareAndSet lets only the first bind store the target and subscribe; later calls do
        // nothing.
        if (invoke.compareAndSet(false,true)){
            target = t;
            // The subscription's disposable is kept in mSniperDisposableList with the proxy's
            // other subscriptions.
            mSniperDisposableList.add(CoreManager.getDefault()
                    .observe(QueryChannelOwnerResponseEvent.class,true,true)
                    .subscribe(mProjectConsumer));
        }
    }
}
