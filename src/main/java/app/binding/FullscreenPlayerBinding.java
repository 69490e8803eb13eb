/*
 * Data binding for a fullscreen player layout that has no variables and no observed fields. The
 * constructors map the layout's views into an array, hand the player view to the superclass, keep
 * the container frame, and mark the binding dirty so that one rebind is scheduled. executeBindings
 * only clears that dirty state, since nothing is bound to expressions.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torrid.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FullscreenPlayerBinding extends FullscreenVideoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout playerContainer;
    public long dirtyFlags = -1L;

    static {
        // The player view's id maps to slot 1 of the bindings array, which the second constructor
        // casts to StyledPlayerView; slot 0 is the root frame.
        sViewsWithIds.put(R.id.fullscreenPlayerView, 1);
    }

    public FullscreenPlayerBinding(DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills an array of 2 slots, matching the two indices read in the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FullscreenPlayerBinding(DataBindingComponent bindingComponent, final View view, Object[] bindings) {
        super(bindingComponent, view, 0, (StyledPlayerView) bindings[1]);
        this.playerContainer = (FrameLayout) bindings[0];
        this.playerContainer.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true; 1 is the only bit this
            // class uses.
            dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
