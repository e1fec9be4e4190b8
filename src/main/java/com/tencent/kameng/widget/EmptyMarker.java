/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tencent.kameng.widget;

class EmptyMarker {
}
