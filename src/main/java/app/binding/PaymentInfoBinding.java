/*
 * View binding for a payment info row. bind looks up an image, an inner layout and four text views
 * by id under a RelativeLayout root, and stores them together with that root, which getRoot
 * returns. The lookups run in a fixed order, and the first one that yields null ends the chain
 * with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

public final class PaymentInfoBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView paymentInfoImage;
    @NonNull
    public final RelativeLayout paymentInfoLayout;

    @NonNull
    public final TextView klarnaCategory;
    @NonNull
    public final TextView paymentDesc;
    @NonNull
    public final TextView paymentEmail;
    @NonNull
    public final TextView paymentAmount;

    /**
     * The parameters category, description, address and price are stored, in that order, in the
     * four text view fields declared above.
     */
    public PaymentInfoBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView paymentInfoImage
            , @NonNull RelativeLayout paymentInfoLayout
            , @NonNull TextView category, @NonNull TextView description
            , @NonNull TextView address, @NonNull TextView price) {
        this.rootLayout = rootLayout;
        this.paymentInfoImage = paymentInfoImage;
        this.paymentInfoLayout = paymentInfoLayout;
        this.klarnaCategory = category;
        this.paymentDesc = description;
        this.paymentEmail = address;
        this.paymentAmount = price;
    }

    @NonNull
    public static PaymentInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if tvPaymentDesc is absent, the
        // exception reports that id even though the three earlier views were found.
        int id;
        missingId:
        {
            id = R.id.imgPaymentInfo;
            ImageView paymentInfoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoImage != null) {
                id = R.id.rlPayemntInfo;
                RelativeLayout paymentInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (paymentInfoLayout != null) {
                    id = R.id.tvPaymenKlarnaCategory;
                    TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (category != null) {
                        id = R.id.tvPaymentDesc;
                        TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                            id = R.id.tvPaymentEmail;
                            TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (address != null) {
                                id = R.id.tvPaymentamount;
                                TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (price != null) {
                                    // The root must itself be a RelativeLayout, or this cast
                                    // throws before the binding is built.
                                    return new PaymentInfoBinding((RelativeLayout) rootView, paymentInfoImage
                                            , paymentInfoLayout
                                            , category, description, address, price);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
