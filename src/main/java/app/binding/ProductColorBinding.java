/*
 * Data-binding class for a product color item that fades in its two text views whenever a full
 * rebind runs. Its array holds the root at slot 0, two text views at slots 1 and 2, and the image
 * and color RecyclerView at slots 3 and 4. These are passed by position to
 * RecommendationListBinding. invalidateAll sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under a lock, then runs both fade-ins only if that
 * bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;
import util.AnimationUtil;


public class ProductColorBinding extends RecommendationListBinding {

    // Class Bind Members
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // Only slots 3 and 4 are looked up through this table; slots 1 and 2 are filled by
        // mapBindings from the layout itself.
        viewIdIndices.put(R.id.imgViewProduct, 3);
        viewIdIndices.put(R.id.recyclerViewColor, 4);
    }

    // Binding State Data Flags
    public long mDirtyFlags = -1L;

    // New Bind Field Members for Class
    public final RelativeLayout rootLayout;

    public ProductColorBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slots 0 through 4.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdIndices));
    }

    public ProductColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );

        // Instantiation of Object Fields
        this.rootLayout = (RelativeLayout) bindings[0];

        // Root Layout Set Tag
        this.rootLayout.setTag(null);
        this.tVPrice.setTag(null);
        this.tVProductTitle.setTag(null);

        // Root Set Tag
        setRootTag(root);

        // Invalidate Root
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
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
        // The flags are copied and cleared in one locked step, so the fade decision uses a fixed
        // snapshot even if invalidateAll runs meanwhile.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so the first pass fades both views in; a
        // second pass with no invalidateAll in between sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            AnimationUtil.fadeIn(this.tVPrice, 400);
            AnimationUtil.fadeIn(this.tVProductTitle, 400);
        }
    }
}
