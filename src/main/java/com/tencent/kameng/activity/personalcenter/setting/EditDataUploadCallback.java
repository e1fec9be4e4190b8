/*
 * Handles the reply to an avatar upload. On a good reply it builds the new icon URL from the
 * returned image id and submits the profile update with the form's current nickname, introduction
 * and gender.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import com.tencent.base.network.NetConfig;
import com.tencent.kameng.publish.bean.UploadInfo;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EditDataUploadCallback implements Callback<UploadInfo> {
    final EditDataActivity activity;
    final File file;

    EditDataUploadCallback(EditDataActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
        // Only a reply with a body and data, a successful HTTP status and code 0 reaches the
        // update below.
        if (response == null || response.body() == null || response.body().getData() == null) {
        } else if (!response.isSuccessful() || response.body().getCode() != 0) {
        } else {

            UploadInfo data = response.body();
            final UploadInfo.DataBean mData = data.getData();
            // Once the server holds the image, the local upload file is deleted.
            file.delete();
            String nick = activity.nameEditData.getText().toString().trim();
            String selfIntro = activity.introduceEditData.getText().toString().trim();
            // For image id abc, the URL is the configured image_host (or its fallback) followed by
            // /comeon/abc/218.
            String uploadedIcon = NetConfig.getStringOrDefault("image_host", "https://img.example") + "/comeon/" + mData.getImage_id() + "/218";
            activity.updateUserInfo(nick, mData.getImage_id(), uploadedIcon, selfIntro, activity.gender);
        }
    }

    @Override
    public void onFailure(Call<UploadInfo> call, Throwable throwable) {
    }
}
