/*
 * Wraps a look book screen's app bar, back button, loading animation, list, three texts and
 * toolbar, using the data binding runtime with no variables. mapBindings fills a nine-slot array,
 * and the private constructor casts slots 1 to 8 in the order of sViewsWithIds. A single dirty bit
 * schedules a rebind that only resets the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrid.android.R;

/**
 * Data binding for the fragment_look_book layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class LookBookBindingImpl extends LookBookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot number fixes the casts below: appBar arrives as bindings[1] as an AppBarLayout,
        // toolbar as bindings[8] as a Toolbar.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.loader, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.countText, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    public LookBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LookBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (Toolbar) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Scheduling the first rebind leaves hasPendingBindings true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // There is only one dirty bit because the binding takes no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports false for every id; no variable is stored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 0x1 by the invalidateAll call at the end of the constructor, since field
     * initializers run before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
