/*
 * Runs a challenge search when the keyboard's search action fires, then hides the keyboard.
 */
package com.tencent.kameng.publish.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchChallengeActivity activity;

    SearchEditorActionListener(SearchChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { //软键盘的搜索键
            String keyword = activity.challengeSearch.getText().toString().trim();
            // Page is reset to 1 first so a non-empty result replaces the list rather than being
            // appended.
            activity.page = 1;
            activity.searchChallenges(keyword);
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(activity.challengeSearch.getWindowToken(), 0);
        }
        // Returning false lets the text view carry on with its default handling of the action.
        return false;
    }
}
