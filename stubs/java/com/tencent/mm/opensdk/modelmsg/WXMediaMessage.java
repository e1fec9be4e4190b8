/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), the maker's sign-in service, which the
 * project does not fetch: only the members Kameng calls. See openapi/WXApiStandIn for what it does.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String messageExt;
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** 分享消息所带的对象（图片、表情、网页） */
    public interface IMediaObject {
        int TYPE_IMAGE = 2;
        int TYPE_URL = 5;
        int TYPE_EMOJI = 8;

        int type();
    }
}
