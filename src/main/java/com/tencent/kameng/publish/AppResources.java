/*
 * Mirrors selected resource ids of the publish package's R class in nested holders grouped by
 * type: anim, color, dimen, drawable, id, layout and string. Publish code can then refer to them
 * through one class. Each field is an int copied from the R field of the same name. Removing or
 * renaming a resource removes its R field, so this class stops compiling until the alias is
 * updated. Adding a resource for publish code means adding both the resource and its field here.
 */
package com.tencent.kameng.publish;

/**
 * 发布模块的资源 id，指向 R 中的值
 */
public final class AppResources {

    /**
     * Ids of the two anim resources, not Animation objects; callers must load them, for example
     * with AnimationUtils.loadAnimation.
     */
    public static final class AnimIds {
        public static final int dialog_in = R.anim.dialog_in;
        public static final int dialog_out = R.anim.dialog_out;
    }

    /**
     * Color resource ids, not ARGB values: ContextCompat.getColor or Resources.getColor turns one
     * into a color int. Passing the id itself to setTextColor or setBackgroundColor paints the
     * wrong color.
     */
    public static final class ColorRes {
        public static final int color_4dffffff = R.color.color_4dffffff;
        public static final int color_8C06FF = R.color.color_8C06FF;
        public static final int color_99ff8a01 = R.color.color_99ff8a01;
        public static final int color_F902FF = R.color.color_F902FF;
        public static final int color_e6ffffff = R.color.color_e6ffffff;
        public static final int color_ff1b2034 = R.color.color_ff1b2034;
        public static final int color_ffff4949 = R.color.color_ffff4949;
        public static final int color_ffffe900 = R.color.color_ffffe900;
        public static final int color_ffffea00 = R.color.color_ffffea00;
        /**
         * Resolves to this package's R.color.transparent, not android.R.color.transparent, because
         * R is unqualified here.
         */
        public static final int transparent = R.color.transparent;
    }

    /**
     * Dimension ids; Resources.getDimensionPixelSize or getDimension converts them to pixels for
     * the current screen density.
     */
    public static final class DimenRes {
        public static final int publish_activity_media_edit_bottom = R.dimen.publish_activity_media_edit_bottom;
        public static final int publish_title_bar_height = R.dimen.publish_title_bar_height;
    }

    /**
     * Drawable ids for setImageResource or ContextCompat.getDrawable. Each name is spelled exactly
     * like its R field, because the alias must name that field to compile.
     */
    public static final class DrawableIds {
        public static final int ic_publish_left_thunmb = R.drawable.ic_publish_left_thunmb;
        public static final int ic_publish_media_edit_stop = R.drawable.ic_publish_media_edit_stop;
        public static final int ic_publish_media_edti_play = R.drawable.ic_publish_media_edti_play;
        public static final int ic_publish_media_indicator = R.drawable.ic_publish_media_indicator;
        public static final int ic_publish_right_thunmb = R.drawable.ic_publish_right_thunmb;
        public static final int sticker_ic_close_white_18dp = R.drawable.sticker_ic_close_white_18dp;
        public static final int sticker_ic_scale_white_18dp = R.drawable.sticker_ic_scale_white_18dp;
    }

