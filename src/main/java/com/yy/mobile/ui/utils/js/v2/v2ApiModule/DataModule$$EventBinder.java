/*
 * Routes QueryRedDiamondAmountEvent from the default CoreManager bus to a bound DataModule's
 * onQueryRedDiamondAmount. bindEvent stores the target and subscribes. projectEventConsume then
 * forwards matching events while the bound flag is set.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.QueryRedDiamondAmountEvent;

public class DataModule$$EventBinder extends EventProxy<DataModule> {
    public void projectEventConsume(Object event) {
        // Events that arrive while the flag is unset are dropped.
        if(invoke.get()){
            if(event instanceof QueryRedDiamondAmountEvent){
                ((DataModule)target).onQueryRedDiamondAmount((QueryRedDiamondAmountEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(DataModule t) {
        // Only the first call flips the flag, so repeated binds neither retarget nor subscribe
        // twice.
        if (invoke.compareAndSet(false,true)){
            target = t;
            mSniperDisposableList.add(CoreManager.getDefault()
                    .observe(QueryRedDiamondAmountEvent.class,true,true)
                    .subscribe(mProjectConsumer));
        }
    }
}
