package com.tencent.kameng.scroll;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public abstract class EmptyScrollListener implements LRecyclerView.b_2 {
    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void onScrolled(int x, int y) {

    }

    @Override
    public void onScrollStateChanged(int scrollState) {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }
}
