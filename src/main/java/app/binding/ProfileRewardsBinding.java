/*
 * Binds the profile rewards screen: it maps 38 view slots into ProfileBindingBase plus one extra
 * button and forwards two taps to ProfileViewModel. No observable fields are registered, so the
 * only dirty bits are 0x1 from setProfileViewModel and 0x2 from invalidateAll. executeBindings
 * acts only on 0x2, attaching both click handlers on the pass that follows the constructor's
 * invalidateAll. The handlers read the view model when tapped, so a model set later is still used.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.elvatix.torrid.custom.rewards.RewardsProgressBar;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;
import checkout.ProfileViewModel;

/**
 * Implements the click callback so the two numbered handlers can call back into onClick.
 */
public class ProfileRewardsBinding extends ProfileBindingBase implements ClickHandler.ClickCallback {

    /**
     * This layout includes no other layouts, so mapBindings is given null.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 37; slots 0 to 4 are not in this map and are filled by
        // mapBindings from the layout's own binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutNavBar, 5);
        sViewsWithIds.put(R.id.lastOrderLayout, 6);
        sViewsWithIds.put(R.id.titleLayout, 7);
        sViewsWithIds.put(R.id.tVTitle, 8);
        sViewsWithIds.put(R.id.viewBottomLine, 9);
        sViewsWithIds.put(R.id.userLayout, 10);
        sViewsWithIds.put(R.id.tvUserName, 11);
        sViewsWithIds.put(R.id.lastOrderConstrainLayout, 12);
        sViewsWithIds.put(R.id.rewardsProgressBar, 13);
        sViewsWithIds.put(R.id.rewardErrorLayout, 14);
        sViewsWithIds.put(R.id.imgViewStarFilled, 15);
        sViewsWithIds.put(R.id.tVRewardsTitle, 16);
        sViewsWithIds.put(R.id.imgViewArrow, 17);
        sViewsWithIds.put(R.id.divRewardsHeader, 18);
        sViewsWithIds.put(R.id.tvErrorRewards, 19);
        sViewsWithIds.put(R.id.layout_TC, 20);
        sViewsWithIds.put(R.id.tvTorridCash, 21);
        sViewsWithIds.put(R.id.viewDivider, 22);
        sViewsWithIds.put(R.id.tvErrorTC, 23);
        sViewsWithIds.put(R.id.txtCashValue, 24);
        sViewsWithIds.put(R.id.imgTorridCash, 25);
        sViewsWithIds.put(R.id.txtTCDescription, 26);
        sViewsWithIds.put(R.id.clCreditCardWebView, 27);
        sViewsWithIds.put(R.id.creditCardWebView, 28);
        sViewsWithIds.put(R.id.recyclerViewProfile, 29);
        sViewsWithIds.put(R.id.rlGuestUserLayout, 30);
        sViewsWithIds.put(R.id.loadingOverlay, 31);
        sViewsWithIds.put(R.id.recentOrders, 32);
        sViewsWithIds.put(R.id.rewardRedemptionText, 33);
        sViewsWithIds.put(R.id.rewardsIcon, 34);
        sViewsWithIds.put(R.id.torridCashClickArea, 35);
        sViewsWithIds.put(R.id.torridRewardsLayout, 36);
        sViewsWithIds.put(R.id.welcomeText, 37);
    }
    
    /**
     * mCallback4 carries id 2 and mCallback3 carries id 1, and those ids select the cases in
     * onClick.
     */
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback3;
    /**
     * The button at slot 3 is held here rather than passed to the base class; it gets the id 1
     * handler.
     */
    public final AppCompatButton cardActionButton;
    // Bit set of bindings that still need to be executed.
    public long mDirtyFlags = -1L;
    
    /**
     * The count 38 covers the highest slot index, 37.
     */
    public ProfileRewardsBinding(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
        
    }
    
    public ProfileRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings){
        
        // The 0 tells the base class this binding registers no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                    , (com.google.android.material.card.MaterialCardView) bindings[27]
                    , (WebView) bindings[28]
                    , (View) bindings[18]
                    , (ImageView) bindings[25]
                    , (ImageView) bindings[17]
                    , (ImageView) bindings[15]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                    , bindings[6] != null ? app.binding.LastOrderBinding.bind((View) bindings[6]) : null
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                    , bindings[5] != null ? binding.LayoutStoreBannerBinding.bind((View) bindings[5]) : null
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                    , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                    , (RewardsProgressBar) bindings[13]
                    , (android.widget.RelativeLayout) bindings[30]
                    , (android.widget.RelativeLayout) bindings[4]
                    , (TextView) bindings[16]
                    , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                    , (android.widget.RelativeLayout) bindings[7]
                    , (TextView) bindings[19]
                    , (TextView) bindings[23]
                    , (TextView) bindings[21]
                    , (TextView) bindings[11]
                    , (TextView) bindings[24]
                    , (TextView) bindings[26]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                    , (View) bindings[9]
                    , (View) bindings[22]
                , (android.view.View) bindings[31]
                , bindings[32] != null ? binding.LayoutRecentOrdersBinding.bind((View) bindings[32]) : null
                , (android.widget.TextView) bindings[33]
                , (android.view.View) bindings[34]
                , (android.view.View) bindings[35]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.TextView) bindings[37]
        );
        // Clearing the tags removes the layout's binding markers from these views once they have
        // been mapped.
        this.navBarLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.cardActionButton = (AppCompatButton) bindings[3];
        this.cardActionButton.setTag(null);
        this.userLayout.setTag(null);
        this.signInLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 1);
        // Sets 0x2 so that the first executeBindings attaches the listeners.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2; executeBindings tests only that bit, so this is the only
     * call that (re)attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including 0x1 from setProfileViewModel, even though no
     * view depends on that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and its value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setProfileViewModel((ProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x1. The pass this requests changes no view, because
     * executeBindings ignores that bit.
     */
    @Override
    public void setProfileViewModel(ProfileViewModel ProfileViewModel) {
        this.mProfileViewModel = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the bits under the lock, then, only when 0x2 is set, attaches cardActionButton to the
     * id 1 handler and signInLayout to the id 2 handler.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardActionButton.setOnClickListener(mCallback3);
            this.signInLayout.setOnClickListener(mCallback4);
        }
    }

    /**
     * Id 2 (signInLayout) emits the sign-in event and id 1 (cardActionButton) resets the view
     * model; with no view model set, both taps do nothing.
     */
    @Override
    public final void onClick(int callbackId, View callbackArg) {
        switch(callbackId) {
            case 2 :
            {
                ProfileViewModel profileViewModel = mProfileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.emitSignInEvent();
                }
                break;
            }
            case 1 : {
                ProfileViewModel profileViewModel = mProfileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.reset();
                }
                break;
            }
            default:
                break;
        }
    }
}
