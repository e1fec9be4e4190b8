/*
 * Click handler for one hot-word tag: it puts its word in the search box, submits that word as a
 * search and then switches the screen to the result tabs.
 */
package com.tencent.kameng.activity.search;

import android.view.View;

class HotWordClickListener implements View.OnClickListener {

    final SearchPostActivity activity;
    final String word;

    HotWordClickListener(SearchPostActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        activity.etSearch.setText(word);
        activity.submitSearch(word);
        activity.showIndicator();

    }
}
