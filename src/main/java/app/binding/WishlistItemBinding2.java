/*
 * View binding for an item row with an image and a name. bind looks up both children under a
 * ConstraintLayout root and fails with the missing id's resource name, while inflate builds the
 * layout from search_product_item and binds its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

public final class WishlistItemBinding2 {
    @NonNull
    public final ImageView wishlistImage;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final ConstraintLayout rootLayout;

    public WishlistItemBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView wishlistImage
            , @NonNull TextView itemName) {
        this.rootLayout = rootLayout;
        this.wishlistImage = wishlistImage;
        this.itemName = itemName;
    }

    @NonNull
    public static WishlistItemBinding2 bind(@NonNull View rootView) {
        // Set before each lookup so the error below reports the one that returned null, for
        // example tvitem_name when only the image is present.
        int id;
        missingId:
        {
            id = R.id.img_wishlist;
            ImageView wishlistImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wishlistImage != null) {
                id = R.id.tvitem_name;
                TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (itemName != null) {
                    return new WishlistItemBinding2((ConstraintLayout) rootView, wishlistImage
                            , itemName);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WishlistItemBinding2 inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root; when attachToParent is true
        // it is then added manually, which needs a non-null parent.
        View root = inflater.inflate(R.layout.search_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
