/*
 * Data-binding class for a card layout with two handle views, an image, a title and a description.
 * The two-argument constructor maps the root and five ids into a six-slot array. The second
 * constructor passes slots 1, 5, 2, 4, 3 to CardItemBinding2 in that order and keeps slot 0 as
 * rootLayout. With no bound expressions, the dirty flag only records whether executeBindings has
 * run since the last invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class SheetCardBinding extends CardItemBinding2 {

    // Class Bind Members
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    // View ids mapped to binding indices
    static {
        // The constructor casts both handle and handleBottom to CardView.
        viewIdIndices.put(R.id.handle, 1);
        viewIdIndices.put(R.id.imgViewCross, 2);
        viewIdIndices.put(R.id.tvTitle, 3);
        viewIdIndices.put(R.id.tvDesc, 4);
        viewIdIndices.put(R.id.handleBottom, 5);
    }

    // Binding State Data Flags
    public long mDirtyFlags = -1L;

    // New Bind Field Members for Class
    public final RelativeLayout rootLayout;

    public SheetCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdIndices));
    }

    public SheetCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not slot numbers: it receives handle,
        // handleBottom, the image, tvDesc, then tvTitle. A change to either list must keep the two
        // aligned.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (CardView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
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
            // Example: flags start at -1, become 1 here during construction, and drop to 0 when
            // executeBindings runs, making hasPendingBindings false.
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
        // Stores nothing; every variable id is answered with true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as not handled.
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
