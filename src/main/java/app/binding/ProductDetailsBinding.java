/*
 * Wraps the views of the R.layout.adapter_cart layout in final fields, with two included layouts
 * held as their own InventoryLayoutBinding and SpecsLayoutBinding. inflate builds the view tree
 * and hands the root to bind, which looks up each required child by id, binds the included
 * layouts, and either returns a complete binding or throws naming the first id it could not find.
 * Nothing here changes view state; callers read and set views through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;

/**
 * Final class with no data binding machinery: no dirty flags, observers or view model, only
 * references.
 */
public final class ProductDetailsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bopis;

    /**
     * An included layout kept as a binding, so its own views are reached through bopisFulfilment
     * rather than from this root.
     */
    @NonNull
    public final InventoryLayoutBinding bopisFulfilment;

    @NonNull
    public final ConstraintLayout clProductDetails;

    @NonNull
    public final ShapeableImageView imgProduct;

    @NonNull
    public final ConstraintLayout inventoryMessageLayout;

    @NonNull
    public final LinearLayout pickUpMessageLayout;

    @NonNull
    public final LinearLayout shipItMessageLayout;

    @NonNull
    public final SpecsLayoutBinding specsLayout;

    @NonNull
    public final TextView tVInventoryMessageCart;

    @NonNull
    public final TextView tVStockAlertMessage;

    @NonNull
    public final TextView tvDiscountPrice;

    @NonNull
    public final TextView tvRegularPrice;

    @NonNull
    public final TextView tvSalePrice;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView tvStockNarVarMessage;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewDividerEnd;

    /**
     * Public and unchecked; bind checks each view before calling it, so direct callers must supply
     * non-null views themselves.
     */
    public ProductDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bopis,
                                  @NonNull InventoryLayoutBinding bopisFulfilment, @NonNull ConstraintLayout clProductDetails,
                                  @NonNull ShapeableImageView imgProduct, @NonNull ConstraintLayout inventoryMessageLayout,
                                  @NonNull LinearLayout pickUpMessageLayout, @NonNull LinearLayout shipItMessageLayout,
                                  @NonNull SpecsLayoutBinding specsLayout, @NonNull TextView tVInventoryMessageCart,
                                  @NonNull TextView tVStockAlertMessage, @NonNull TextView tvDiscountPrice,
                                  @NonNull TextView tvRegularPrice, @NonNull TextView tvSalePrice, @NonNull TextView tvStock,
                                  @NonNull TextView tvStockNarVarMessage, @NonNull View viewDivider, @NonNull View viewDividerEnd) {
        this.rootView = rootView;
        this.bopis = bopis;
        this.bopisFulfilment = bopisFulfilment;
        this.clProductDetails = clProductDetails;
        this.imgProduct = imgProduct;
        this.inventoryMessageLayout = inventoryMessageLayout;
        this.pickUpMessageLayout = pickUpMessageLayout;
        this.shipItMessageLayout = shipItMessageLayout;
        this.specsLayout = specsLayout;
        this.tVInventoryMessageCart = tVInventoryMessageCart;
        this.tVStockAlertMessage = tVStockAlertMessage;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvRegularPrice = tvRegularPrice;
        this.tvSalePrice = tvSalePrice;
        this.tvStock = tvStock;
        this.tvStockNarVarMessage = tvStockNarVarMessage;
        this.viewDivider = viewDivider;
        this.viewDividerEnd = viewDividerEnd;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed as rootView, the root of the inflated layout.
        return rootView;
    }

    @NonNull
    public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so the parent only supplies
        // layout params; the root is then added by addView and, either way, the same root is
        // passed to bind.
        View root = inflater.inflate(R.layout.adapter_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below, with id still
        // holding the view that was missing.
        missingId: {
            // id is set before each lookup, so the value left after a break always names the view
            // that failed.
            id = R.id.bopis;
            // findChildViewById searches the children of rootView, not the root itself; a null
            // result means no descendant has this id.
            RelativeLayout bopis = ViewBindings.findChildViewById(rootView, id);
            if (bopis == null) {
                break missingId;
            }

            id = R.id.bopisFulfilment;
            View bopisFulfilment = ViewBindings.findChildViewById(rootView, id);
            if (bopisFulfilment == null) {
                break missingId;
            }
            // The found view becomes the root of a nested InventoryLayoutBinding; its inner views
            // are resolved by that class's bind, not here.
            InventoryLayoutBinding bopisFulfilmentBinding = InventoryLayoutBinding.bind(bopisFulfilment);

            id = R.id.clProductDetails;
            ConstraintLayout clProductDetails = ViewBindings.findChildViewById(rootView, id);
            if (clProductDetails == null) {
                break missingId;
            }

            id = R.id.imgProduct;
            ShapeableImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
            if (imgProduct == null) {
                break missingId;
            }

            id = R.id.inventoryMessageLayout;
            ConstraintLayout inventoryMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (inventoryMessageLayout == null) {
                break missingId;
            }

            id = R.id.pickUpMessageLayout;
            LinearLayout pickUpMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (pickUpMessageLayout == null) {
                break missingId;
            }

            id = R.id.shipItMessageLayout;
            LinearLayout shipItMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (shipItMessageLayout == null) {
                break missingId;
            }

            id = R.id.specsLayout;
            View specsLayout = ViewBindings.findChildViewById(rootView, id);
            if (specsLayout == null) {
                break missingId;
            }
            // As with bopisFulfilment, the included view is bound by SpecsLayoutBinding.bind
            // before the remaining lookups run.
            SpecsLayoutBinding specsLayoutBinding = SpecsLayoutBinding.bind(specsLayout);

            id = R.id.tVInventoryMessageCart;
            TextView tVInventoryMessageCart = ViewBindings.findChildViewById(rootView, id);
            if (tVInventoryMessageCart == null) {
                break missingId;
            }

            id = R.id.tVStockAlertMessage;
            TextView tVStockAlertMessage = ViewBindings.findChildViewById(rootView, id);
            if (tVStockAlertMessage == null) {
                break missingId;
            }

            // Lookups run top to bottom and stop at the first miss; for example, if
            // tvDiscountPrice is absent, id equals R.id.tvDiscountPrice at the break and the later
            // views are never looked up.
            id = R.id.tvDiscountPrice;
            TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            id = R.id.tvRegularPrice;
            TextView tvRegularPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRegularPrice == null) {
                break missingId;
            }

            id = R.id.tvSalePrice;
            TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSalePrice == null) {
                break missingId;
            }

            id = R.id.tvStock;
            TextView tvStock = ViewBindings.findChildViewById(rootView, id);
            if (tvStock == null) {
                break missingId;
            }

            id = R.id.tvStockNarVarMessage;
            TextView tvStockNarVarMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvStockNarVarMessage == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewDividerEnd;
            View viewDividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerEnd == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new ProductDetailsBinding((ConstraintLayout) rootView, bopis, bopisFulfilmentBinding,
                    clProductDetails, imgProduct, inventoryMessageLayout, pickUpMessageLayout,
                    shipItMessageLayout, specsLayoutBinding, tVInventoryMessageCart, tVStockAlertMessage,
                    tvDiscountPrice, tvRegularPrice, tvSalePrice, tvStock, tvStockNarVarMessage,
                    viewDivider, viewDividerEnd);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
