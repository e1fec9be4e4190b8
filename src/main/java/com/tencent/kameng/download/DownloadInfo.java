/*
 * Parcelable description of an installable package: version code, version name and download URL.
 * isValid accepts it only with a positive version code and a non-empty URL. writeToParcel and the
 * Parcel constructor must keep the same field order (int, string, string). CREATOR is supplied by
 * DownloadInfoCreator.
 */
package com.tencent.kameng.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 要下载的安装包：版本号、版本名和下载地址
 */
public class DownloadInfo implements Parcelable {
    // 版本号
    private int versionCode;
    // 版本名
    private String versionName;
    // 下载地址
    private String downloadUrl;

    public DownloadInfo(int versionCode, String versionName, String downloadUrl) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isValid() {
        // For example, versionCode 0 with any URL is invalid, and so is versionCode 12 with an
        // empty or null URL.
        return versionCode > 0 && !TextUtils.isEmpty(downloadUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(versionCode);
        parcel.writeString(versionName);
        parcel.writeString(downloadUrl);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * corrupts the values read back.
     */
    DownloadInfo(Parcel token) {
        versionCode = token.readInt();
        versionName = token.readString();
        downloadUrl = token.readString();
    }

    public static final Parcelable.Creator<DownloadInfo> CREATOR = new DownloadInfoCreator();
}
