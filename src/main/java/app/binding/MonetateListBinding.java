/*
 * Binds a list layout whose recycler view and title are held by RecyclerBindingBase; its only
 * bound effect is fading in the title. invalidateAll sets dirty bit 0x2 and requests a rebind.
 * executeBindings calls AnimationUtil.fadeIn on the title with the argument 700 whenever that bit
 * is set. The loading variable is accepted but only stored in cachedFlag, without marking anything
 * dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.BR;
import com.torrid.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import util.AnimationUtil;


public class MonetateListBinding extends RecyclerBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the recycler is mapped by ID, at slot 2. Slot 1, the title, is found by its layout
        // tag, which the constructor clears. The array size of 3 covers the root plus these two.
        sViewsWithIds.put(R.id.recyclerViewMonetateList, 2);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MonetateListBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MonetateListBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoading(@Nullable Boolean loading) {
        // Stores the flag without setting a dirty bit or calling requestRebind, so a new value
        // does not make executeBindings run.
        this.cachedFlag = loading;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first bind and after every later invalidateAll, so each full invalidation
        // replays the fade.
        if ((dirtyFlags & 0x2L) != 0) {
            AnimationUtil.fadeIn(this.titleText, 700);
        }
    }
}
