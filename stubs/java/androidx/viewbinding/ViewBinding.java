/*
 * Stand-in for androidx.databinding:viewbinding, which the registry here does not serve; the
 * served image cropper's generated layout bindings implement it. Not the library.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
