/*
 * Parcelable creator for DownloadInfo. createFromParcel rebuilds an instance through its Parcel
 * constructor, and newArray allocates a typed array; the raw interface methods delegate to the
 * typed helpers.
 */
package com.tencent.kameng.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadInfoCreator implements Parcelable.Creator {
    public DownloadInfo create(Parcel token) {
        return new DownloadInfo(token);
    }

    public DownloadInfo[] createArray(int count) {
        return new DownloadInfo[count];
    }

    @Override
    public Object createFromParcel(Parcel token) {
        return create(token);
    }

    @Override
    public Object[] newArray(int count) {
        return createArray(count);
    }
}
