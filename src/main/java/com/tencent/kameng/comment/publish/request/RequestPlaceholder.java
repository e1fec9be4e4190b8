/*
 * Empty package-private class with no members or behaviour.
 */
package com.tencent.kameng.comment.publish.request;

class RequestPlaceholder {
}
