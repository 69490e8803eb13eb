/*
 * Gives typed access to the child views of a payment-methods screen whose root is a
 * ConstraintLayout. The static bind method looks up each required child by resource id under a
 * given root view, and only when every lookup succeeds does it pass them all to the constructor.
 * The result holds sixteen final references that never change after construction, and getRoot
 * returns the layout they were found in. Callers must already have the root view, for example from
 * inflating the layout, before calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrifen.ui.R;

/**
 * Each field after rootView matches one view id that bind requires, so an instance built by bind
 * never holds a null reference.
 */
public final class PaymentMethodsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View dividerLine;

    /**
     * A ConstraintLayout Group sets visibility for the views it references, so callers can show or
     * hide those views together through this one field.
     */
    @NonNull
    public final Group groupPayments;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final ShapeableImageView imgBrandIcon;

    @NonNull
    public final TextView lblExpiryDateError;

    /**
     * Kept as a separate container so that callers can swap between this empty-state block and the
     * views under groupPayments.
     */
    @NonNull
    public final RelativeLayout rlEmptyPayments;

    @NonNull
    public final RelativeLayout topBarPayments;

    @NonNull
    public final TextView tvBrandCardNumber;

    @NonNull
    public final TextView tvBrandExpiryDate;

    @NonNull
    public final TextView tvBrandName;

    @NonNull
    public final TextView tvEmptyAddressState;

    @NonNull
    public final TextView tvPaymentFullName;

    @NonNull
    public final TextView tvPaymentMethods;

    @NonNull
    public final TextView tvSetDefaultPayment;

    @NonNull
    public final TextView tvShowDefaultPayment;

    public PaymentMethodsBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
            @NonNull Group groupPayments, @NonNull ImageView imgArrow,
            @NonNull ShapeableImageView imgBrandIcon, @NonNull TextView lblExpiryDateError,
            @NonNull RelativeLayout rlEmptyPayments, @NonNull RelativeLayout topBarPayments,
            @NonNull TextView tvBrandCardNumber, @NonNull TextView tvBrandExpiryDate,
            @NonNull TextView tvBrandName, @NonNull TextView tvEmptyAddressState,
            @NonNull TextView tvPaymentFullName, @NonNull TextView tvPaymentMethods,
            @NonNull TextView tvSetDefaultPayment, @NonNull TextView tvShowDefaultPayment) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.groupPayments = groupPayments;
        this.imgArrow = imgArrow;
        this.imgBrandIcon = imgBrandIcon;
        this.lblExpiryDateError = lblExpiryDateError;
        this.rlEmptyPayments = rlEmptyPayments;
        this.topBarPayments = topBarPayments;
        this.tvBrandCardNumber = tvBrandCardNumber;
        this.tvBrandExpiryDate = tvBrandExpiryDate;
        this.tvBrandName = tvBrandName;
        this.tvEmptyAddressState = tvEmptyAddressState;
        this.tvPaymentFullName = tvPaymentFullName;
        this.tvPaymentMethods = tvPaymentMethods;
        this.tvSetDefaultPayment = tvSetDefaultPayment;
        this.tvShowDefaultPayment = tvShowDefaultPayment;
    }

    /**
     * Returns the same ConstraintLayout given to the constructor, typed narrowly so callers need
     * no cast.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout that contains every required id below it.
     * Lookups go through ViewBindings.findChildViewById, which returns null rather than throwing
     * when an id is absent.
     */
    @NonNull
    public static PaymentMethodsBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup, so when a check fails control leaves the nest
        // with id still naming the first missing view. For example, if tvBrandName is absent, the
        // views up to tvBrandExpiryDate were found and id holds the tvBrandName id.
        int id;
        // Lookups run in a fixed order and stop at the first miss. The views after a missing one
        // are never searched, so the error names only one missing view even when several are
        // absent.
        id = R.id.dividerLine;
        View dividerLine = ViewBindings.findChildViewById(rootView, id);
        if (dividerLine != null) {
            id = com.torrid.android.R.id.groupPayments;
            Group groupPayments = ViewBindings.findChildViewById(rootView, id);
            if (groupPayments != null) {
                id = com.torrid.android.R.id.imgArrow;
                ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
                if (imgArrow != null) {
                    id = com.torrid.android.R.id.imgBrandIcon;
                    ShapeableImageView imgBrandIcon = ViewBindings.findChildViewById(rootView, id);
                    if (imgBrandIcon != null) {
                        id = com.torrid.android.R.id.lblExpiryDateError;
                        TextView lblExpiryDateError = ViewBindings.findChildViewById(rootView, id);
                        if (lblExpiryDateError != null) {
                            id = com.torrid.android.R.id.rlEmptyPayments;
                            RelativeLayout rlEmptyPayments = ViewBindings.findChildViewById(rootView, id);
                            if (rlEmptyPayments != null) {
                                id = com.torrid.android.R.id.topBarPayments;
                                RelativeLayout topBarPayments = ViewBindings.findChildViewById(rootView, id);
                                if (topBarPayments != null) {
                                    id = com.torrid.android.R.id.tvBrandCardNumber;
                                    TextView tvBrandCardNumber = ViewBindings.findChildViewById(rootView, id);
                                    if (tvBrandCardNumber != null) {
                                        id = com.torrid.android.R.id.tvBrandExpiryDate;
                                        TextView tvBrandExpiryDate = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBrandExpiryDate != null) {
                                            id = com.torrid.android.R.id.tvBrandName;
                                            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
                                            if (tvBrandName != null) {
                                                id = com.torrid.android.R.id.tvEmptyAddressState;
                                                TextView tvEmptyAddressState = ViewBindings.findChildViewById(rootView, id);
                                                if (tvEmptyAddressState != null) {
                                                    id = com.torrid.android.R.id.tvPaymentFullName;
                                                    TextView tvPaymentFullName = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvPaymentFullName != null) {
                                                        id = com.torrid.android.R.id.tvPaymentMethods;
                                                        TextView tvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvPaymentMethods != null) {
                                                            id = com.torrid.android.R.id.tvSetDefaultPayment;
                                                            TextView tvSetDefaultPayment = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvSetDefaultPayment != null) {
                                                                id = com.torrid.android.R.id.tvShowDefaultPayment;
                                                                TextView tvShowDefaultPayment = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvShowDefaultPayment != null) {
                                                                    // The cast is checked only at run time. A root of
                                                                    // any other class passes every lookup and then fails
                                                                    // here with a ClassCastException, not with the
                                                                    // missing-view message below.
                                                                    return new PaymentMethodsBinding((ConstraintLayout) rootView, dividerLine,
                            groupPayments, imgArrow, imgBrandIcon, lblExpiryDateError,
                            rlEmptyPayments, topBarPayments, tvBrandCardNumber,
                            tvBrandExpiryDate, tvBrandName, tvEmptyAddressState,
                            tvPaymentFullName, tvPaymentMethods, tvSetDefaultPayment,
                            tvShowDefaultPayment);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the null checks fails. getResourceName turns the numeric id
        // into its readable package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
