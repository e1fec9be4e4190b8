/*
 * Click handler for one title tab of the FindManUp indicator; a click moves the activity's
 * searchVp pager to the tab's fixed position, reached through the owning adapter.
 */
package com.tencent.kameng.activity.home;

import android.view.View;

class FindManUpTabClickListener implements View.OnClickListener {

    final FindManUpTitleAdapter owner;
    final int position;

    FindManUpTabClickListener(FindManUpTitleAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.activity.searchVp.setCurrentItem(position);
    }
}
