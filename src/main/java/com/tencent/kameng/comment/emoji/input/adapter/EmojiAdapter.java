/*
 * Feeds a grid of emoji keys. Each EmojiItem becomes one cell, and a delete key and a blank filler
 * cell follow at the end. Items with a bitmap preview are drawn as ImageViews, and so are the two
 * trailing cells; text-only items are drawn as centred TextViews. Cell views are built on first
 * use at a fixed square size and then reused through convertView, so each branch of getView resets
 * what it shows. setItems swaps the whole list and triggers a redraw.
 */
package com.tencent.kameng.comment.emoji.input.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.emoji.model.EmojiItem;

import java.util.List;

/**
 * emoji的适配器
 */
public class EmojiAdapter extends BaseAdapter {

  private Context context;


  private List<EmojiItem> items;

  public EmojiAdapter(Context context) {
    this.context = context;
    // Converts 40dp to pixels with this context's density. The result goes into a static field, so
    // all adapter instances share the last size computed.
    this.emojiSize = DensityUtil.dpToPx(context, 40);
  }

  private static int emojiSize = 0;

  /**
   * Sentinels returned by getItem for the delete and blank positions, so callers can tell those
   * cells apart by identity.
   */
  private static final Object deleteMarker = new Object();
  private static final Object blankMarker = new Object();


  public void setItems(List<EmojiItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // 尾部树上删除键和空白占位也算两个键的占位
    return null == items ? 0 : items.size() + 2;
  }

  @Override
  public Object getItem(int position) {
    if (null != items) {
      // With 20 emojis, positions 0-19 return emoji items, 20 returns deleteMarker and 21 returns
      // blankMarker.
      if (position < items.size()) {
        return items.get(position);
      } else if (position == items.size()) {
        return deleteMarker;
      } else {
        return blankMarker;
      }
    } else {
      return null;
    }
  }

  @Override
  public long getItemId(int position) {
    return (long) position;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Type 0 (image) covers the delete and blank positions and any emoji with a preview bitmap.
    // Type 1 (text) covers emojis whose preview is null, such as SysEmojiItem.
    return position >= items.size() ? 0 : items.get(position).getPreview() != null ? 0 : 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view;
    if (getItemViewType(position) == 0) {
      if (convertView == null) {
        ImageView child = new ImageView(context);
        child.setLayoutParams(new AbsListView.LayoutParams(emojiSize, emojiSize));
        child.setScaleType(ImageView.ScaleType.FIT_XY);
        child.setClickable(false);
        view = child;
      } else {
        view = (ImageView) convertView;
      }
      // A recycled ImageView still holds its previous image, so the delete icon and the null
      // drawable for the blank cell overwrite it.
      if (position < items.size()) {
        EmojiItem emojiItem = items.get(position);
        if (emojiItem != null) {
          Bitmap preview = emojiItem.getPreview();
          if (preview != null) {
            ((ImageView) view).setImageBitmap(preview);
          }
        }
      } else if (position == items.size()) {
        ((ImageView) view).setImageResource(R.drawable.icon_expression_del);
      } else {
        ((ImageView) view).setImageDrawable(null);
      }


    } else {
      if (convertView == null) {
        TextView child = new TextView(context);
        child.setLayoutParams(new AbsListView.LayoutParams(emojiSize, emojiSize));
        child.setGravity(Gravity.CENTER);
        // The 10 size passes through DensityUtil before it reaches the TextView.
        child.setTextSize(DensityUtil.toTextSize(context, 10));
        child.setClickable(false);
        view = child;
      } else {
        view = (TextView) convertView;
      }
      ((TextView) view).setText(items.get(position).getText());
    }
    return view;
  }

}
