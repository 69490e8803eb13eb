/*
 * Finds the back button and title text inside a Toolbar root and keeps them in final fields,
 * throwing with the resource name of the first missing child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

public final class ToolbarTitleBinding {
    @NonNull
    public final Toolbar rootView;

    @NonNull
    public final ImageButton imgBtnBack;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull ImageButton imgBtnBack,
                                @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imgBtnBack = imgBtnBack;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ToolbarTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgBtnBack;
            ImageButton imgBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnBack == null) {
                break missingId;
            }

            // The lookup uses R.id.tVTitle while the field is tvTitle, so renaming the field
            // leaves the lookup unchanged.
            id = R.id.tVTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to Toolbar, so a root of another type throws ClassCastException
            // instead of the missing-view error.
            return new ToolbarTitleBinding((Toolbar) rootView, imgBtnBack, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
