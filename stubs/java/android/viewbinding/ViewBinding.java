package android.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx viewbinding's ViewBinding (not served), which the databinding
 * runtime's ViewDataBinding implements.
 */
public interface ViewBinding {
    View getRoot();
}
