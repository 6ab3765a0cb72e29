/*
 * Turns a local image or video uri into a small square JPEG thumbnail for a web page. Each public
 * method first decodes a full Bitmap; toJson then crops, scales and compresses it, and wraps it
 * with the uri as a data URL in a JSONObject. Any failure along the way is logged and gives a null
 * result instead of an exception. Strings without a scheme are turned into file uris first, so
 * both content uris and plain file paths work.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.Base64;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** The web page fragment's thumbnails (at most 200 px square) of local images and videos, as base64 JPEGs for the page. */
public class WebViewFragment {
    private static final String TAG = "WebViewFragment";
    private static final int THUMB_SIZE = 200;

    /** A thumbnail of the image at {@code uri} (a content or file uri, or a path); null if unreadable. */
    public static JSONObject handleImgThumbnailToBase64(String uri) {
        Bitmap bitmap = null;
        // try-with-resources closes the stream even when decoding fails. decodeStream returns null
        // for data it can't decode, and toJson turns that into null.
        try (InputStream in = BasicConfig.getInstance().getAppContext().getContentResolver().openInputStream(toUri(uri))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogUtil.error(TAG, "image " + uri + ": " + e);
        }
        return toJson(uri, bitmap);
    }

    /** A thumbnail of the video at {@code uri}'s first frame; null if unreadable. */
    public static JSONObject handleVideoThumbnailToBase64(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // setDataSource throws for a source it can't open. The catch logs that failure and
            // leaves the bitmap null.
            retriever.setDataSource(BasicConfig.getInstance().getAppContext(), toUri(uri));
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            LogUtil.error(TAG, "video " + uri + ": " + e);
        } finally {
            // release runs in finally, so the retriever is freed whether or not a frame was read.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
        return toJson(uri, bitmap);
    }

    private static Uri toUri(String uri) {
        Uri parsed = Uri.parse(uri);
        return parsed.getScheme() == null ? Uri.fromFile(new java.io.File(uri)) : parsed;
    }

    private static JSONObject toJson(String uri, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            // The side is capped by the shorter edge, so small images aren't enlarged. A 150x400
            // image gives 150, and a 1000x800 one gives 200.
            int size = Math.min(THUMB_SIZE, Math.min(bitmap.getWidth(), bitmap.getHeight()));
            // extractThumbnail center-crops the bitmap to a square and scales it to size by size.
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, size, size);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            JSONObject json = new JSONObject();
            json.put("uri", uri);
            // NO_WRAP keeps the base64 on one line, and the data URL prefix lets the page use the
            // string directly as an image source.
            json.put("base64", "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            return json;
        } catch (Exception e) {
            // A JSON or compress failure is logged and yields null, the same as an unreadable
            // source.
            LogUtil.error(TAG, "thumbnail " + uri + ": " + e);
            return null;
        }
    }
}
