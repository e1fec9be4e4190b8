/*
 * Describes what BaseVideoView plays: a Uri when one is set, otherwise data parsed as a Uri. The
 * Uri is transient, so a serialized copy keeps only data and loses a source that was given only as
 * a Uri.
 */
package com.tencent.kameng.publish.kmmediaplayer.base.entity;

import android.net.Uri;

import java.io.Serializable;

/**
 * 播放源：文件路径 / URL，或一个 Uri
 */
public class DataSource implements Serializable {
    private String data;
    private transient Uri uri;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
