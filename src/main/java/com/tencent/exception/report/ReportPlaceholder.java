/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.tencent.exception.report;

class ReportPlaceholder {
}
