/*
 * Bridges the ui.openCameraOrAlbumForUrl JS call to the photo picker and the upload flow. Each
 * call queues its callback, opens the camera-or-album picker on the Activity and shows a loading
 * dialog. The reply comes later, when an UploadEndEvent arrives through the generated event binder
 * and onUploadEnd hands the uploaded paths to the oldest queued callback. Events are received
 * after onEventBind and stopped by onEventUnBind, while the constructor's CoreManager registration
 * is undone by release.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.plugin.main.events.UploadEndEvent;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.LoadingDialogParams;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.PhotoPickerUtils;
import com.yymobile.core.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:打开拍照/相册上传图片 返回上传url
 */
public class OpenCameraOrAlbumForUrl implements EventCompat ,JsLifecycleProvider{
	private static final String TAG = "OpenCameraOrAlbumForUrl";
	/**
	 * A first-in, first-out queue of callbacks awaiting an upload result. It is created lazily on
	 * first use and loses one entry per upload end.
	 */
	private List<IApiModule.IJsCallback> mOnePieceAlbumForUrlCallbacks;
	private EventBinder mOpenCameraOrAlbumForUrlSniperEventBinder;
	public OpenCameraOrAlbumForUrl() {
		CoreManager.addClient(this);
	}
	@JsMethod(moduleName = "ui", methodName="openCameraOrAlbumForUrl")
  	public boolean openCameraOrAlbumForUrl(@Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback, @Param(type = ParamType.CROSS_PROCESS_CONTEXT )Context context){
		// Without an Activity context no picker can open, so nothing is queued or shown, and the
		// caller gets false at once.
		if (!(context instanceof Activity)) {
			if (jsCallback != null) {
				 jsCallback.invokeCallback(JsonParser2.toJson(false));
			}
			return false;
		}
		if (mOnePieceAlbumForUrlCallbacks == null) {
			mOnePieceAlbumForUrlCallbacks = new ArrayList<IApiModule.IJsCallback>();
		}
		// The callback is queued before the picker opens, so an upload that ends quickly still
		// finds it.
		mOnePieceAlbumForUrlCallbacks.add(jsCallback);

		// Only an Activity context gets here: the picker opens and the loading dialog below shows.
		if (context instanceof  Activity) {
			PhotoPickerUtils.openCameraOrAlbum((Activity)context, null, 1010, 3, 2, null);
		}

		// The dialog is shown through the manager looked up for this context. onUploadEnd later
		// looks one up with a null context and dismisses it only if isShowing.
		DialogLinkManager dialogLinkManager = JsMethodUtil.getDialogLinkManager(context);
		LoadingDialogParams params = new LoadingDialogParams("正在上传中...",false,false,0,null);
		dialogLinkManager.show(params);
		return true;
	}

	@BusEvent(sync=true)
	public void onUploadEnd(UploadEndEvent event) {
		DialogLinkManager dialogLinkManager = JsMethodUtil.getDialogLinkManager(null);
		if (dialogLinkManager.isShowing()) {
			dialogLinkManager.dismiss();
		}
		onUploadEnd(event.getPaths());
	}

	public void onUploadEnd(List<String> lstUrl) {
		// Each upload end answers exactly one caller. With callbacks A and B queued, the first
		// event sends its URLs to A and leaves B waiting. With an empty queue the event is dropped
		// after the dialog is dismissed.
		if (mOnePieceAlbumForUrlCallbacks != null && mOnePieceAlbumForUrlCallbacks.size() > 0) {
			JsMethodUtil.callbackWithList(lstUrl, mOnePieceAlbumForUrlCallbacks.get(0));
			mOnePieceAlbumForUrlCallbacks.remove(0);
		}
	}

	/**
	 * The binder is created once and reused, so repeated onEventBind calls share it.
	 */
	public void onEventBind() {
		if (mOpenCameraOrAlbumForUrlSniperEventBinder == null) {
			mOpenCameraOrAlbumForUrlSniperEventBinder = new OpenCameraOrAlbumForUrl$$EventBinder();
		}
		mOpenCameraOrAlbumForUrlSniperEventBinder.bindEvent(this);
	}

	public void onEventUnBind() {
		if (mOpenCameraOrAlbumForUrlSniperEventBinder != null) {
			mOpenCameraOrAlbumForUrlSniperEventBinder.unBindEvent();
		}
	}

	/**
	 * release only removes the CoreManager registration made in the constructor; unbinding events
	 * is done separately through onEventUnBind.
	 */
	@Override
	public void release() {
		CoreManager.removeClient(this);
	}

}
