/*
 * Binds a card layout whose root is a MaterialCardView by finding three required child views by id
 * and keeping them in final fields. inflate builds the view from the adapter_bv_ugc_video_list
 * layout and passes it to bind. bind either returns a filled binding or throws an exception that
 * names the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class ArtworkCardBinding {
    @NonNull
    public final ImageView artworkImageView;

    @NonNull
    public final ShapeableImageView placeholderImage;

    @NonNull
    public final StyledPlayerView playerViewVideoListing;

    @NonNull
    public final MaterialCardView root;

    /**
     * Only stores the given views and does no lookups or checks. Callers that skip bind must pass
     * views from the same layout themselves.
     */
    public ArtworkCardBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView artworkImageView, @NonNull ShapeableImageView placeholderImage,
            @NonNull StyledPlayerView playerViewVideoListing) {
        this.root = rootView;
        this.artworkImageView = artworkImageView;
        this.placeholderImage = placeholderImage;
        this.playerViewVideoListing = playerViewVideoListing;
    }

    @NonNull
    public static ArtworkCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out while id still holds the id it just
        // searched, so the exception after the block names exactly that view. Lookups run in field
        // order, so when several views are missing the first one is reported.
        missingId:
        {
            id = R.id.artworkImageView;
            ImageView artworkImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (artworkImageView == null) {
                break missingId;
            }

            id = R.id.placeholderImage;
            ShapeableImageView placeholderImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = R.id.playerViewVideoListing;
            StyledPlayerView playerViewVideoListing = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (playerViewVideoListing == null) {
                break missingId;
            }

            // The root cast is unchecked, so a root of another type throws ClassCastException
            // instead of the missing-view exception.
            return new ArtworkCardBinding((MaterialCardView) rootView, artworkImageView,
                    placeholderImage, playerViewVideoListing);
        }
        // getResourceName gives the full package:type/entry form of the id, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ArtworkCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets the parent supply layout params while
        // the view stays detached. It is added by hand only when asked, and bind runs on it either
        // way.
        View root = inflater.inflate(R.layout.adapter_bv_ugc_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }
}
