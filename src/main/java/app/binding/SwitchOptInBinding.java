/*
 * Resolves the views of an opt-in row with a switch, a title image and two texts from a root
 * RelativeLayout, throwing with the missing view's resource name if any required child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

public final class SwitchOptInBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final RelativeLayout switchContainer;

    @NonNull
    public final SwitchCompat switchOptIn;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * rootView and switchContainer are separate parameters, but bind passes the same view for
     * both.
     */
    public SwitchOptInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTitle,
                               @NonNull RelativeLayout switchContainer, @NonNull SwitchCompat switchOptIn,
                               @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgTitle = imgTitle;
        this.switchContainer = switchContainer;
        this.switchOptIn = switchOptIn;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchOptInBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing id, and id keeps that value for the message below.
        missingId: {
            id = R.id.imgTitle;
            ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgTitle == null) {
                break missingId;
            }

            // The container is the root itself, which findChildViewById does not match, so it is
            // taken by cast; a root that is not a RelativeLayout throws ClassCastException here,
            // before switchOptIn is looked up.
            RelativeLayout switchContainer = (RelativeLayout) rootView;

            id = R.id.switchOptIn;
            SwitchCompat switchOptIn = ViewBindings.findChildViewById(rootView, id);
            if (switchOptIn == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both root arguments are the cast root, so getRoot and switchContainer return the
            // same object.
            return new SwitchOptInBinding(switchContainer, imgTitle, switchContainer,
                    switchOptIn, tvDescription, tvTitle);
        }
        // Builds the message from the id's resource name and throws NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
