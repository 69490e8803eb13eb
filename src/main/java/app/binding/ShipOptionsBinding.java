/*
 * Binds the shipping-option card, with home, store and address sections, and wires one click to a
 * checkout view model. Construction collects fourteen views, creates a ClickHandler and calls
 * invalidateAll, which sets bit 2 and requests a rebind. The next executeBindings then attaches
 * that handler to actionImage. setViewModel sets bit 1 and requests another pass, but
 * executeBindings acts only on bit 2. The view model is therefore read only when onClick runs, so
 * one set after the listener is attached still receives the click.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.CheckoutViewModel2;

import com.google.android.material.card.MaterialCardView;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;

public class ShipOptionsBinding extends ShipOptionsBaseBinding implements ClickHandler.ClickCallback  {
    /**
     * Bit 2 means the click listener still has to be attached; bit 1 means the view model changed.
     * The initial all-ones value is replaced by the constructor.
     */
    public long mDirtyFlags = -1L;
    /**
     * Built once per binding with this as callback and index 1; onClick does not check the index.
     */
    public final View.OnClickListener mCallback2;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public ShipOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes,
                sViewsWithIds));
    }

    static {
        sIncludes = null;
        // Ids fill slots 2 to 13; slots 0 and 1, the root layout and actionImage, are found by
        // their tags, which is why both tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlShipToHome, 2);
        sViewsWithIds.put(R.id.layoutShipHome, 3);
        sViewsWithIds.put(R.id.imgViewShipToHome, 4);
        sViewsWithIds.put(R.id.tVShipToHome, 5);
        sViewsWithIds.put(com.melrifen.ui.R.id.guideline, 6);
        sViewsWithIds.put(R.id.rlShipToStore, 7);
        sViewsWithIds.put(R.id.layoutShipStore, 8);
        sViewsWithIds.put(R.id.imgViewShipToStore, 9);
        sViewsWithIds.put(R.id.tVShipToStore, 10);
        sViewsWithIds.put(R.id.rlStoreAddress, 11);
        sViewsWithIds.put(R.id.layoutChangeAddress, 12);
        sViewsWithIds.put(R.id.txtChangeInsiderAddress, 13);
    }

    public ShipOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ConstraintLayout) objects[0], (Guideline) objects[6],
                (ImageView) objects[4], (ImageView) objects[9], (ImageView) objects[1],
                (RelativeLayout) objects[12], (RelativeLayout) objects[3], (RelativeLayout) objects[8],
                (MaterialCardView) objects[2], (MaterialCardView) objects[7], (MaterialCardView) objects[11],
                (TextView) objects[5], (TextView) objects[10], (TextView) objects[13]);
        rootLayout.setTag(null);
        actionImage.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so the listener exists when the first pass runs.
        mCallback2 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, and the views are touched outside it. A
        // setViewModel that runs during a pass therefore leaves its bit for the next pass instead
        // of losing it.
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after construction the flags are 2, so 2 & 2 is nonzero and the listener is
        // attached. After a later setViewModel the flags are 1, 1 & 2 is 0, and the listener is
        // not attached again.
        if ((mDirtyFlags & 2L) != 0L) {
            actionImage.setOnClickListener(this.mCallback2);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public void setViewModel(CheckoutViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of the viewModel property before the rebind is requested.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean flag = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here, and a null value is stored
            // as null.
            this.setViewModel((CheckoutViewModel2) variable);
        } else {
            // Unknown ids return false so the caller knows the variable does not belong to this
            // layout.
            flag = false;
        }

        return flag;
    }

    @Override
    public final void onClick(int index, View view) {
        // Reads the field once into a local so that the null check and the call use the same
        // instance; with no view model the click does nothing.
        final CheckoutViewModel2 viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refreshCartItems();
        }
    }
}
