/*
 * Connects a rewards screen layout to a WelcomeViewModel. The constructor maps the view tree into
 * an indexed array, hands most entries to the base class, keeps the root and two arrow images
 * itself, and creates seven click listeners keyed by source id. invalidateAll and setViewModel set
 * dirty bits and request a rebind. executeBindings clears those bits and, when the full-invalidate
 * bit is set, attaches the listeners to the five buttons and two arrows. onClick dispatches a
 * source id to the matching view-model method.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import checkout.WelcomeViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

public class RewardsBinding extends RewardsBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are layout ids and values are slots in the array built by mapBindings. Slots 0 to 7
        // are not in this map; they hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 25 hold included header layouts, which the constructor wraps with
        // HeaderBinding.bind when they are present.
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
        sViewsWithIds.put(R.id.layoutGlobalBanner, 25);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imgBackArrow;
    @NonNull
    public final ImageView imgNextArrow;
    // listeners
    @Nullable
    public final View.OnClickListener onClickListener3;
    @Nullable
    public final View.OnClickListener onClickListener6;
    @Nullable
    public final View.OnClickListener onClickListener4;
    @Nullable
    public final View.OnClickListener onClickListener7;
    @Nullable
    public final View.OnClickListener onClickListener1;
    @Nullable
    public final View.OnClickListener onClickListener5;
    @Nullable
    public final View.OnClickListener onClickListener2;

    public RewardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one more than the highest slot index, 25, so every mapped entry fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public RewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries are cast by position, so each slot number must match the widget type at that id.
        // The 0 passed first is the observed local field count, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[2]
            , (Button) bindings[6]
            , (TextView) bindings[3]
            , (ImageButton) bindings[1]
            , (ImageView) bindings[15]
            , (ImageView) bindings[12]
            , (ImageView) bindings[23]
            , (ImageView) bindings[18]
            , (bindings[8]) != null ? HeaderBinding.bind((View) bindings[8]) : null
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[10]
            , (Toolbar) bindings[9]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[11]
                , bindings[25] != null ? app.binding.HeaderBinding.bind((View) bindings[25]) : null
        );
        // These buttons and the three views below come from slots 0 to 7, outside sViewsWithIds,
        // and their tags are cleared once mapping has found them.
        this.btnFindOutMore.setTag(null);
        this.btnJoinRewards.setTag(null);
        this.btnApply.setTag(null);
        this.btnSignIn.setTag(null);
        this.btnBack.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imgBackArrow = (ImageView) bindings[5];
        this.imgBackArrow.setTag(null);
        this.imgNextArrow = (ImageView) bindings[7];
        this.imgNextArrow.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener4 = new ClickHandler(this, 4);
        // Source ids run from 1 to 7 and must match the cases in onClick. For example, listener 4
        // goes on btnFindOutMore and its click is handled by case 4, onFindOutMoreClicked.
        onClickListener6 = new ClickHandler(this, 6);
        onClickListener2 = new ClickHandler(this, 2);
        onClickListener3 = new ClickHandler(this, 3);
        onClickListener5 = new ClickHandler(this, 5);
        onClickListener1 = new ClickHandler(this, 1);
        onClickListener7 = new ClickHandler(this, 7);
        // Runs last so the listener fields exist before executeBindings reads them. The flag field
        // starts with every bit set, and because instance initialisers run before this body, this
        // call narrows it to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending viewModel bit 0x1 is dropped.
                // Nothing is lost, because the 0x2 pass re-attaches listeners that read the view
                // model at click time.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and leaves state alone, and a
        // value of another type passed with that id throws a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WelcomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 on its own does not make executeBindings reattach listeners. None is needed,
            // because onClick reads this.viewModel on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    // Listener Stub Implementations
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // Each case copies the field into a local and skips the call when it is null, so clicks
        // before a view model is set do nothing. The arrow images map to how-to-earn (5) and
        // reward detail (7).
        switch(sourceId) {
            case 4: {
                WelcomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFindOutMoreClicked();
                }
                break;
            }
            case 2: {
                WelcomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onJoinRewardClicked();
                }
                break;
            }
            case 6: {
                WelcomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onApplyClicked();
                }
                break;
            }
            case 3: {
                WelcomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSignInClicked();
                }
                break;
            }
            case 1: {
                WelcomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 7: {
                WelcomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onViewRewardDetailClicked();
                }
                break;
            }
            case 5: {
                WelcomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onHowToEarnClicked();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock. A change made while views update then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setViewModel alone the flags are 0x1, this test fails and nothing is
        // touched. After invalidateAll they are 0x2 and all seven listeners are set.
        if ((dirtyFlags & 0x2L) != 0) {

                this.btnFindOutMore.setOnClickListener(onClickListener4);
                this.btnJoinRewards.setOnClickListener(onClickListener2);
                this.btnApply.setOnClickListener(onClickListener6);
                this.btnSignIn.setOnClickListener(onClickListener3);
                this.btnBack.setOnClickListener(onClickListener1);
                this.imgBackArrow.setOnClickListener(onClickListener5);
                this.imgNextArrow.setOnClickListener(onClickListener7);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
