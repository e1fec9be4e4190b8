/*
 * Contract for a host that exposes its RecyclerViewEx and an Observable signalling unbind.
 */
package com.tencent.kameng.comment.list.view;

import io.reactivex.Observable;

import com.tencent.kameng.widget.recyclerview.RecyclerViewEx;

public interface CommentListHost {

    RecyclerViewEx getRecyclerView();

    Observable<Object> unbind();
}
