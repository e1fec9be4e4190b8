/*
 * Sticker catalogue reply: data is a list of categories, each with a name and its own list of
 * stickers. Each sticker has an id, a tag that StickerAdapter turns into a file extension, and an
 * image address it loads as a thumbnail.
 */
package com.tencent.kameng.publish.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.publish.image.StringParseUtils;

import java.util.List;

/**
 * 贴纸列表：按分类（name）分组
 */
@Keep
public class StickerInfo extends NetResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private String name;  //分类名
        private List<ListBean> list;

        public String getName() {
            return StringParseUtils.nullToEmpty(name);
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    @Keep
    public static class ListBean {
        private String id;
        /**
         * StickerAdapter treats only 1 as a GIF; any other value, not just 2, gets the .ttf file
         * name.
         */
        private int tag;  //1 gif贴纸，2 文字贴纸
        private String image;  //贴纸地址
        private String typeName;

        public String getId() {
            return StringParseUtils.nullToEmpty(id);
        }

        public int getTag() {
            return tag;
        }

        public String getImage() {
            return StringParseUtils.nullToEmpty(image);
        }

        /**
         * Only a setter exists here, so typeName is written by callers but never read back through
         * this class.
         */
        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
