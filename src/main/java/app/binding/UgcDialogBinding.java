/*
 * Locates the five views of a media source dialog inside a CardView root and passes them to
 * ButtonBarBinding. With no variables, each binding pass only clears the dirty flag that
 * invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Binding class for the UGC media source dialog.
 * The layout declares no variables.
 */
public class UgcDialogBinding extends ButtonBarBinding {

    public static final ViewDataBinding.IncludedLayouts includedViews = null;
    public static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 5 are found by ID. Slot 0, which has no entry, is the root CardView, making
        // six slots in all for mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tVDialogTitleUgc, 1);
        viewsWithIds.put(R.id.btnGalleryUgc, 2);
        viewsWithIds.put(R.id.btnCameraUgc, 3);
        viewsWithIds.put(R.id.btnVideoUgc, 4);
        viewsWithIds.put(R.id.btnCancelUgc, 5);
    }

    public final androidx.cardview.widget.CardView cardRoot;
    public long dirtyFlags = -1L;

    public UgcDialogBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includedViews, viewsWithIds));
    }

    public UgcDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow ButtonBarBinding's order: the camera, cancel, gallery and video buttons
        // (slots 3, 5, 2, 4), then the title in slot 1. All four buttons share a type, so a wrong
        // slot index compiles without error.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[3],
                (android.widget.Button) bindings[5],
                (android.widget.Button) bindings[2],
                (android.widget.Button) bindings[4],
                (android.widget.TextView) bindings[1]);
        // The root CardView is not passed up to the superclass, so it is kept here and its binding
        // tag is cleared before setRootTag attaches this binding.
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR-exported variables for this layout
        return true;
    }
}
