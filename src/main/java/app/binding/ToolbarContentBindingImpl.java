/*
 * Finds the views of the fragment_how_to_earn_points layout by id and passes them to the base
 * class. Some slots hold the roots of nested sections, which are wrapped in their own binding
 * types first. The one variable is a rewards view model. setViewModel sets bit 0x1, invalidateAll
 * sets bit 0x2, and each requests a rebind; executeBindings only clears the bits, so the fragment
 * fills the views itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.RewardsViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_how_to_earn_points layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class ToolbarContentBindingImpl extends ToolbarContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold section roots that the constructor wraps with
        // ToolbarSectionBinding.bind.
        sViewsWithIds.put(R.id.contentLayoutLeft, 1);
        sViewsWithIds.put(R.id.contentLayoutRight, 2);
        sViewsWithIds.put(R.id.btnCta, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.image2, 6);
        sViewsWithIds.put(R.id.image1, 7);
        sViewsWithIds.put(R.id.image3, 8);
        // Slot 9 is wrapped with HeaderBinding.bind, like slot 17 below.
        sViewsWithIds.put(R.id.orderNumberAndDateLayout, 9);
        sViewsWithIds.put(R.id.mainContentLayout, 10);
        sViewsWithIds.put(R.id.orderDetailScrollLayout, 11);
        sViewsWithIds.put(R.id.txvLabel, 12);
        sViewsWithIds.put(R.id.toolBar, 13);
        sViewsWithIds.put(R.id.txvMessage, 14);
        sViewsWithIds.put(R.id.orderNumber, 15);
        sViewsWithIds.put(R.id.viewLine, 16);
        sViewsWithIds.put(R.id.layoutGlobalBanner, 17);
        // Slots 18 and 19 are wrapped with EarnRewardsSectionBinding.bind.
        sViewsWithIds.put(R.id.layoutWaysToEarn, 18);
        sViewsWithIds.put(R.id.layoutRedeemRewards, 19);
    }

    public ToolbarContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: slot 0 for the root and slots 1 to 19 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ToolbarContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For slots 1, 2, 9 and 17, a null slot gives a null nested binding; slots 18 and 19 are
        // passed to EarnRewardsSectionBinding.bind as they are.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ToolbarSectionBinding.bind((View) bindings[1]) : null
            , bindings[2] != null ? ToolbarSectionBinding.bind((View) bindings[2]) : null
            , (Button) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , bindings[9] != null ? HeaderBinding.bind((View) bindings[9]) : null
            , (RelativeLayout) bindings[10]
            , (NestedScrollView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (Toolbar) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (View) bindings[16]
                , bindings[17] != null ? app.binding.HeaderBinding.bind((View) bindings[17]) : null
            , EarnRewardsSectionBinding.bind((View) bindings[18])
            , EarnRewardsSectionBinding.bind((View) bindings[19])
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after every field and nested binding is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones starting value with just the
            // full-rebind bit.
            mDirtyFlags = 0x2L;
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((RewardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RewardsViewModel viewModel) {
        // Stored in the base class's viewModel field; nothing here reads it back while binding.
        this.viewModel = viewModel;
        synchronized(this) {
            // ORs the bit in so that an already pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners watching this binding's viewModel property before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared; no view or nested binding is written.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
