/*
 * Immutable record of one download: what it is, its file name, where to fetch it and its icon, the
 * name it is stored under and its MIME type. All fields are set once in the constructor, and nulls
 * are kept as given.
 */
package com.yymobile.core.download;

/** A file for the web container to download: storageName is the name it is saved under. */
public class DownloadInfo {
    public final String description;
    public final String fileName;
    public final String url;
    public final String iconUrl;
    public final String storageName;
    public final String mimeType;

    public DownloadInfo(String description, String fileName, String url, String iconUrl, String storageName,
                        String mimeType) {
        this.description = description;
        this.fileName = fileName;
        this.url = url;
        this.iconUrl = iconUrl;
        this.storageName = storageName;
        this.mimeType = mimeType;
    }
}
