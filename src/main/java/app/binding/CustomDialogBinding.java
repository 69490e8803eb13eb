/*
 * Binds the views of a custom dialog with a title, a text field and two buttons, and tracks
 * whether a binding pass is pending. The short constructor collects five views with mapBindings.
 * The array constructor passes four of them to the base class and keeps the root layout itself. A
 * single dirty flag, guarded by the instance lock, is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class CustomDialogBinding extends CustomDialogBaseBinding  {
    public final LinearLayout dialogLayout;
    public long mDirtyFlags = -1L;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public CustomDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 4; slot 0 is the root layout, located by its tag.
        sViewsWithIds.put(R.id.customTitle, 1);
        sViewsWithIds.put(R.id.customEditText, 2);
        sViewsWithIds.put(R.id.customPositive, 3);
        sViewsWithIds.put(R.id.customNegative, 4);
    }

    public CustomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The base class takes the views in a different order from their slots, so slot 2 (the
        // edit text) is passed first and slot 1 (the title) last.
        super(bindingComponent, root, 0, (TextView) objects[2], (TextView) objects[4],
                (Button) objects[3], (TextView) objects[1]);
        dialogLayout = (LinearLayout) objects[0];
        // Clears the lookup tag before setRootTag attaches this binding to the root.
        dialogLayout.setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value, so no variable ever reaches these
        // views.
        return true;
    }
}
