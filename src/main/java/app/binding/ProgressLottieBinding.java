/*
 * Data-binding class for a layout with a RelativeLayout root and one LottieAnimationView, built on
 * SplashBinding. The only variable it accepts is viewModel, which setViewModel stores in the
 * inherited mViewModel without triggering a rebind. executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.BR;
import com.torrid.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.SignInViewModel;

public class ProgressLottieBinding extends binding.SplashBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the progress view and slot 0 the root, which gives the array size of 2 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    public long mDirtyFlags = -1L;

    public ProgressLottieBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public ProgressLottieBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[1] and bindings[0] follow the slots set up in sViewsWithIds. Changing those indices
        // requires changing these casts too.
        super(dataBindingComponent, view, 0, (LottieAnimationView) bindings[1], (RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true, and executeBindings resets it to 0.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A model of another class throws ClassCastException at the cast; other ids return false,
        // so the caller knows the variable was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((SignInViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SignInViewModel signInViewModel) {
        // Only stores the reference: no dirty bit is set and requestRebind is not called, so this
        // call does not refresh any view.
        this.mViewModel = signInViewModel;
    }
}
