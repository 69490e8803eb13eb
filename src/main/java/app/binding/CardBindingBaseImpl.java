/*
 * Holds a card with an image and an included content layout, plus one view model variable of type
 * CrossClickScreen. mapBindings fills a four-slot array; the private constructor casts the card
 * and image and wraps slot 3 with LayoutContentBinding.bind. Dirty flags use 0x1 for a new view
 * model and 0x4 for a full invalidation, and executeBindings clears them without writing to any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import checkout.CrossClickScreen;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_store_detail layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class CardBindingBaseImpl extends CardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include entries are registered in this object, so the content view is found through
        // sViewsWithIds and bound in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewFilter, 1);
        sViewsWithIds.put(R.id.imgProduct, 2);
        sViewsWithIds.put(R.id.contentBinding, 3);
    }

    public CardBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field slot is reserved; onFieldChange reports false for any change,
        // so no field change triggers a rebind.
        super(bindingComponent, root, 1
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , bindings[3] != null ? binding.LayoutContentBinding.bind((View) bindings[3]) : null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidation bit here; setViewModel ORs 0x1 into it, giving 0x5 when
            // both are pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; the object must be a CrossClickScreen or null, else the
        // cast throws, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CrossClickScreen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CrossClickScreen viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only forwards to the base class; this binding does no extra work when the owner changes.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
