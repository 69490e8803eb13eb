/*
 * Binds the rewards FAQ screen's views and routes its eleven clickable views to a
 * MenuEventsViewModel. The constructor maps the inflated hierarchy into a 62-slot array, hands
 * most entries to the superclass, creates one numbered ClickHandler per action and then calls
 * invalidateAll. invalidateAll sets dirty bit 2 and requests a rebind, and executeBindings then
 * attaches the listeners. A tap passes the handler's number to onClick, which calls the matching
 * view model method. Because onClick reads the viewModel field at click time, setViewModel does
 * not need to re-attach listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;
import checkout.MenuEventsViewModel;

public class RewardsFaqBinding extends DataBindingBase2 implements ClickHandler.ClickCallback {

    /**
     * No included layouts go to mapBindings; the constructor builds the included bindings itself
     * by calling bind on the mapped root views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the objects array, where mapBindings places the view with
     * that id. Slots 0 to 12 are not listed and are found by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutHeader, 13);
        sViewsWithIds.put(R.id.layoutEarnRedeem, 14);
        sViewsWithIds.put(R.id.appBarLayout, 15);
        sViewsWithIds.put(R.id.toolBar, 16);
        sViewsWithIds.put(R.id.tVTitle, 17);
        sViewsWithIds.put(R.id.nestedScroll_view, 18);
        sViewsWithIds.put(R.id.ivBanner, 19);
        sViewsWithIds.put(R.id.txtTorridCashNowEarn, 20);
        sViewsWithIds.put(R.id.txtWeGiveYou, 21);
        sViewsWithIds.put(R.id.txtWeGiveYouPrice, 22);
        sViewsWithIds.put(R.id.txtTorridCash, 23);
        sViewsWithIds.put(R.id.txtForEveryYouSpend, 24);
        sViewsWithIds.put(R.id.cl_SpendAndEarn, 25);
        sViewsWithIds.put(R.id.ivSpendEarn, 26);
        sViewsWithIds.put(R.id.cl_earn_redeem, 27);
        sViewsWithIds.put(R.id.txtEanrnAndRedeem, 28);
        sViewsWithIds.put(R.id.view_two, 29);
        sViewsWithIds.put(R.id.txtFAQ, 30);
        sViewsWithIds.put(R.id.cl_faq_one, 31);
        sViewsWithIds.put(R.id.txtFaq_what_is, 32);
        sViewsWithIds.put(R.id.txtFaqWhatIsDetail, 33);
        sViewsWithIds.put(R.id.cl_faq_two, 34);
        sViewsWithIds.put(R.id.txtFaq_can_redeem_t_cash, 35);
        sViewsWithIds.put(R.id.txtFaq2Detail, 36);
        sViewsWithIds.put(R.id.cl_faq_three, 37);
        sViewsWithIds.put(R.id.txtFaq_redeem_t_cash, 38);
        sViewsWithIds.put(R.id.txtFaq3Detail, 39);
        sViewsWithIds.put(R.id.cl_faq_four, 40);
        sViewsWithIds.put(R.id.txtFaq_how_redeem_t_online, 41);
        sViewsWithIds.put(R.id.txtFaq4Detail, 42);
        sViewsWithIds.put(R.id.cl_faq_five, 43);
        sViewsWithIds.put(R.id.txtFaq_when_receieve_t_cash, 44);
        sViewsWithIds.put(R.id.txtFaq5Detail, 45);
        sViewsWithIds.put(R.id.cl_faq_six, 46);
        sViewsWithIds.put(R.id.txtFaq_how_receieve_t_cash, 47);
        sViewsWithIds.put(R.id.txtFaq6Detail, 48);
        sViewsWithIds.put(R.id.cl_faq_seven, 49);
        sViewsWithIds.put(R.id.txtFaq_can_combine_t_cash_other_coupns, 50);
        sViewsWithIds.put(R.id.txtFaq7Detail, 51);
        sViewsWithIds.put(R.id.layoutGlobalBanner, 52);
        sViewsWithIds.put(R.id.layoutJoinRewards, 53);
        sViewsWithIds.put(R.id.imgBtnDropDownTorridCash, 54);
        sViewsWithIds.put(R.id.imgBtnDropDownTorridCashWhatIs, 55);
        sViewsWithIds.put(R.id.imgBtnDropDownCanRedeemCash, 56);
        sViewsWithIds.put(R.id.imgBtnDropDownRedeemCash, 57);
        sViewsWithIds.put(R.id.imgBtnDropDownHowRedeemOnline, 58);
        sViewsWithIds.put(R.id.imgBtnDropDownWhenReceieveCash, 59);
        sViewsWithIds.put(R.id.imgBtnDropDownHowReceieveCash, 60);
        sViewsWithIds.put(R.id.imgBtnDropDownCanCombineCashOtherCoupns, 61);
    }

    /**
     * Bound from slot 2 here rather than in the superclass; like the other tagged views, its tag
     * is cleared right after.
     */
    public final RelativeLayout rootLayout;
    /**
     * Each mCallbackN forwards its clicks to onClick as number N. All are created once in the
     * constructor and reused on every rebind.
     */
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback3;
    /**
     * Bit 1 marks a new view model and bit 2 marks a full invalidation that attaches listeners.
     * The field starts with every bit set, but the constructor's invalidateAll replaces that with
     * 2. It is read and written under synchronized (this).
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback11;

    public RewardsFaqBinding(DataBindingComponent bindingComponent, View view) {
        // 62 is the slot count, one more than the highest index used (61).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 62, INCLUDES, sViewsWithIds));
    }

    public RewardsFaqBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Entries 13, 14 and 52 are the roots of included layouts; each is wrapped with bind when
        // present and passed as null when its slot is empty. The other entries are cast to their
        // view types, so a layout whose views don't match these casts fails here with
        // ClassCastException.
        super(bindingComponent, view, 0, (AppBarLayout) objects[15],
        (Button) objects[3], (RelativeLayout) objects[27],(RelativeLayout) objects[43],(RelativeLayout) objects[40],
         (RelativeLayout) objects[31], (RelativeLayout) objects[49],(RelativeLayout) objects[46],(RelativeLayout) objects[37],
         (RelativeLayout) objects[34], (RelativeLayout) objects[25],(ImageButton) objects[1],(ImageButton) objects[12],
        (ImageButton) objects[7], (ImageButton) objects[11],(ImageButton) objects[9],(ImageButton) objects[8],
        (ImageButton) objects[5], (ImageButton) objects[6],(ImageButton) objects[10],(ImageView)objects[19]
                , (ImageView) objects[26], objects[14] != null ? binding.LayoutEarnRedeemBinding.bind((View) objects[14]) : null, objects[13] != null
                ? HeaderBinding.bind((View) objects[13]) : null
            , (NestedScrollView) objects[18],(RelativeLayout) objects[0]
                , (TextView) objects[17], (Toolbar) objects[16], (TextView) objects[28],(TextView) objects[30],(TextView) objects[36]
                , (TextView) objects[39], (TextView) objects[42],(TextView) objects[45],(TextView) objects[48]
                , (TextView) objects[51], (TextView) objects[50],(TextView) objects[35],(TextView) objects[47]
                ,(TextView) objects[41], (TextView) objects[38],(TextView) objects[32],(TextView) objects[33]
                , (TextView) objects[44], (TextView) objects[24],(TextView) objects[4],(TextView) objects[23]
                , (TextView) objects[20],(TextView) objects[21], (TextView) objects[22],(View) objects[29]
                , objects[52] != null ? app.binding.HeaderBinding.bind((View) objects[52]) : null
                , (android.widget.LinearLayout) objects[53]
                , (android.widget.ImageView) objects[54]
                , (android.widget.ImageView) objects[55]
                , (android.widget.ImageView) objects[56]
                , (android.widget.ImageView) objects[57]
                , (android.widget.ImageView) objects[58]
                , (android.widget.ImageView) objects[59]
                , (android.widget.ImageView) objects[60]
                , (android.widget.ImageView) objects[61]
        )
        ;

        // Clears the binding tags that mapBindings used to find these views, since they are now
        // held in fields.
        this.joinButton.setTag(null);
        this.backButton.setTag(null);
        this.faq7Button.setTag(null);
        this.faq2Button.setTag(null);
        this.faq6Button.setTag(null);
        this.faq4Button.setTag(null);
        this.faq3Button.setTag(null);
        this.earnRedeemButton.setTag(null);
        this.faq1Button.setTag(null);
        this.faq5Button.setTag(null);
        this.rootLayout = (RelativeLayout) objects[2];
        this.rootLayout.setTag(null);
        this.rootLayout2.setTag(null);
        this.signInText.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view later.
        this.setRootTag(view);
        // The number given to each ClickHandler selects the same case in onClick; executeBindings
        // pairs each handler with one view, e.g. mCallback7 with faq3Button.
        this.mCallback8 = new ClickHandler(this, 8);
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback9 = new ClickHandler(this, 9);
        this.mCallback6 = new ClickHandler(this, 6);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback10 = new ClickHandler(this, 10);
        this.mCallback7 = new ClickHandler(this, 7);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback11 = new ClickHandler(this, 11);
        // Must run last: it requests a rebind, and executeBindings reads the callback fields that
        // are assigned only above.
        this.invalidateAll();
    }

    /**
     * Runs the view model action for the handler's number. With a null view model the tap is
     * ignored, and a number outside 1 to 11 does nothing. Example: tapping faq3Button fires
     * mCallback7, so callbackId is 7 and onFaq3Clicked runs.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        MenuEventsViewModel selectViewModel = null;
        switch (callbackId) {
            // Ids 1 to 4 come from backButton, joinButton, signInText and earnRedeemButton, in
            // that order.
            case 1: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onBackClicked();
                }
            }
            break;
            case 2: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onJoinTorridRewardClicked();
                }
            }
            break;
            case 3: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onSignInClicked();
                }
            }
            break;
            case 4: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onEarnRedeemClicked();
                }
            }
            break;
            // Ids 5 to 11 come from faq1Button through faq7Button, and each one calls the FAQ
            // method whose number is four lower.
            case 5: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onFaq1Clicked();
                }
            }
            break;
            case 6: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onFaq2Clicked();
                }
            }
            break;

            case 7: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onFaq3Clicked();
                }

            }
            break;
            case 8: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onFaq4Clicked();
                }
            }
            break;
            case 9: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onFaq5Clicked();
                }
            }
            break;
            case 10: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onFaq6Clicked();
                }
            }
            break;
            case 11: {
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onFaq7Clicked();
                }
            }
            break;
        }
    }

    /**
     * The dirty bits are taken and reset under the lock, so a change flagged while listeners are
     * being attached is kept for the next pass instead of lost.
     */
    @Override
    public void executeBindings() {
        long mCurrentDirty;
        synchronized (this) {
            mCurrentDirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Listeners are attached only on a full invalidation (bit 2). A view model change sets
        // only bit 1 and leaves the listeners already attached, since they look up the view model
        // when clicked.
        if ((mCurrentDirty & 2L) != 0) {
            this.joinButton.setOnClickListener(this.mCallback2);
            this.backButton.setOnClickListener(this.mCallback1);
            this.faq7Button.setOnClickListener(this.mCallback11);
            this.faq2Button.setOnClickListener(this.mCallback6);
            this.faq6Button.setOnClickListener(this.mCallback10);
            this.faq4Button.setOnClickListener(this.mCallback8);
            this.faq3Button.setOnClickListener(this.mCallback7);
            this.earnRedeemButton.setOnClickListener(this.mCallback4);
            this.faq1Button.setOnClickListener(this.mCallback5);
            this.faq5Button.setOnClickListener(this.mCallback9);
            this.signInText.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Overwrites the flags with bit 2, which alone covers everything executeBindings does.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Nothing observable is tracked (the local field count passed up is 0), so no field change
     * ever calls for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts only BR.viewModel and casts the value to MenuEventsViewModel; a value of another
     * type throws ClassCastException. Any other id returns false, so the caller knows the variable
     * was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((MenuEventsViewModel) value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the model in the inherited field, marks bit 1, notifies observers of BR.viewModel,
     * then asks for a rebind. Setting null makes every later tap a no-op.
     */
    @Override
    public void setViewModel(MenuEventsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
