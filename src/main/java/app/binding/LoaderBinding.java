/*
 * Data-binding class for a loader layout whose single mapped child is a Lottie animation view. The
 * two-argument constructor maps the root into a two-slot array, with the root at index 0 and
 * R.id.loader at index 1. The three-argument constructor hands slot 1 to the superclass and keeps
 * slot 0 as rootLayout. The layout has no bound expressions: invalidateAll sets one dirty bit and
 * requests a rebind, and executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.R;

public class LoaderBinding extends SingleLottieBinding {

    // Class Bind Members
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its array slot for mapBindings; slot 0 is taken by the root, so ids
     * start at 1.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.loader, 1);
    }

    // Binding State Data Flags
    public long mDirtyFlags = -1L;

    // New Bind Field Members for Class
    public final RelativeLayout rootLayout;

    public LoaderBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 is the array size: the root at slot 0 plus the loader at slot 1.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdIndices));
    }

    public LoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[1]
        );

        // Instantiation of Object Fields
        this.rootLayout = (RelativeLayout) bindings[0];

        // Root Layout Set Tag
        this.rootLayout.setTag(null);

        // Root Set Tag
        setRootTag(root);

        // Invalidate Root
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Flags start at -1 and are set to 1 by the constructor's call here; executeBindings
            // later resets them to 0, after which hasPendingBindings returns false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    // Update Root Variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for every variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            // reset dirty flags
            mDirtyFlags = 0x0L;
        }
    }
}
