/*
 * Connects a two-button layout to a HomeButtonViewModel by attaching click listeners and sending
 * each click to the model. Setting the model marks it dirty and asks for a rebind. When the
 * listener bit is set, executeBindings attaches the two ClickHandler callbacks. A click comes back
 * through onClick with its handler's source id: 1 (btnRetry) calls emitSignIn and 2 (the second
 * button) calls emitShopNow. The setters, invalidateAll, hasPendingBindings and executeBindings
 * share one dirty-flag long guarded by synchronized(this).
 */
package app.binding;

import com.torrid.android.BR;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickHandler;

public class ReviewSubmitBinding extends app.binding.ButtonLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final android.util.SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    public final android.widget.Button mboundView1;

    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    // bit 0: viewModel, bit 1: click listeners
    public long mDirtyFlags = -1L;

    public ReviewSubmitBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array has 3 slots, read by the other constructor: 0 is the RelativeLayout root, 1 is
        // btnRetry, 2 is the second button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    public ReviewSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the tags that mapBindings used to find these views leaves the view tag free.
        this.btnRetry.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[2];
        this.mboundView1.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new callback.ClickHandler(this, 2);
        mCallback1 = new callback.ClickHandler(this, 1);
        // Queues the first bind so both listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only the listener bit is left and the next pass
                // reattaches both listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((checkout.HomeButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable checkout.HomeButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is recorded, but executeBindings tests only bit 1. Clicks read mViewModel when
            // they happen, so a new model takes effect without rebinding views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRetry.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        checkout.HomeButtonViewModel viewModel = mViewModel;

        // While no model is set, clicks are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    viewModel.emitShopNow();
                    break;
                }
                case 1: {
                    viewModel.emitSignIn();
                    break;
                }
            }
        }
    }
}
