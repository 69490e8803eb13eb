/*
 * Maps the reviews layout's eleven ids to slots in a bindings array, builds the base binding from
 * the cast slots and keeps a dirty mask for the view model. The public constructor runs
 * mapBindings and hands the array to the private one. setViewModel then flags a change and
 * requests a rebind, and executeBindings only resets the mask because no view here has a bound
 * expression. In this class invalidateAll uses bit 0x1 and setViewModel uses bit 0x2, the reverse
 * of the wishlist bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.ReviewsViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_reviews layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentReviewsBindingImpl extends FragmentReviewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 holds the root. Each number is the index the private
        // constructor reads for the matching field, so renumbering here without changing those
        // casts would hand a view to the wrong field.
        sViewsWithIds.put(R.id.filterRecycler, 1);
        sViewsWithIds.put(R.id.loader, 2);
        sViewsWithIds.put(R.id.ratingBar, 3);
        sViewsWithIds.put(R.id.ratingText, 4);
        sViewsWithIds.put(R.id.reviewCountText, 5);
        sViewsWithIds.put(R.id.reviewsDisplay, 6);
        sViewsWithIds.put(R.id.reviewsTitle, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.searchInput, 9);
        sViewsWithIds.put(R.id.sortButton, 10);
        sViewsWithIds.put(R.id.sortLabel, 11);
    }

    public FragmentReviewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (View) bindings[2]
            , (RatingBar) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (NestedScrollView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // The root's own tag is cleared just above. setRootTag then tags the root with this
        // binding, so the data binding library can look the binding up from the view.
        setRootTag(root);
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
            // True from construction until the next executeBindings, and true again after each
            // setViewModel or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReviewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReviewsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
