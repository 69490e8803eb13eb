/*
 * Holds the views of a brand page: an app bar with toolbar, back button and title, a fragment
 * container, a loading animation, a list and an included header. mapBindings fills a nine-slot
 * array from the id map, and the private constructor casts each slot into the base class, wrapping
 * the header slot in its own binding. One dirty-flag word tracks pending work; setVariable accepts
 * nothing and executeBindings only clears the flags.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrid.android.R;

/**
 * Data binding for the fragment_brand_home layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class BrandHomeBindingImpl extends BrandHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        // Slot 4 is not cast like the others but handed to HeaderBinding.bind in the constructor.
        sViewsWithIds.put(R.id.contentBinding, 4);
        sViewsWithIds.put(R.id.loadingAnimation, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    public BrandHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is slot 0 for the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BrandHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When slot 4 is null, because no view with that id was found, the header argument is null
        // instead of a bind call on null.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FragmentContainerView) bindings[2]
            , (ImageButton) bindings[3]
            , bindings[4] != null ? HeaderBinding.bind((View) bindings[4]) : null
            , (LottieAnimationView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (Toolbar) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the single 0x1 flag and requests a rebind, so one executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * All bits set at start means hasPendingBindings is true before invalidateAll narrows the word
     * to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
