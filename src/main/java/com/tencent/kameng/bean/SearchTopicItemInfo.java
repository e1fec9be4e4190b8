/*
 * Holds one topic search result as public fields, filled once by a constructor that copies its six
 * arguments in order, with no checks or conversion.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SearchTopicItemInfo {


    public String topic_name;//话题名称
    public String topic_id;//话题id
    public String content;//话题内容
    public String word_color;//颜色值
    public int post_count;
    public List<String> seg_list;//关键字数组

    /**
     * The four String parameters come first, so swapping two of them compiles silently; post_count
     * is the only int.
     */
    public SearchTopicItemInfo(String topic_name, String topic_id, String content, String word_color, int post_count, List<String> seg_list) {
        this.topic_name = topic_name;
        this.topic_id = topic_id;
        this.content = content;
        this.word_color = word_color;
        this.post_count = post_count;
        this.seg_list = seg_list;
    }
}
