/*
 * Data-binding implementation for a contact-us layout whose only binding wires a close button to
 * the view model's back action. The constructors map the inflated views into an array, pass the
 * close button and three TextViews to the base class, then call invalidateAll. A 64-bit dirty
 * mask, guarded by synchronizing on this, records pending work: invalidateAll sets bit 0x2,
 * setViewModel sets bit 0x1, and executeBindings snapshots and clears the mask before acting on
 * it. Clicks reach onClick through a ClickHandler, and onClick reads the current view model at
 * click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.ContactUsViewModel;

import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;

public class ContactUsBinding extends ContactUsBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps resource IDs to slots in the five-element array that mapBindings fills. Slots 0 and
        // 1, the root layout and the close button, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContactUsHeader, 2);
        sViewsWithIds.put(R.id.tvthankYouHeader, 3);
        sViewsWithIds.put(R.id.tvthankYouDesc, 4);
    }

    // views

    @NonNull

    public final RelativeLayout rootLayout;
    // listeners
    public final View.OnClickListener mCallback1;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit attaches the listener. setViewModel's bit does not: a mask of
        // 1 gives 1 & 2 = 0, so this block is skipped. That case needs no rebind because onClick
        // reads viewModel when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
   @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    public ContactUsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, which is why slot 4 comes
        // before slot 3. Both are TextViews, so swapping them would still compile and bind the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.closeButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Overwrites the all-ones initial mask with 2, so the first executeBindings attaches the
        // click listener.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((checkout.ContactUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable checkout.ContactUsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // Copying the field to a local keeps it from becoming null between the check and the call.
        // sourceId and view are ignored, so every callback routed here runs the same back action.
        ContactUsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onBackClicked();
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
