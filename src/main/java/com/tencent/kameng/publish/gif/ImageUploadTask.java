/*
 * Uploads a local image file and then publishes it, either as a new topic or as a post in an
 * existing topic, and reports a single outcome to a Callback. run calls upload, whose asynchronous
 * response goes to UploadCallback, which calls submitTopic or submitPost with the returned image
 * id; their handlers then call reportResult or reportError. The error codes are -2 for a missing
 * file, -1 for a file over the size limit, -3 for a failed upload and -4 for a failed publish.
 */
package com.tencent.kameng.publish.gif;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.base.task.BaseTask;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.api.UploadConfig;
import com.tencent.kameng.publish.bean.PublishInfo;
import com.tencent.kameng.publish.image.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImageUploadTask extends BaseTask {
    private String path;
    /**
     * Package-private so UploadCallback can read it: a null or empty value makes the task create a
     * new topic instead of posting into this one.
     */
    String topicId;
    private String content;
    private Callback callback;
    private ServiceProvider service;
    public ImageUploadTask(String path, String topicId, String content, Callback callback) {
        this.path = path;
        this.topicId = topicId;
        this.content = content;
        this.callback = callback;

        // Looked up once here and reused for the upload and for the publish request that follows
        // it.
        service = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);
    }

    @Override
    public void run() {
        upload();
    }

    @Override
    public String getName() {
        return null;
    }

    private void upload(){
        File file = new File(path);
        if(!file.exists()){
            callback.onError(-2);
            return;
        }
        int length = (int) file.length();
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, so a file of exactly that size still
        // uploads; with no callback the check is skipped and the upload proceeds.
        if(callback != null && length > 10 * 1024 * 1024){
            //如果图片大于10M 则上报错误
            callback.onError(-1);
            return;
        }

        String mimeType = ImageUtils.getMimeType(path);
        Map<String, RequestBody> body = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
        body.put("file\"; filename=\"" + file.getName(), requestBody);
        // The upload goes to the upload base URL, while both publish calls go to ApiClient's base
        // URL.
        service
            .getService(UploadConfig.getUploadBaseUrl()
                , FetchPolicy.IMMEDIATE)
            .create(PublishApi.class)
            .uploadImage(body)
            .enqueue(new UploadCallback(this));
    }

    void submitTopic(String imgId) {
        // Only the content and image id are sent; the other fields are left null.
        service
            .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
            .create(PublishApi.class)
            .createTopic(null, null, null, content, imgId, null)
            .enqueue(new PublishCallback(this));
    }

    final void submitPost(String imgId) {
        // Passes the stored topicId together with the literal "1" as a post into that topic.
        service
            .getService(ApiClient.getBaseUrl(), FetchPolicy.IMMEDIATE)
            .create(PublishApi.class)
            .createPost(topicId, "1", null, content, imgId, null)
            .enqueue(new PublishInfoCallback(this));
    }

    /**
     * With a null callback, every outcome is silently dropped.
     */
    void reportError(int errCode){
        if(callback != null) {
            callback.onError(errCode);
        }
    }


    void reportResult(PublishInfo.DataBean data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public interface Callback {

        void onError(int errCode);

        void onSuccess(PublishInfo.DataBean data);

    }
}
