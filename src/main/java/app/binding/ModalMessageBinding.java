/*
 * Data-binding class for a modal message card. It maps the root and three child views (a handle,
 * an image button and the message text) into a four-slot array and passes the children to
 * CardButtonBinding in slot order 1, 2, 3. The root, also a CardView, is kept as rootLayout and
 * its tag is cleared. With no bound expressions, the dirty flag only tracks whether
 * executeBindings has run since the last invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class ModalMessageBinding extends CardButtonBinding {

    // Class Bind Members
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    // View ids mapped to binding indices
    static {
        // The constructor casts the handle to CardView, so this id must refer to a CardView in the
        // layout.
        viewIdIndices.put(R.id.handle, 1);
        viewIdIndices.put(R.id.imgBtnCross, 2);
        viewIdIndices.put(R.id.txtModalMessage, 3);
    }

    // Binding State Data Flags
    public long mDirtyFlags = -1L;

    // New Bind Field Members for Class
    public final CardView rootLayout;

    public ModalMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 4 is the root at slot 0 plus the three ids above.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdIndices));
    }

    public ModalMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast and passed by position, so their order must match the
        // CardButtonBinding constructor's parameters.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageButton) bindings[2]
                , (TextView) bindings[3]
        );

        // Instantiation of Object Fields
        this.rootLayout = (CardView) bindings[0];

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
            // Setting the single dirty bit before requestRebind keeps hasPendingBindings true
            // until executeBindings runs.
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

        // With no expressions to evaluate, this pass only marks the binding clean.
        synchronized (this) {
            // reset dirty flags
            mDirtyFlags = 0x0L;
        }
    }
}
