/*
 * Describes an update package by version code, name, MD5, compressed size and file length; it can
 * travel in a Parcel or be stored through UpdateConfigStore. The two match methods compare the
 * stored values with the latest code, name and MD5 and differ only in the size test. Both reject
 * an empty name or MD5 and a code of zero or less before comparing.
 */
package com.tencent.kameng.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class VersionInfo implements Parcelable{
    // 版本号
    private int versionCode;
    // 版本名
    private String versionName;
    // 安装包大小
    private long cmpSize;
    // 安装包MD5
    private String md5;
    // 文件总长度
    private long fileLength;

    /**
     * Numbers start at 0 and strings at null; UpdateConfigStore.load fills the fields through the
     * setters.
     */
    public VersionInfo() {

    }

    public VersionInfo(int versionCode, String versionName, long cmpSize, String md5, long fileLength) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.cmpSize = cmpSize;
        this.md5 = md5;
        this.fileLength = fileLength;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getCmpSize() {
        return cmpSize;
    }

    public void setCmpSize(long cmpSize) {
        this.cmpSize = cmpSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    /**
     * 判断是否为同一个版本：版本号、版本名、MD5一致，且fileLength>cmpSize
     * @param versionCode 最新版本号
     * @param versionName 最新版本名
     * @param md5 最新MD5
     */
    public boolean matchesIncomplete(int versionCode, String versionName, String md5) {
        // Example: stored code 5, cmpSize 800 and fileLength 1000, with the same name and MD5,
        // match here but not in matchesComplete. With fileLength 800 only matchesComplete is true,
        // and with cmpSize 0 neither is.
        return !TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(md5)
                && versionCode > 0
                && versionCode == this.versionCode && versionName.equals(this.versionName)
                && cmpSize > 0 && fileLength > 0 && fileLength > cmpSize
                && md5.equals(this.md5);
    }

    /**
     * 判断是否为同一个版本：版本号、版本名、MD5一致，且fileLength=cmpSize
     * @param versionCode 最新版本号
     * @param versionName 最新版本名
     * @param md5 最新MD5
     */
    public boolean matchesComplete(int versionCode, String versionName, String md5) {
        return !TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(md5)
                && versionCode > 0
                && versionCode == this.versionCode && versionName.equals(this.versionName)
                && cmpSize > 0 && fileLength == cmpSize
                && md5.equals(this.md5);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as an int, two longs, then two strings; the Parcel constructor must read them in
        // the same order, or values shift into the wrong fields.
        parcel.writeInt(versionCode);

        parcel.writeLong(cmpSize);
        parcel.writeLong(fileLength);

        parcel.writeString(versionName);
        parcel.writeString(md5);
    }

    VersionInfo(Parcel token) {
        versionCode = token.readInt();

        cmpSize = token.readLong();
        fileLength = token.readLong();

        versionName = token.readString();
        md5 = token.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
}
