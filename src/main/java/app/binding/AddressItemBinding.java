/*
 * Holds the views of one address list item for the data-binding runtime and tracks whether a
 * binding pass is pending. The short constructor collects the views with mapBindings, and the
 * array constructor passes them to the base class, tags the root and schedules a first pass.
 * mDirtyFlags is the only shared state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class AddressItemBinding extends AddressItemBaseBinding  {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 9 of the ten-slot array; slot 0 is the root card, which
        // mapBindings finds by its tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rLAddress, 1);
        sViewsWithIds.put(R.id.imgViewRadio, 2);
        sViewsWithIds.put(R.id.tVName, 3);
        sViewsWithIds.put(R.id.tVAddress, 4);
        sViewsWithIds.put(R.id.tVAddress1, 5);
        sViewsWithIds.put(R.id.tVphone, 6);
        sViewsWithIds.put(R.id.tVEdit, 7);
        sViewsWithIds.put(R.id.imgArrow, 8);
        sViewsWithIds.put(R.id.view, 9);
    }

    public AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (CardView) objects[0], (ImageView) objects[8],
                (ImageButton) objects[2], (RelativeLayout) objects[1], (TextView) objects[4],
                (TextView) objects[5], (TextView) objects[7], (TextView) objects[3],
                (TextView) objects[6], (View) objects[9]);
        // Clears the tag mapBindings used to find the card, and setRootTag then links this binding
        // to the root view.
        cardParent.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is written during a pass.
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
        // Returns true for any id and stores nothing, so setting a variable never changes these
        // views.
        return true;
    }
}
