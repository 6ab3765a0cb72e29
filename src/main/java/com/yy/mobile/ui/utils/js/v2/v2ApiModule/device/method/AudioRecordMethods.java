/*
 * Lets web pages start and stop audio capture on the shared AudioRecoder singleton. Start prepares
 * the recorder at once but begins recording in a posted task. Stop runs on the main looper and
 * then broadcasts a RecordedAudioEvent carrying the file path through EventManager.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.ui.utils.AudioRecoder;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class AudioRecordMethods {

    public AudioRecordMethods() {

    }

    /**
     * Posted after a recording stops; only filePath is set, so code stays 0.
     */
    public static class RecordedAudioEvent {
        public String filePath;
        public int code;
    }

    public static class AudioFileInfo {
        public String path;
        public String name;
        public long size;
        public int fileType;
    }

    /**
     * Static and shared by all instances. It turns true when the posted start task runs and false
     * whenever the stop task runs, whatever the recorder state.
     */
    public static boolean isRecording = false;

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "startRecordAudio")
    public String startRecordAudio(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        AudioRecoder recoder = AudioRecoder.getInstance();
        recoder.prepare();
        int code = 0;
        String msg = "";
        // If the recorder is in ERROR after prepare(), the reply is code 1 with a permission
        // message, and no start is posted.
        if (recoder.getState() == AudioRecoder.State.ERROR) {
            code = 1;
            msg = "没有权限";
        } else {
            // Recording begins only when this task runs, so the reply below reports code 0 before
            // the recorder is actually recording. The file name is the current time in
            // milliseconds plus ".pcm".
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    isRecording = true;
                    AudioRecoder.getInstance().start(System.currentTimeMillis() + ".pcm");
                }
            });
        }

        // Produces, for example, {"code":0,"msg":""}. The callback gets it wrapped in single
        // quotes; the caller gets it without them.
        String result = String.format("{\"code\":%s,\"msg\":\"%s\"}", code, msg);
        if (null != callback)
            callback.invokeCallback("\'" + result + "\'");
        return result;
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "stopRecordAudio")
    public String stopRecordAudio(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AudioRecoder recoder = AudioRecoder.getInstance();
                isRecording = false;
                // Only a recorder still RECORDING is stopped and published, and its path is read
                // before stop() is called.
                if (recoder.getState() == AudioRecoder.State.RECORDING) {
                    String filePath = recoder.getFilePath();
                    recoder.stop();
                    publishRecording(filePath);
                }
            }
        });

        // Returned at once with code as the string "0", before the posted stop has run.
        String result = "{\"code\":\"0\",\"msg\":\"\"}";
        if (null != callback)
            callback.invokeCallback("\'" + result + "\'");
        return result;
    }

    private void publishRecording(String filePath) {
        RecordedAudioEvent event = new RecordedAudioEvent();
        event.filePath = filePath;
        EventManager.getDefault().post(event);
    }
}
