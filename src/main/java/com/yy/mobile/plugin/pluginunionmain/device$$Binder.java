/*
 * Exposes twenty named "device" functions to JavaScript callers and routes each call by its name
 * to one of five handler classes. inject must run first: it fills the name list that contains
 * checks and creates the handler map that invoke reads. invoke creates a handler the first time
 * any of its names is called and caches it in that map, so names that share a key also share one
 * instance. release passes the end of life on to every cached handler that implements
 * JsLifecycleProvider.
 */
package com.yy.mobile.plugin.pluginunionmain;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioRecordMethods;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.BasicDeviceMethods;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.CarrierMethods;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfoMethods;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MeipaiInterface;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds the module named "device"; its state is set up by inject and read by invoke, contains and
 * release.
 */
public class device$$Binder implements JsBinder {
	/**
	 * Holds the names that contains accepts; it stays null until inject runs, and until then
	 * contains returns false for every name.
	 */
	private List<String> methods;
	/**
	 * Caches handler instances under string keys that are not their class names, for example the
	 * BasicDeviceMethods instance is stored under the key ending in ApplicationInfo; inject clears
	 * it without calling release on the handlers it held.
	 */
	private Map<String, Object> objects;

	@Override
	public void inject() {
		if (objects == null) {
			objects = new HashMap<String, Object>();
		}
		objects.clear();
		if (methods == null) {
			methods = new ArrayList<String>();
		}
		methods.clear();
		// Each name here must match a string tested in invoke; a name added only here would make
		// contains return true while invoke returns the error string.
		methods.add("appVersion");
		methods.add("appBuild");
		methods.add("systemName");
		methods.add("systemVersion");
		methods.add("isMobileYY");
		methods.add("networkStatus");
		methods.add("environment");
		methods.add("isMobileOnePiece");
		methods.add("hdid");
		methods.add("getAppId");
		methods.add("startRecordAudio");
		methods.add("stopRecordAudio");
		methods.add("deviceMac");
		methods.add("deviceName");
		methods.add("imei");
		methods.add("imsi");
		methods.add("deviceInfo");
		methods.add("carrier");
		methods.add("carrierName");
		methods.add("mpClientId");
	}

	@Override
	public String invoke(String method, String params, IApiModule.IJsCallback callback, JsApiParam jsApiParam) {
		if (method == null) {
			return null;
		}
		String _result = null;
		
		// The first branches all share one BasicDeviceMethods instance: a first "appVersion" call
		// finds the ApplicationInfo key empty and stores a new instance, and a later "hdid" call
		// reuses that same object.
		if("appVersion".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			// The holder is only checked for null here before get is called, and each branch
			// repeats this step.
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getAppVersion(callback);
		}else if("appBuild".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getAppBuild(callback);
		}else if("systemName".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getSystemName(callback);
		}else if("systemVersion".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getSystemVersion(callback);
		}else if("isMobileYY".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).isMobileYY(callback);
		}else if("networkStatus".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getNetworkStatus(callback);
		}else if("environment".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getEnvironment(callback);
		}else if("isMobileOnePiece".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).isMobileOnePiece(callback);
		}else if("hdid".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getHdid(callback);
		}else if("getAppId".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo", new BasicDeviceMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((BasicDeviceMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.ApplicationInfo")).getAppId(callback);
		}else if("startRecordAudio".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS", new AudioRecordMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((AudioRecordMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS")).startRecordAudio(callback);
		}else if("stopRecordAudio".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS", new AudioRecordMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((AudioRecordMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioJS")).stopRecordAudio(callback);
		}else if("deviceMac".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo", new DeviceInfoMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((DeviceInfoMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).getDeviceMac(callback);
		}else if("deviceName".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo", new DeviceInfoMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((DeviceInfoMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).getDeviceName(callback);
		}else if("imei".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo", new DeviceInfoMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((DeviceInfoMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).getImei(callback);
		}else if("imsi".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo", new DeviceInfoMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((DeviceInfoMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).getImsi(callback);
		}else if("deviceInfo".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo", new DeviceInfoMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((DeviceInfoMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.DeviceInfo")).getDeviceInfo(callback);
		}else if("carrier".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier", new CarrierMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((CarrierMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier")).getCarrier(callback);
		}else if("carrierName".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier", new CarrierMethods());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((CarrierMethods)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.Carrier")).getCarrierName(callback);
		}else if("mpClientId".equals(method)){
			if(objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MeipaiInterface") == null){
				objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MeipaiInterface", new MeipaiInterface());
			}
			if (jsApiParam != null && jsApiParam.getContextHolder() != null) {
				jsApiParam.getContextHolder().get();
			}
			_result = ((MeipaiInterface)objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.MeipaiInterface")).getMpClientId(callback);
		}else{
			return "error:not match the method";
		}
		// Holds the result of the one branch that matched.
		return _result;
	}
	
	@Override
	public void release() {
		if (objects != null && objects.values() != null) {
			for (Object object : objects.values()) {
				JsLifecycleProvider lifecycleProvider = null;
				// Handlers that do not implement JsLifecycleProvider are skipped, and the
				// instanceof test is also false for a null value.
				if (object != null && object instanceof JsLifecycleProvider) {
					lifecycleProvider = (JsLifecycleProvider) object;
					lifecycleProvider.release();
				}
			}
		}
	}

	@Override
	public boolean contains(String method) {
		if (methods != null) {
			return methods.contains(method);
		}
		return false;
	}

	/**
	 * Returns the fixed module name "device", which is the same as the class name's prefix.
	 */
	public String getModuleName() {
		return "device";
	}

}
