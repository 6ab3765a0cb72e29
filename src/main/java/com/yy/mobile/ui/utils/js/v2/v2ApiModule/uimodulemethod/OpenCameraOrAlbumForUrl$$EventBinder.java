/*
 * Routes UploadEndEvent from the EventManager bus to OpenCameraOrAlbumForUrl.onUploadEnd for a
 * single bound target.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.UploadEndEvent;

public class OpenCameraOrAlbumForUrl$$EventBinder extends EventProxy<OpenCameraOrAlbumForUrl> {
  @Override
  public void bindEvent(OpenCameraOrAlbumForUrl target) {
    // compareAndSet lets binding happen only once; later calls keep the first target and
    // subscription.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventManager.getDefault().observe(UploadEndEvent.class, true, true).subscribe(mProjectConsumer));
    }
  }

  @Override
  public void projectEventConsume(Object event) {
    // Events that arrive while invoke is false are dropped.
    if (!invoke.get()) return;
    if (event instanceof UploadEndEvent) {
      ((OpenCameraOrAlbumForUrl) target).onUploadEnd((UploadEndEvent)event);
    }
  }
}
