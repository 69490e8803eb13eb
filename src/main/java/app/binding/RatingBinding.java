/*
 * Binds a rating row, made of a star image and a text label inside a relative layout, and tracks
 * whether a binding pass is pending. The short constructor collects three views with mapBindings.
 * The array constructor passes them to the base class, tags the root and calls invalidateAll. That
 * call marks the binding dirty and requests a rebind, and executeBindings then clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class RatingBinding extends RatingBaseBinding  {
    public long mDirtyFlags = -1L;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public RatingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 1 and 2 are looked up by id; slot 0, the layout, is found through its tag.
        sViewsWithIds.put(R.id.tVRating, 1);
        sViewsWithIds.put(R.id.imgViewStar, 2);
    }

    public RatingBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ImageView) objects[2], (RelativeLayout) objects[0],
                (TextView) objects[1]);
        // ratingLayout is the base-class field filled from slot 0, so its tag can be cleared only
        // after super returns.
        ratingLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
