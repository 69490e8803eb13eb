/*
 * Finds the views of a promo banner card and exposes them as fields: the CTA image, the main
 * layout, and the heading, subheading, type and CTA texts. inflate builds the row layout and
 * passes it to bind. bind looks up each child by id and throws if any is absent. The card root
 * itself fills both rootView and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class PromoBannerItemBinding {
@NonNull
public final MaterialCardView rootView;
@NonNull
public final ImageView imgCtaLink;
@NonNull
public final MaterialCardView cardView;
@NonNull
public final LinearLayout mainLayout;
@NonNull
public final TextView txtPromoCtaOne;
@NonNull
public final TextView txtPromoHeading;
@NonNull
public final TextView txtPromoSubHeading;
@NonNull
public final TextView txtPromoType;

public PromoBannerItemBinding(MaterialCardView rootView, ImageView imgCtaLink,
                               MaterialCardView cardView, LinearLayout mainLayout, TextView txtPromoCtaOne,
                               TextView txtPromoHeading, TextView txtPromoSubHeading, TextView txtPromoType) {
    this.rootView = rootView;
    this.imgCtaLink = imgCtaLink;
    this.cardView = cardView;
    this.mainLayout = mainLayout;
    this.txtPromoCtaOne = txtPromoCtaOne;
    this.txtPromoHeading = txtPromoHeading;
    this.txtPromoSubHeading = txtPromoSubHeading;
    this.txtPromoType = txtPromoType;
}

/**
 * Returns the card at the top of the inflated row, which is the view to add to a list or parent.
 */
@NonNull
public MaterialCardView getRoot() {
    return rootView;
}

@NonNull
public static PromoBannerItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_promo_banner_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static PromoBannerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error below without reaching
    // the constructor. Control reaches the lines after the block only through a break.
    missingId: {
        id = R.id.imgCtaLink;
        ImageView imgCtaLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgCtaLink == null) {
            break missingId;
        }

        // The card is the root view itself, not a child, so no lookup is needed and it cannot be
        // missing.
        MaterialCardView cardView = (MaterialCardView) rootView;

        id = R.id.mainLayout;
        LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (mainLayout == null) {
            break missingId;
        }

        id = R.id.txtPromoCtaOne;
        TextView txtPromoCtaOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtPromoCtaOne == null) {
            break missingId;
        }

        id = R.id.txtPromoHeading;
        TextView txtPromoHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtPromoHeading == null) {
            break missingId;
        }

        id = R.id.txtPromoSubHeading;
        TextView txtPromoSubHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtPromoSubHeading == null) {
            break missingId;
        }

        id = R.id.txtPromoType;
        TextView txtPromoType = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtPromoType == null) {
            break missingId;
        }

        // rootView and cardView receive the same object.
        return new PromoBannerItemBinding((MaterialCardView) rootView, imgCtaLink, cardView,
                mainLayout, txtPromoCtaOne, txtPromoHeading, txtPromoSubHeading, txtPromoType);
    }
    // Turns the last id tried into its full resource name for the message. For example, if
    // txtPromoHeading is missing, the lookups for imgCtaLink, mainLayout and txtPromoCtaOne
    // succeeded, so id still holds R.id.txtPromoHeading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
