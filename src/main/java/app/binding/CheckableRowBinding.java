/*
 * Holds direct references to a checkable row's four child views and its RelativeLayout root. bind
 * builds the holder from an inflated root by looking up each child by id in a fixed order, and
 * throws with the resource name of the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

public final class CheckableRowBinding {
    @NonNull
    public final ImageView imgCheck;
    @NonNull
    public final ImageView imgTrailing;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RelativeLayout root;

    public CheckableRowBinding(@NonNull RelativeLayout root, @NonNull ImageView imgCheck, @NonNull ImageView imgTrailing, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.root = root;
        this.imgCheck = imgCheck;
        this.imgTrailing = imgTrailing;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so once the labeled block is left it
        // names the first child that was not found.
        int id;
        missingId:
        {
            id = R.id.imgCheck;
            ImageView imgCheck = ViewBindings.findChildViewById(rootView, R.id.imgCheck);
            if (imgCheck != null) {
                id = R.id.imgTrailing;
                ImageView imgTrailing = ViewBindings.findChildViewById(rootView, R.id.imgTrailing);
                if (imgTrailing != null) {
                    id = R.id.tvDescription;
                    TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                    if (tvDescription != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                        if (tvTitle != null) {
                            // Reached only when all four lookups succeed. The root is cast to
                            // RelativeLayout, so a root of another type throws ClassCastException
                            // here.
                            return new CheckableRowBinding((RelativeLayout) rootView, imgCheck, imgTrailing, tvDescription, tvTitle);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through break missingId. If imgTrailing is absent, for instance, id is
        // R.id.imgTrailing and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

}
