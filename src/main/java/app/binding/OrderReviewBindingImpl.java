/*
 * Finds fourteen views by id through mapBindings, binds the six section views with their own
 * bindings, and passes all of them to the superclass. Its only data-bound work is the place-order
 * click. setViewModel and invalidateAll set bit 0x1 and schedule a rebind. executeBindings, seeing
 * that bit, attaches a listener that calls the model's onOrderPlaced.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.OrderReviewViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_order_review layout. It finds the views by id and holds the
 * screen's view model; the screen itself fills the views.
 */
public class OrderReviewBindingImpl extends OrderReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout registers no included layouts for mapBindings to build; the
        // sections are found by id and bound with bind instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvShippingItems, 1);
        sViewsWithIds.put(R.id.progressLoader, 2);
        sViewsWithIds.put(R.id.btnPlaceOrder, 3);
        sViewsWithIds.put(R.id.txtShippingTitle, 4);
        sViewsWithIds.put(R.id.imgShippingArrow, 5);
        sViewsWithIds.put(R.id.shipIcon, 6);
        sViewsWithIds.put(R.id.dividerView2, 7);
        sViewsWithIds.put(R.id.txtShippingItemsCount, 8);
        sViewsWithIds.put(R.id.layoutPaymentInfo, 9);
        sViewsWithIds.put(R.id.layoutOrderSummary, 10);
        sViewsWithIds.put(R.id.layoutGlobalBanner, 11);
        sViewsWithIds.put(R.id.layoutPickup, 12);
        sViewsWithIds.put(R.id.layoutShippingMethod, 13);
        sViewsWithIds.put(R.id.layoutShippingAddress, 14);
    }

    public OrderReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots: slot 0 for the root, which is found by its tag, and slots 1 to
        // 14 for the ids above. A slot stays null when its view is missing, and section slots 9 to
        // 14 then pass null instead of calling bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private OrderReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , bindings[9] != null ? binding.LayoutPaymentInfoBinding.bind((View) bindings[9]) : null
            , bindings[10] != null ? binding.LayoutOrderSummaryBinding.bind((View) bindings[10]) : null
            , bindings[11] != null ? HeaderBinding.bind((View) bindings[11]) : null
            , bindings[12] != null ? binding.LayoutPickupBinding.bind((View) bindings[12]) : null
            , bindings[13] != null ? binding.LayoutShippingMethodBinding.bind((View) bindings[13]) : null
            , bindings[14] != null ? binding.LayoutShippingAddressBinding.bind((View) bindings[14]) : null
            );
        ((View) bindings[0]).setTag(null);
        // The setTag(null) above clears the root's layout tag once mapping is done; setRootTag
        // then stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Schedules the first bind, so the place-order listener is set even if setViewModel is
        // never called; with no model, that listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled. A value of another type throws ClassCastException, and
        // null clears the model and, on the next bind, the button's listener.
        if (BR.viewModel == variableId) {
            setViewModel((OrderReviewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OrderReviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setViewModel that arrives during
        // this bind sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The place-order button calls the view model's onOrderPlaced, as the layout's onClick
        // binds it.
        if ((dirtyFlags & 0x1L) != 0) {
            // The lambda captures this local, so the listener keeps calling the model that was
            // current at bind time. A later setViewModel sets bit 0x1 again, and the next bind
            // replaces the listener; a null model removes it.
            final OrderReviewViewModel viewModel = mViewModel;
            this.btnPlaceOrder.setOnClickListener(viewModel == null ? null : v -> viewModel.onOrderPlaced());
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1, the only
     * bit executeBindings checks.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
