/*
 * Keyboard action handler for the search box. The search action submits the trimmed text and shows
 * the result tabs, and every action hides the soft keyboard.
 */
package com.tencent.kameng.activity.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{

    final SearchPostActivity activity;

    SearchEditorActionListener(SearchPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String searchText = activity.etSearch.getText().toString().trim();
            activity.submitSearch(searchText);
            activity.showIndicator();

        }
        /*--隐藏软键盘--*/
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This runs for any action id, not only search, so the keyboard closes whichever editor
        // action fired.
        imm.hideSoftInputFromWindow(activity.etSearch.getWindowToken(), 0);

        // Returning false marks the action as not consumed, so the framework's default handling
        // still applies.
        return false;
    }
}
