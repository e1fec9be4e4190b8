/*
 * Declares a package-private class with no fields or methods.
 */
package com.tencent.kameng.user;

class UserHelper {
}
