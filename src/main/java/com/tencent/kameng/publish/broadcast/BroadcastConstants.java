/*
 * Action name and Intent extra keys shared by the publish broadcast sender and receiver, and both
 * sides must use the same constant for each value. The class is package-private, so only code in
 * this package can read them.
 */
package com.tencent.kameng.publish.broadcast;

class BroadcastConstants {
    static final String ACTION_IMAGE_PUBLISH = "action_image_publish";
    static final String KEY_COVER = "media_item";
    static final String KEY_COVER_PATH = "output_path";
    static final String KEY_IMAGES = "media_item_list";
    static final String KEY_STICKERS = "sticker_list";
    static final String KEY_TOPIC = "topic_id";
    static final String KEY_POST = "post_content";
    static final String KEY_ALREADY_SAVE = "is_aready_save";
    static final String KEY_FROM_CHANNEL = "from_channel";
    static final String KEY_FROM_BUTTON = "from_button";
    static final String KEY_FROM_MODE = "from_mode";
    static final String KEY_FROM_PK_POST_ID = "pk_post_id";
    static final String KEY_FROM_PK_POST_TITLE = "pk_post_title";
    static final String KEY_FROM_ACTYPE = "actype";
}
