/*
 * Empty package-private class with no members or behaviour.
 */
package com.tencent.kameng.widget.sliding;

class SlidePlaceholder {
}
