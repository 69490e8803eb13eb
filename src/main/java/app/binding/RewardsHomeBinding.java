/*
 * Binds a rewards home screen layout to a HomeEventEmitter and routes taps on the back button, a
 * join button and a sign-in text into emitter calls. The constructor has mapBindings fill a
 * 58-slot array using sViewsWithIds, casts each slot to the type the base constructor takes, and
 * binds two included layouts through their own bind methods. It then creates three ClickHandler
 * listeners and marks all bindings dirty. executeBindings attaches those listeners after a full
 * invalidation, and onClick forwards each tap by id to whatever emitter is set at that moment.
 * mDirtyFlags is the state that the setters, hasPendingBindings and executeBindings share under
 * the instance lock.
 */
package app.binding;

import com.torrid.android.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import callback.ClickHandler;
import checkout.HomeEventEmitter;

public class RewardsHomeBinding extends BaseRewardsHomeBinding  implements ClickHandler.ClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed layout id to its index in the array that mapBindings fills, from 4 up to
     * 57; indices 0 to 3 are not listed, and the constructor reads them as the root
     * RelativeLayout, an ImageButton, a Button and a TextView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // Index 4 is an included layout, so the constructor wraps it with HeaderNavBinding instead
        // of casting it to a view type.
        sViewsWithIds.put(com.torrid.android.R.id.layoutHeader, 4);
        sViewsWithIds.put(com.torrid.android.R.id.appBarLayout, 5);
        sViewsWithIds.put(com.torrid.android.R.id.toolBar, 6);
        sViewsWithIds.put(com.torrid.android.R.id.tVTitle, 7);
        sViewsWithIds.put(com.torrid.android.R.id.nestedScroll_view, 8);
        sViewsWithIds.put(com.torrid.android.R.id.ivBanner, 9);
        sViewsWithIds.put(com.torrid.android.R.id.txtRewardsBenefitProgram, 10);
        sViewsWithIds.put(com.torrid.android.R.id.cl_earnBonus, 11);
        sViewsWithIds.put(com.torrid.android.R.id.iv_EarnBonus, 12);
        sViewsWithIds.put(com.torrid.android.R.id.txtEarnBonus, 13);
        sViewsWithIds.put(com.torrid.android.R.id.cl_rewardPoints, 14);
        sViewsWithIds.put(com.torrid.android.R.id.iv_rewardPoints, 15);
        sViewsWithIds.put(com.torrid.android.R.id.txtrewardPoints, 16);
        sViewsWithIds.put(com.torrid.android.R.id.cl_ScoreTorridCash, 17);
        sViewsWithIds.put(com.torrid.android.R.id.iv_ScoreCash, 18);
        sViewsWithIds.put(com.torrid.android.R.id.txtScoreCash, 19);
        sViewsWithIds.put(com.torrid.android.R.id.cl_BirthdayGift, 20);
        sViewsWithIds.put(com.torrid.android.R.id.iv_BirthdayGift, 21);
        sViewsWithIds.put(com.torrid.android.R.id.txtiv_BirthdayGift, 22);
        sViewsWithIds.put(com.torrid.android.R.id.cl_SheepingFreeReturn, 23);
        sViewsWithIds.put(com.torrid.android.R.id.iv_SheepingFreeReturn, 24);
        sViewsWithIds.put(com.torrid.android.R.id.txtSheepingFreeReturn, 25);
        sViewsWithIds.put(com.torrid.android.R.id.view_bar, 26);
        sViewsWithIds.put(com.torrid.android.R.id.TorridInsider, 27);
        sViewsWithIds.put(com.torrid.android.R.id.txtDailyBonusPoint, 28);
        sViewsWithIds.put(com.torrid.android.R.id.txtRewardevery, 29);
        sViewsWithIds.put(com.torrid.android.R.id.txtTorridCashSpend, 30);
        sViewsWithIds.put(com.torrid.android.R.id.txtBirthdayGift, 31);
        sViewsWithIds.put(com.torrid.android.R.id.ll_Loyalist, 32);
        sViewsWithIds.put(com.torrid.android.R.id.TorridLoyalist, 33);
        sViewsWithIds.put(com.torrid.android.R.id.txtloyalistbonus, 34);
        sViewsWithIds.put(com.torrid.android.R.id.txtloyalistreward, 35);
        sViewsWithIds.put(com.torrid.android.R.id.txtloyalistCashEvery, 36);
        sViewsWithIds.put(com.torrid.android.R.id.txtloyalistBirthday, 37);
        sViewsWithIds.put(com.torrid.android.R.id.txtTorridLoyalist, 38);
        sViewsWithIds.put(com.torrid.android.R.id.txtloyalistBonus, 39);
        sViewsWithIds.put(com.torrid.android.R.id.ll_TorridVip, 40);
        sViewsWithIds.put(com.torrid.android.R.id.TorridVip, 41);
        sViewsWithIds.put(com.torrid.android.R.id.txtvip, 42);
        sViewsWithIds.put(com.torrid.android.R.id.txtVipReward, 43);
        sViewsWithIds.put(com.torrid.android.R.id.txtVipCashEvery, 44);
        sViewsWithIds.put(com.torrid.android.R.id.txtVipBirthday, 45);
        sViewsWithIds.put(com.torrid.android.R.id.txtTorridVip, 46);
        sViewsWithIds.put(com.torrid.android.R.id.txtVipUsReturn, 47);
        sViewsWithIds.put(com.torrid.android.R.id.txtVipBonus, 48);
        sViewsWithIds.put(com.torrid.android.R.id.ivTorridIcon, 49);
        sViewsWithIds.put(com.torrid.android.R.id.ll_TorridIcon, 50);
        sViewsWithIds.put(com.torrid.android.R.id.txtIconSpecial, 51);
        sViewsWithIds.put(com.torrid.android.R.id.txtIconPerks, 52);
        sViewsWithIds.put(com.torrid.android.R.id.txtIconPointsFeedbacks, 53);
        sViewsWithIds.put(com.torrid.android.R.id.txtIconFirstLook, 54);
        sViewsWithIds.put(com.torrid.android.R.id.txtIconSocialMedia, 55);
        sViewsWithIds.put(com.torrid.android.R.id.txtEligibility, 56);
        // Index 57 is the other included layout, wrapped with HeaderBinding; it is the highest
        // index, which is why the array has 58 slots.
        sViewsWithIds.put(com.torrid.android.R.id.layoutGlobalBanner, 57);
    }


    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerThree;
    public final View.OnClickListener clickListenerTwo;
    /**
     * Same scheme as the other bindings here: 0x1 marks a new emitter and 0x2 a full invalidation,
     * and -1 holds until invalidateAll sets the value to 2.
     */
    public long mDirtyFlags = -1L;

    
    public RewardsHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 58 slots cover indices 0 through 57.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    
    public RewardsHomeBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments must line up by position with the base constructor, and the indices are not in
        // order; for example, bindings[27], [33] and [41] come first as ImageViews. A view of
        // another type at any index throws ClassCastException. The included layouts at 4 and 57
        // are bound only when present, and null is passed otherwise.
        super(bindingComponent, root, 0, (ImageView) bindings[27], (ImageView) bindings[33], (ImageView) bindings[41], (AppBarLayout) bindings[5], (Button) bindings[
                2], (RelativeLayout) bindings[20], (RelativeLayout) bindings[11], (RelativeLayout) bindings[14], (RelativeLayout) bindings[
                17], (RelativeLayout) bindings[23], (ImageButton) bindings[1], (ImageView) bindings[9], (ImageView) bindings[
                21], (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[18], (ImageView) bindings[
                24], (ImageView) bindings[49], bindings[4] != null ? HeaderNavBinding.bind((View) bindings[4]) : null, (LinearLayout) bindings[32], (LinearLayout) bindings[50], (LinearLayout) bindings[40], (NestedScrollView) bindings[8], (RelativeLayout) bindings[
                0], (TextView) bindings[7], (Toolbar) bindings[6], (TextView) bindings[31], (TextView) bindings[28], (TextView) bindings[
                13], (TextView) bindings[56], (TextView) bindings[54], (TextView) bindings[52], (TextView) bindings[
                53], (TextView) bindings[55], (TextView) bindings[51], (TextView) bindings[29], (TextView) bindings[
                10], (TextView) bindings[19], (TextView) bindings[25], (TextView) bindings[3], (TextView) bindings[
                30], (TextView) bindings[38], (TextView) bindings[46], (TextView) bindings[45], (TextView) bindings[
                48], (TextView) bindings[44], (TextView) bindings[43], (TextView) bindings[47], (TextView) bindings[
                22], (TextView) bindings[37], (TextView) bindings[39], (TextView) bindings[36], (TextView) bindings[
                34], (TextView) bindings[35], (TextView) bindings[16], (TextView) bindings[42], (View) bindings[26]
                , bindings[57] != null ? app.binding.HeaderBinding.bind((View) bindings[57]) : null
        );
        // Once mapBindings has put these four views in the array, their tags are reset to null.
        joinRewardsButton.setTag(null);
        backButton.setTag(null);
        rootLayout.setTag(null);
        signInText.setTag(null);
        this.setRootTag(root);
        // Ids 1, 2 and 3 must match the cases in onClick; executeBindings attaches 1 to
        // backButton, 2 to joinRewardsButton and 3 to signInText.
        clickListenerOne = new ClickHandler(this, 1);
        clickListenerTwo = new ClickHandler(this, 2);
        clickListenerThree = new ClickHandler(this, 3);
        // Sets the flags to 2 and requests a rebind, so the first executeBindings attaches all
        // three listeners.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 left by setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is dropped; executeBindings
                // only reads 0x2.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel, and the cast throws ClassCastException for an object that is
        // not a HomeEventEmitter; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((HomeEventEmitter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so nothing ever
        // reports a change.
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeEventEmitter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings ignores this bit; the listeners read this.viewModel on each tap, so
            // a new emitter is used from the next tap on without attaching the listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock keeps a flag set by another thread for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners; no view state is bound from the emitter, so
        // a new emitter needs no work here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.joinRewardsButton.setOnClickListener(clickListenerTwo);
            this.backButton.setOnClickListener(clickListenerOne);
            this.signInText.setOnClickListener(clickListenerThree);
        }
    }

    // Dispatches a click by the listener id given to ClickHandler
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reading the field once into a local means the null check and the emit call use
                // the same reference even if setViewModel runs in between.
                HomeEventEmitter viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap with no emitter set is ignored.
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitBackClicked();
                }
                break;
            }
            case 2: {
                HomeEventEmitter viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitJoinTorridRewardClicked();
                }
                break;
            }
            // Id 3 comes from the sign-in text view, not a button; any id other than 1, 2 or 3
            // matches no case and does nothing.
            case 3: {
                HomeEventEmitter viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitSignInClicked();
                }
                break;
            }
        }
    }
}
