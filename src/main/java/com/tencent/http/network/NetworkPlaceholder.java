/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tencent.http.network;

class NetworkPlaceholder {

}
