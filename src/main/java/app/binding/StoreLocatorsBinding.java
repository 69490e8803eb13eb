/*
 * Data binding for a store locator screen backed by a StoreLocatorViewModel. The constructors map
 * 23 view slots, wrap an included tabs layout and a header view in their own bindings, and create
 * four click handlers whose ids onClick routes to the back, cross, use-my-location and view-miles
 * actions on the current view model. The included binding is kept in step, since rebinds, pending
 * checks, invalidation and the lifecycle owner all pass through to it. mDirtyFlags uses bit 1 for
 * a change in the included binding, bit 2 for a new view model and bit 4 for a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;
import checkout.StoreLocatorViewModel;

public class StoreLocatorsBinding extends AbstractStoreLocatorsBinding implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener2;
    public long mDirtyFlags = -1L;

    static {
        // 23 is the total slot count, the same size later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The include inside slot 3 is stored at slot 8 and inflated from activity_store_locators;
        // the constructor casts slot 8 to BaseTabsBinding.
        sIncludes.setIncludes(
                3,
                new String[]{"activity_store_locators"},
                new int[]{8},
                new int[]{R.layout.activity_store_locators});
        sViewsWithIds = new SparseIntArray();
        // Slots 7 and 9 to 22 come from view ids; slots 0 to 6 hold the other mapped views, and
        // slot 8 holds the include.
        sViewsWithIds.put(R.id.layoutHeader, 7);
        sViewsWithIds.put(R.id.toolBar, 9);
        sViewsWithIds.put(R.id.tVTitle, 10);
        sViewsWithIds.put(R.id.app_bar, 11);
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.txtInfo, 13);
        sViewsWithIds.put(R.id.inputSearch, 14);
        sViewsWithIds.put(R.id.etSearch, 15);
        sViewsWithIds.put(R.id.lblSearchError, 16);
        sViewsWithIds.put(R.id.checkBoxInStock, 17);
        sViewsWithIds.put(R.id.tvInStockStores, 18);
        sViewsWithIds.put(R.id.tvMaxStores, 19);
        sViewsWithIds.put(R.id.rvMiles, 20);
        sViewsWithIds.put(R.id.rlHomeFromStore, 21);
        sViewsWithIds.put(R.id.rlHomeWithNavBar, 22);
    }

    public StoreLocatorsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public StoreLocatorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the included BaseTabsBinding
        // handled in onFieldChange. Slot 7 is a plain view wrapped with HeaderBinding.bind, and it
        // yields a null header binding when that slot is empty.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[11]
                , (CheckBox) bindings[17]
                , (TextInputEditText) bindings[15]
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[2]
                , (TextInputLayout) bindings[14]
                , (BaseTabsBinding) bindings[8]
                , bindings[7] != null ? HeaderBinding.bind((View) bindings[7]) : null
                , (TextView) bindings[16]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[22]
                , (RecyclerView) bindings[20]
                , (AppCompatTextView) bindings[10]
                , (Toolbar) bindings[9]
                , (CollapsingToolbarLayout) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[5]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
        );
        this.backLabel.setTag(null);
        this.crossLabel.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        this.setContainedBinding(this.includedLayout);
        // These three layouts are declared in this class rather than in the parent, and are taken
        // from slots 0, 3 and 4.
        this.topLayout = (ConstraintLayout) bindings[0];
        this.topLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[3];
        this.coordinatorLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[4];
        this.bottomLayout.setTag(null);
        this.useLocationButton.setTag(null);
        this.viewMilesButton.setTag(null);
        this.setRootTag(root);

        // Each handler carries its source id back to onClick; executeBindings attaches 1 to
        // backLabel, 2 to crossLabel, 3 to useLocationButton and 4 to viewMilesButton.
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener4 = new ClickHandler(this, 4);
        this.clickListener2 = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // Each case reads viewModel at click time, so a null view model makes the click a no-op,
        // and an unknown id matches no case.
        switch (sourceId) {
            case 1:
                StoreLocatorViewModel viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.onBackButtonClicked();
                }
                break;
            case 2:
                StoreLocatorViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onCrossClicked();
                }
                break;
            case 3:
                StoreLocatorViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.onUseMyLocationClicked();
                }
                break;
            case 4:
                StoreLocatorViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    viewModel4.onViewMilesClicked();
                }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Listeners are attached only on bit 4, which invalidateAll sets; a later setViewModel
        // sets only bit 2 and needs no reattachment, because clicks read viewModel lazily.
        if ((dirtyFlags & 4L) != 0L) {
            this.backLabel.setOnClickListener(this.clickListener1);
            this.crossLabel.setOnClickListener(this.clickListener2);
            this.useLocationButton.setOnClickListener(this.clickListener3);
            this.viewMilesButton.setOnClickListener(this.clickListener4);
        }
        // The included binding is executed on every rebind, whatever bits were set, so its own
        // pending changes are applied in the same pass.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Invalidating the included binding as well means both are fully refreshed on the rebind
        // requested next.
        this.includedLayout.invalidateAll();
        this.requestRebind();

    }

    @Override
    public void setViewModel(@Nullable StoreLocatorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is ORed in, so pending bits such as 4 from the constructor are not lost.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();

    }

    public final boolean onChangeLayoutField(BaseTabsBinding layoutField, int fieldId) {
        // Only BR._all sets bit 1; any other property id returns false.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeLayoutField((BaseTabsBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included layout observe lifecycle-aware data with the same
        // owner.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == variableId) {
            this.setViewModel((StoreLocatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
