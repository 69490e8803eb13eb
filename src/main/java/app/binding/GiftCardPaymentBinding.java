/*
 * Binds a gift-card payment row: bind finds the payment-mode image and the card-number and expiry
 * TextViews under a RelativeLayout root, and inflate creates that layout and then delegates to
 * bind. If any of the three children is absent, bind throws an exception naming the missing
 * resource instead of building a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class GiftCardPaymentBinding {

    @NonNull

    public final RelativeLayout rootView;

    // views
    public final ImageView imgPaymentMode;
    public final TextView txtCardNumber;
    public final TextView txtExpiry;

    public GiftCardPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPaymentMode, @NonNull TextView txtCardNumber, @NonNull TextView txtExpiry) {
        this.rootView = rootView;
        this.imgPaymentMode = imgPaymentMode;
        this.txtCardNumber = txtCardNumber;
        this.txtExpiry = txtExpiry;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftCardPaymentBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the failure path reports the ID that was being
        // searched when the break happened.
        int id;
        missingId: {
            id = R.id.imgPaymentMode;
            ImageView imgPaymentMode = ViewBindings.findChildViewById(view, id);
            if (imgPaymentMode == null) {
                break missingId;
            }

            id = R.id.txtCardNumber;
            TextView txtCardNumber = ViewBindings.findChildViewById(view, id);
            if (txtCardNumber == null) {
                break missingId;
            }

            id = R.id.txtExpiry;
            TextView txtExpiry = ViewBindings.findChildViewById(view, id);
            if (txtExpiry == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a RelativeLayout; any other type throws
            // ClassCastException.
            return new GiftCardPaymentBinding((RelativeLayout) view, imgPaymentMode, txtCardNumber,
                    txtExpiry);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GiftCardPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout
        // parameters. Attachment, when requested, happens below through addView, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_payment_giftcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
