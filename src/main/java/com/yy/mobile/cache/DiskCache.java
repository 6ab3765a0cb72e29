/*
 * Each key names a file directly inside dir that holds the value as UTF-8: put writes the file and
 * then trims, get reads it back, and remove deletes it. All three are synchronized on the cache,
 * so a trim never runs alongside another read or write through the same instance.
 */
package com.yy.mobile.cache;

import com.yy.mobile.util.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Strings kept as files in one directory, one file a key. When the files pass maxSize bytes, the
 * oldest written go first.
 */
public final class DiskCache {
    private static final String TAG = "DiskCache";

    private final File dir;
    /**
     * Compared with the summed byte length of every file in dir, not only the files this cache
     * wrote.
     */
    private final long maxSize;

    private DiskCache(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    /** The cache in dir, made when missing; null when the directory can't be made. */
    public static DiskCache open(File dir, long maxSize) {
        // Reuses an existing directory; null comes back only when the directory is missing and
        // mkdirs can't create it.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogUtil.error(TAG, "can't make " + dir);
            return null;
        }
        return new DiskCache(dir, maxSize);
    }

    /** The value of key, or null when there is none. */
    public synchronized String get(String key) throws IOException {
        // A failed read is thrown to the caller, whereas put only logs a failed write.
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads to the end of the stream and gathers the whole file before decoding, so a
            // multi-byte character split across two buffers still decodes correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public synchronized void put(String key, String value) {
        try {
            OutputStream out = new FileOutputStream(new File(dir, key));
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtil.error(TAG, e);
        }
        // Trim runs even when the write failed, so the size limit is checked after every put.
        trim();
    }

    public synchronized void remove(String key) {
        new File(dir, key).delete();
    }

    private void trim() {
        File[] files = dir.listFiles();
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Example: with maxSize 100, file A (60 bytes, older) and file B (50 bytes) total 110,
        // which is over the limit, so A is deleted and 50 remains. Files go oldest first until the
        // total fits, so a value larger than maxSize ends up deleted along with every older file.
        while (size > maxSize) {
            File oldest = null;
            for (File f : files) {
                // files is a snapshot taken before the loop, so exists() skips files deleted in
                // earlier rounds.
                if (f.exists() && (oldest == null || f.lastModified() < oldest.lastModified())) {
                    oldest = f;
                }
            }
            size -= oldest.length();
            oldest.delete();
        }
    }
}
