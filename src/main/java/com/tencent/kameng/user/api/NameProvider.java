/*
 * One-method interface; the default user source returns an empty string from it.
 */
package com.tencent.kameng.user.api;

/**
 * 对外提供用户姓名的
 */

public interface NameProvider {
    String getName();
}
