/*
 * Binds the onboarding page layout: views are located through an id table, and the root
 * RelativeLayout is held in this class. No observables are registered and executeBindings only
 * clears dirty bits, so this class never writes the stored view model into any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.ListItemViewModel;

import com.torrid.android.BR;
import com.torrid.android.R;

public class OnBoardingBinding extends ListItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgViewLogo, 1);
        sViewsWithIds.put(R.id.imgViewOnBoarding, 2);
        sViewsWithIds.put(R.id.tVTitle, 3);
        sViewsWithIds.put(R.id.tVDescription, 4);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public OnBoardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public OnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ListItemViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable ListItemViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    /**
     * Replaced by 0x2 in invalidateAll at the end of construction, then cleared by the first
     * executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
