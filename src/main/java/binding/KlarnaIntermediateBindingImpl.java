/*
 * Finds the three views of the layout by id and hands them to the base class in slot order. With
 * no variables and no observed fields, the dirty-bit long only ever carries the single
 * invalidate-all bit 0x1, and the binding pass just clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;
import com.torrid.android.R;

/**
 * Data binding for the fragment_klarna_intermediate_screen layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class KlarnaIntermediateBindingImpl extends KlarnaIntermediateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the three views take slots 1 to 3 and mapBindings is asked for 4.
        sViewsWithIds.put(R.id.klarnaPaymentView, 1);
        sViewsWithIds.put(R.id.authorizeButton, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
    }

    public KlarnaIntermediateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private KlarnaIntermediateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (KlarnaPaymentView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one bit is used here, since this binding has no variable whose change needs its
            // own bit.
            mDirtyFlags = 0x1L;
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
        // No variable is declared, so every id is rejected and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; clearing the bits makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
