/*
 * Binds the rewards account screen. The constructor collects 25 views from the inflated layout,
 * wraps seven clickable ones in ClickHandler objects numbered 1 to 7, and schedules a first bind.
 * executeBindings attaches those handlers to their views only when the 0x2 dirty bit is set, and
 * invalidateAll sets that bit. Each click comes back through onClick with its number, which picks
 * one method of the current WelcomeViewModel. The view model is read at click time, so one set
 * later through setVariable or setListener takes effect on the next click without re-attaching
 * listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import checkout.WelcomeViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

public class AccountRewardsBinding extends AccountRewardsBindingBase implements ClickHandler.ClickCallback {

    /**
     * There are no included layouts, so mapBindings has none to expand.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 8 to 24. Slots 0 to 7 are found through layout tags instead,
     * which is why the constructor clears the tags of those views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks a newly set view model and bit 0x2 a full rebind. The all-ones starting value
     * is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layoutHeader, 8);
        sViewsWithIds.put(R.id.toolBar, 9);
        sViewsWithIds.put(R.id.tVTitle, 10);
        sViewsWithIds.put(R.id.torrid_rewards_toggle, 11);
        sViewsWithIds.put(R.id.img_toggle_arrow_torrid_rewards, 12);
        sViewsWithIds.put(R.id.ll_torrid_rewards_content, 13);
        sViewsWithIds.put(R.id.ll_torrid_cash_toggle, 14);
        sViewsWithIds.put(R.id.img_toggle_arrow_torrid_cash, 15);
        sViewsWithIds.put(R.id.torrid_cash_content, 16);
        sViewsWithIds.put(R.id.ll_unlock_tier_toggle, 17);
        sViewsWithIds.put(R.id.imgUnlockTierContent, 18);
        sViewsWithIds.put(R.id.ll_unlock_tier_insider_content, 19);
        sViewsWithIds.put(R.id.ll_unlock_tier_loyalist_content, 20);
        sViewsWithIds.put(R.id.ll_unlock_tier_vip_content, 21);
        sViewsWithIds.put(R.id.ll_torrid_cc_toggle, 22);
        sViewsWithIds.put(R.id.img_torrid_cc_toggle, 23);
        sViewsWithIds.put(R.id.torrid_cc_content, 24);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView unlockRewardImageRight;
    public final android.widget.ImageView unlockRewardImageRightTorridCash;
    // listeners
    public final android.view.View.OnClickListener clickListenerFive;
    public final android.view.View.OnClickListener clickListenerThree;
    public final android.view.View.OnClickListener clickListenerOne;
    public final android.view.View.OnClickListener clickListenerSeven;
    public final android.view.View.OnClickListener clickListenerSix;
    public final android.view.View.OnClickListener clickListenerFour;
    public final android.view.View.OnClickListener clickListenerTwo;

    public AccountRewardsBinding(DataBindingComponent bindingComponent, View root) {
        // The 25 passed to mapBindings is the slot count, one more than the highest slot, 24, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public AccountRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is the included header. When that view is absent, null is passed for the header
        // binding instead of calling HeaderBinding.bind.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (bindings[8] != null) ? HeaderBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Slots 0 to 7 were located by their layout tags, and each tag is cleared once its view is
        // captured.
        this.findOutMoreButton.setTag(null);
        this.joinRewardButton.setTag(null);
        this.rewardApplyButton.setTag(null);
        this.rewardTierText.setTag(null);
        this.rewardUnlockTierBackButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unlockRewardImageRight = (android.widget.ImageView) bindings[5];
        this.unlockRewardImageRight.setTag(null);
        this.unlockRewardImageRightTorridCash = (android.widget.ImageView) bindings[7];
        this.unlockRewardImageRightTorridCash.setTag(null);
        // Tags the root view with this binding.
        setRootTag(root);
        // listeners
        clickListenerFive = new ClickHandler(this, 5);
        clickListenerThree = new ClickHandler(this, 3);
        clickListenerOne = new ClickHandler(this, 1);
        clickListenerSeven = new ClickHandler(this, 7);
        clickListenerSix = new ClickHandler(this, 6);
        clickListenerFour = new ClickHandler(this, 4);
        clickListenerTwo = new ClickHandler(this, 2);
        // Runs last, so the bind it requests sees every view field and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are dropped. 0x2 alone is
                // enough for executeBindings to attach all seven listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x1 from setListener, even though executeBindings does
            // nothing when that bit is set alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false, so the caller knows the variable
        // is not part of this layout. A value of another type throws ClassCastException at the
        // cast.
        if (BR.viewModel == variableId) {
            setListener((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x1, notifies observers of BR.viewModel and requests a
     * rebind. Null is accepted, and onClick then drops every click.
     */
    public void setListener(WelcomeViewModel Listener) {
        this.viewModel = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so bits set while bindings run
        // start a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so all seven listeners are set. A
        // later setListener leaves only 0x1, which this test skips.
        if ((dirtyFlags & 0x2L) != 0) {

            this.findOutMoreButton.setOnClickListener(clickListenerFour);
            this.joinRewardButton.setOnClickListener(clickListenerTwo);
            this.rewardApplyButton.setOnClickListener(clickListenerSix);
            this.rewardTierText.setOnClickListener(clickListenerThree);
            this.rewardUnlockTierBackButton.setOnClickListener(clickListenerOne);
            this.unlockRewardImageRight.setOnClickListener(clickListenerFive);
            this.unlockRewardImageRightTorridCash.setOnClickListener(clickListenerSeven);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel
        WelcomeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onSignInClicked()
        boolean viewModelOnSignInClicked = false;
        // viewModel.onBackClicked()
        boolean viewModelOnBackClicked = false;
        // viewModel.onHowToEarnClicked()
        boolean viewModelOnHowToEarnClicked = false;
        // viewModel.onFindOutMoreClicked()
        boolean viewModelOnFindOutMoreClicked = false;
        // viewModel.onViewRewardDetailClicked()
        boolean viewModelOnViewRewardDetailClicked = false;
        // viewModel.onJoinRewardClicked()
        boolean viewModelOnJoinRewardClicked = false;
        // viewModel.onApplyClicked()
        boolean viewModelOnApplyClicked = false;



        // With no view model every flag stays false and the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Each known source number sets exactly one flag, and an unknown number sets none.
            // Example: sourceId 6 from the apply button sets viewModelOnApplyClicked and ends in
            // viewModel.onApplyClicked().
            switch(sourceId) {
                case 5: {
                    viewModelOnHowToEarnClicked = true;
                    break;
                }
                case 1: {
                    viewModelOnBackClicked = true;
                    break;
                }
                case 3: {
                    viewModelOnSignInClicked = true;
                    break;
                }
                case 7: {
                    viewModelOnViewRewardDetailClicked = true;
                    break;
                }
                case 4: {
                    viewModelOnFindOutMoreClicked = true;
                    break;
                }
                case 6: {
                    viewModelOnApplyClicked = true;
                    break;
                }
                case 2: {
                    viewModelOnJoinRewardClicked = true;
                    break;
                }
            }
        }
        // The calls are checked in a fixed order after the switch. Since at most one flag is true,
        // only one method runs per click.
        if (viewModelOnSignInClicked) {
            viewModel.onSignInClicked();
        }
        if (viewModelOnBackClicked) {
            viewModel.onBackClicked();
        }
        if (viewModelOnHowToEarnClicked) {
            viewModel.onHowToEarnClicked();
        }
        if (viewModelOnFindOutMoreClicked) {
            viewModel.onFindOutMoreClicked();
        }
        if (viewModelOnViewRewardDetailClicked) {
            viewModel.onViewRewardDetailClicked();
        }
        if (viewModelOnJoinRewardClicked) {
            viewModel.onJoinRewardClicked();
        }
        if (viewModelOnApplyClicked) {
            viewModel.onApplyClicked();
        }
    }
}
