package com.yymobile.core.tieba;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the BS2 storage server (it is outside). It reads the local file as an upload
 * would, and answers later, on the main thread, with the stored name, size and MD5, or with
 * code -1 when the file can't be read.
 */
public class TiebaCore {

    public void uploadFileToBS2(String bucketName, String localFileName, String remoteFileName, String postToken,
                                String getToken, String putToken, String fileType, String fileId,
                                final IApiModule.IJsCallback callback) {
        final ResultData result = new ResultData();
        try (InputStream in = new FileInputStream(new File(localFileName))) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            long size = 0;
            for (int n; (n = in.read(buffer)) > 0; size += n) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("fileId", fileId);
            data.put("fileType", fileType);
            data.put("url", "bs2://" + bucketName + "/" + remoteFileName);
            data.put("size", size);
            data.put("md5", hex.toString());
            result.data = data;
        } catch (Exception e) {
            result.code = -1;
            result.msg = "upload failed: " + e.getMessage();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
                }
            }
        });
    }
}
