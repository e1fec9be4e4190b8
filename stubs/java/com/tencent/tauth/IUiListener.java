/*
 * Stand-in for QQ Connect (com.tencent.tauth), the maker's sign-in service, which the project does
 * not fetch: only the members Kameng calls. See Tencent for what it does.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
