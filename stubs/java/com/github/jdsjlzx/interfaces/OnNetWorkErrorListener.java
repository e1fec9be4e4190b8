/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, not served): a click on the
 * network-error footer asks for the page again.
 */
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
