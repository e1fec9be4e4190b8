/*
 * One page of the emoji keyboard. It holds its slice of emojis and builds a grid view for them on
 * the first createView, caching that view for every later call. Building the view also creates the
 * page's click stream, which maps grid positions to cursors. getClickEvents therefore returns null
 * until createView has run.
 */
package com.tencent.kameng.comment.emoji.input;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.emoji.input.adapter.EmojiAdapter;
import com.tencent.kameng.comment.emoji.input.cursor.EmojiCursor;
import com.tencent.kameng.comment.emoji.model.EmojiItem;

import java.util.List;

public class EmojiPage {
    private GridView gridView;
    private EmojiAdapter emojiAdapter;
    List<EmojiItem> emojis;
    private io.reactivex.Observable<EmojiCursor> clickEvents;
    private View rootView;

    public EmojiPage(List<EmojiItem> emojis) {
        this.emojis = emojis;
    }

    public View createView(ViewGroup viewGroup) {
        // Later calls return the first inflated view, whatever viewGroup they pass.
        if (rootView == null) {
            rootView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.emoji, viewGroup, false);
            gridView = (GridView) rootView.findViewById(R.id.emoji_page);
            gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
            gridView.setNumColumns(EmojiLayoutConfig.COLUMN_COUNT);
            // A transparent selector hides the default pressed highlight on grid cells.
            gridView.setSelector(new ColorDrawable(0));
            emojiAdapter = new EmojiAdapter(viewGroup.getContext());
            emojiAdapter.setItems(emojis);
            gridView.setAdapter(emojiAdapter);
            emojiAdapter.notifyDataSetChanged();

            // Click positions reach the mapper in cell order, where the cells after the emojis act
            // as delete and send.
            clickEvents = com.jakewharton.rxbinding2.widget.RxAdapterView.itemClickEvents(gridView).map(new EmojiIndexMapper(this));
        }

        return rootView;
    }

    public io.reactivex.Observable<EmojiCursor> getClickEvents() {
        return clickEvents;
    }

}
