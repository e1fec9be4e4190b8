/*
 * Parcelable creator for VersionInfo. createFromParcel rebuilds an instance through the Parcel
 * constructor, and newArray allocates a typed array; the raw interface methods delegate to the
 * typed helpers.
 */
package com.tencent.kameng.download;

import android.os.Parcel;
import android.os.Parcelable;

final class VersionInfoCreator implements Parcelable.Creator {
    public VersionInfo create(Parcel token) {
        return new VersionInfo(token);
    }

    public VersionInfo[] createArray(int count) {
        return new VersionInfo[count];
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
