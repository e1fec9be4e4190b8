/*
 * Callback given true or false when an omgid request finishes.
 */
package com.tencent.omgid.report;

public interface ResultListener {

    void onResult(boolean success);
}
