package com.tencent.c.a.report;

/**
 * An empty package-private class with no fields or methods.
 */
class Placeholder {
}  // class Placeholder
