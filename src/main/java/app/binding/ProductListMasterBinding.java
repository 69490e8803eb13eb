/*
 * Binds the product list screen's layout to a ProductListViewModel2: the constructor collects
 * views from the inflated tree into an index array, passes them to the superclass and creates
 * three click handlers that forward to the view model. mDirtyFlags records pending work.
 * invalidateAll sets bit 4, setViewModel sets bit 2, and a whole-object change in the included
 * product layout sets bit 1. executeBindings takes and clears the flags under a lock, wires
 * listeners only for bit 4, then always runs the included layout's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;
import checkout.ProductListViewModel2;
import util.AnimationUtil;

public class ProductListMasterBinding extends DataBindingBase implements ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(23);
        // The included layout_product sits inside the view at index 4 (linearContainer), and its
        // root lands at index 9 of the mapped array, which the constructor casts to
        // ProductDataBindingBase.
        INCLUDES.setIncludes(4, new String[]{"layout_product"}, new int[]{9}, new int[]{R.layout.layout_product});
        // Each id maps to its slot in the array the three-argument constructor reads, so these
        // numbers must match its casts; for example, toolBar at 10 is read as (Toolbar)
        // objects[10].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSearchBox, 7);
        sViewsWithIds.put(R.id.layoutHeader, 8);
        sViewsWithIds.put(R.id.toolBar, 10);
        sViewsWithIds.put(R.id.tVTitle, 11);
        sViewsWithIds.put(R.id.imgBtnSearch, 12);
        sViewsWithIds.put(R.id.tVFilter, 13);
        sViewsWithIds.put(R.id.rg_filter, 14);
        sViewsWithIds.put(R.id.radio_list, 15);
        sViewsWithIds.put(R.id.radio_grid, 16);
        sViewsWithIds.put(R.id.sortFilterGroup, 17);
        sViewsWithIds.put(R.id.filter_text, 18);
        sViewsWithIds.put(R.id.tv_list, 19);
        sViewsWithIds.put(R.id.tv_grid, 20);
        sViewsWithIds.put(R.id.loader, 21);
        sViewsWithIds.put(R.id.tvOutOfStock, 22);
        sViewsWithIds.put(R.id.collapsingHeader, 23);
        sViewsWithIds.put(R.id.itemsFoundText, 24);
        sViewsWithIds.put(R.id.noResultsView, 25);
        sViewsWithIds.put(R.id.sortFilterText, 26);
    }

    public final LinearLayout linearContainer;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout searchBoxContainer;
    public long mDirtyFlags;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    public ProductListMasterBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a 27-slot array using INCLUDES and
        // sViewsWithIds; 27 covers the highest slot used, 26.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, INCLUDES, sViewsWithIds));
    }

    public ProductListMasterBinding(DataBindingComponent bindingComponent, View view,
                              Object[] objects) {
        // The localFieldCount of 1 is the single observed field, local field 0, which
        // onFieldChange routes to the product layout. Slots 7, 8 and 23 are bound with their own
        // bind methods and become null when the slot is empty.
        super(bindingComponent, view, 1, (CardView) objects[6],
                (ConstraintLayout) objects[18], (ImageButton) objects[2],
                (ImageButton) objects[12], objects[8] != null ? binding.LayoutHeaderBinding.bind((View) objects[8]) : null,
                (ProductDataBindingBase) objects[9], objects[7] != null ? app.binding.SearchBarBinding.bind((View) objects[7]) : null,
                (LottieAnimationView) objects[21], (AppCompatRadioButton) objects[16],
                (AppCompatRadioButton) objects[15], (RadioGroup) objects[14],
                (RelativeLayout) objects[3], (Group) objects[17],
                (TextView) objects[13], (TextView) objects[5],
                (AppCompatTextView) objects[11], (Toolbar) objects[10],
                (TextView) objects[20], (TextView) objects[19],
                (TextView) objects[22]
                , objects[23] != null ? binding.LayoutCollapsingHeaderBinding.bind((View) objects[23]) : null
                , (android.widget.TextView) objects[24]
                , (android.view.View) objects[25]
                , (android.widget.TextView) objects[26]
        );

        // Setting every bit first is narrowed to 4L by the invalidateAll call at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        this.jumpToTopButton.setTag(null);
        this.backButton.setTag(null);
        // Registers the included product layout as a child binding, so its changes reach
        // onFieldChange with local id 0.
        this.setContainedBinding(this.productLayout);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.searchBoxContainer = (RelativeLayout) objects[1];
        this.searchBoxContainer.setTag(null);
        this.linearContainer = (LinearLayout) objects[4];
        this.linearContainer.setTag(null);
        this.filterTextView.setTag(null);
        this.sortTextView.setTag(null);
        this.setRootTag(view);
        // Each handler carries the id that onClick switches on: 1 is back, 2 is filter/sort and 3
        // is jump to top.
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        // Sets flag 4 and requests a rebind, so the first executeBindings attaches the click
        // listeners.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // Each case reads viewModel at click time, so a view model set after binding is still
        // used; with no view model, or an unknown id, the click does nothing.
        ProductListViewModel2 currentViewModel = null;
        switch (callbackId) {
            case 1: {
                currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    currentViewModel.onBackClicked();
                }
            }
            break;
            case 2: {
                currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    currentViewModel.onFilterSortClicked();
                }
            }
            break;
            case 3: {
                currentViewModel = this.viewModel;
                if (currentViewModel != null) {
                    currentViewModel.onJumpToTopClicked();
                }
            }
            break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Because the flags are copied and cleared in one locked step, flags raised while binding
        // runs stay set for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 4 reattaches the listeners and starts the 500 ms fade of sortTextView. For
        // example, dirtyFlags 6 (4|2) gives 6 & 4 = 4 and runs this block, while 2 alone skips it.
        if ((dirtyFlags & 4L) != 0L) {
            this.jumpToTopButton.setOnClickListener(this.mCallback3);
            this.backButton.setOnClickListener(this.mCallback1);
            this.filterTextView.setOnClickListener(this.mCallback2);
            AnimationUtil.fadeIn(this.sortTextView, 500);
        }

        // Runs on every pass, whatever flags were set.
        ViewDataBinding.executeBindingsOn(this.productLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included layout counts even when this binding's own flags are zero.
        if (this.productLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        // Invalidates the included layout as well, so both rebind on the next pass.
        this.productLayout.invalidateAll();
        this.requestRebind();
    }

    public final boolean onChangeProductLayout(ProductDataBindingBase productDataBindingBase,
                                               int fieldId) {
        // Only a whole-object change (BR._all) marks bit 1; a change to any single field returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags = (1L | this.mDirtyFlags);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeProductLayout((ProductDataBindingBase) object, fieldId);
            }
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner to the included layout so both observe with one lifecycle.
        this.productLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not set.
        if (BR.viewModel == variableId) {
            this.setViewModel((ProductListViewModel2) value);
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(ProductListViewModel2 viewModel) {
        // The field is stored before the flag and rebind request, so a pass triggered here, or a
        // later click, sees the new view model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