    /**
     * View ids declared in the publish layouts. findViewById resolves them only inside a view tree
     * inflated from a layout that declares them, such as the ones in LayoutIds; elsewhere it
     * returns null.
     */
    public static final class IdIds {
        public static final int activity_home_gif = R.id.activity_home_gif;
        public static final int activity_home_img = R.id.activity_home_img;
        public static final int activity_home_play = R.id.activity_home_play;
        public static final int activity_home_recycler_view = R.id.activity_home_recycler_view;
        public static final int activity_home_test = R.id.activity_home_test;
        public static final int activity_media_add_sticker_back_iv = R.id.activity_media_add_sticker_back_iv;
        public static final int activity_media_add_sticker_content_view = R.id.activity_media_add_sticker_content_view;
        public static final int activity_media_add_sticker_media_player = R.id.activity_media_add_sticker_media_player;
        public static final int activity_media_add_sticker_media_single_view = R.id.activity_media_add_sticker_media_single_view;
        public static final int activity_media_add_sticker_next_txt = R.id.activity_media_add_sticker_next_txt;
        public static final int activity_media_add_sticker_title_bar = R.id.activity_media_add_sticker_title_bar;
        public static final int activity_media_add_sticker_title_tab_layout = R.id.activity_media_add_sticker_title_tab_layout;
        public static final int activity_media_add_sticker_view = R.id.activity_media_add_sticker_view;
        public static final int item_frame_test = R.id.item_frame_test;
        public static final int item_media_thumbnail_iv = R.id.item_media_thumbnail_iv;
        public static final int publish_activity_add_black = R.id.publish_activity_add_black;
        public static final int publish_activity_add_blue = R.id.publish_activity_add_blue;
        public static final int publish_activity_add_close = R.id.publish_activity_add_close;
        public static final int publish_activity_add_edit = R.id.publish_activity_add_edit;
        public static final int publish_activity_add_green = R.id.publish_activity_add_green;
        public static final int publish_activity_add_powder = R.id.publish_activity_add_powder;
        public static final int publish_activity_add_purple = R.id.publish_activity_add_purple;
        public static final int publish_activity_add_red = R.id.publish_activity_add_red;
        public static final int publish_activity_add_textview = R.id.publish_activity_add_textview;
        public static final int publish_activity_add_white = R.id.publish_activity_add_white;
        public static final int publish_activity_add_yellow = R.id.publish_activity_add_yellow;
        public static final int publish_at_friend_search = R.id.publish_at_friend_search;
        public static final int view_media_range_selected_border = R.id.view_media_range_selected_border;
        public static final int view_media_range_selected_current_time_txt = R.id.view_media_range_selected_current_time_txt;
        public static final int view_media_range_selected_indicator_img = R.id.view_media_range_selected_indicator_img;
        public static final int view_media_range_selected_play_iv = R.id.view_media_range_selected_play_iv;
        public static final int view_media_range_selected_recycler_view = R.id.view_media_range_selected_recycler_view;
        public static final int view_media_range_selected_slider = R.id.view_media_range_selected_slider;
        public static final int view_media_range_selected_total_time_txt = R.id.view_media_range_selected_total_time_txt;
        public static final int view_media_single_selected_border = R.id.view_media_single_selected_border;
        public static final int view_media_single_selected_play_iv = R.id.view_media_single_selected_play_iv;
        public static final int view_media_single_selected_recycler_view = R.id.view_media_single_selected_recycler_view;
        public static final int view_media_single_selected_slider = R.id.view_media_single_selected_slider;
    }

    /**
     * Layout ids for setContentView or LayoutInflater.inflate; the matching view ids are grouped
     * in IdIds.
     */
    public static final class LayoutIds {
        public static final int publish_activity_add_textview = R.layout.publish_activity_add_textview;
        public static final int publish_activity_at_friend = R.layout.publish_activity_at_friend;
        public static final int publish_activity_media_add_sticker = R.layout.publish_activity_media_add_sticker;
        public static final int publish_activity_test_gif_encoder = R.layout.publish_activity_test_gif_encoder;
        public static final int publish_fragment_local_camera = R.layout.publish_fragment_local_camera;
        public static final int publish_fragment_local_gallery = R.layout.publish_fragment_local_gallery;
        public static final int publish_fragment_local_image = R.layout.publish_fragment_local_image;
        public static final int publish_item_frame = R.layout.publish_item_frame;
        public static final int publish_item_media_thumbnail = R.layout.publish_item_media_thumbnail;
        public static final int publish_item_selected_media = R.layout.publish_item_selected_media;
        public static final int publish_view_media_range_selected = R.layout.publish_view_media_range_selected;
        public static final int publish_view_media_single_selected = R.layout.publish_view_media_single_selected;
    }

    /**
     * String resource id; Context.getString resolves it to text in the current locale.
     */
    public static final class StringRes {
        public static final int kameng_publish_gallery_image = R.string.kameng_publish_gallery_image;
    }
}
