/*
 * Stand-in for QQ Connect (com.tencent.tauth), the maker's sign-in service, which the project does
 * not fetch: only the members Kameng calls. See Tencent for what it does.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
