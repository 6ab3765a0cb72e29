/*
 * Connects a DataModule.EventObject0 to the QueryMessageNotifyCenterStatusNumEvent published on
 * the plugin bus named plugin_pluginunionmain, and passes each event to
 * onQuerySingleMessageNotifyCenterStatusNum. Binding takes effect once. The subscription is added
 * only when that bus exists and is a CoreManager.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.QueryMessageNotifyCenterStatusNumEvent;

public class DataModule$EventObject0$$EventBinder extends EventProxy<DataModule.EventObject0> {
    public void pluginEventConsume(Object event) {
        // Only QueryMessageNotifyCenterStatusNumEvent is forwarded, and only after binding.
        if(invoke.get()){
            if(event instanceof QueryMessageNotifyCenterStatusNumEvent){
                ((DataModule.EventObject0)target).onQuerySingleMessageNotifyCenterStatusNum((QueryMessageNotifyCenterStatusNumEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(DataModule.EventObject0 t) {
        // Only the first bind stores the target and may subscribe; later calls do nothing.
        if (invoke.compareAndSet(false,true)){
            target = t;

            // If the plugin bus is absent or of another type, the bind still counts as done but no
            // events will arrive.
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && (EventApi.getPluginBus("plugin_pluginunionmain") instanceof CoreManager)){
                mSniperDisposableList.add(((CoreManager) EventApi.getPluginBus("plugin_pluginunionmain"))
                    .observe(QueryMessageNotifyCenterStatusNumEvent.class,true,true)
                    .subscribe(mPluginConsumer));
            }
        }
    }
}
