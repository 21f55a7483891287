// Stand-in for the android.databinding adapters (com.android.databinding:adapters), written from the SDK's calls.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Binding adapters for plain View attributes.
 */
public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
