/*
 * Binds a ConstraintLayout-rooted view by finding four required children (a close button, a
 * divider, the remove-all text and the title) and storing them with the root. There is no inflate
 * here, so callers inflate the layout themselves and pass its root to bind, which throws when a
 * child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class EmptyRemoveAllBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView removeAllText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * Only assigns the fields; bind is the path that checks each view exists.
     */
    public EmptyRemoveAllBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeButton,
            @NonNull View divider, @NonNull TextView removeAllText,
            @NonNull TextView titleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.divider = divider;
        this.removeAllText = removeAllText;
        this.titleText = titleText;
    }

    @NonNull
    public static EmptyRemoveAllBinding bind(@NonNull View rootView) {

        // id is set before each lookup, and the nested checks stop at the first null, so the
        // thrown message names the first missing view. The lookup order is closeButton, divider,
        // removeAllText, titleText.
        int id;
        missingId:
        {
            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                // The divider id comes from the com.melrifen.ui resources, not this app's R, so
                // the layout must use that id.
                id = com.melrifen.ui.R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.removeAllText;
                    TextView removeAllText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (removeAllText != null) {
                        id = R.id.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // The root cast is unchecked, so a root that is not a ConstraintLayout
                            // throws ClassCastException.
                            return new EmptyRemoveAllBinding((ConstraintLayout) rootView,
                                    closeButton, divider, removeAllText, titleText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // package:type/entry name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
