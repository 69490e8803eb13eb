/*
 * Binds a rewards screen made of a toolbar with title, info and home views, a rewards list, a
 * loader, an error text, and a scroll view. The scroll view holds the cash amount and period
 * texts, an earn and redeem block, a learn-more link and a start-shopping button. mapBindings
 * fills 21 slots, with the root and main layout in slots 0 and 1, and the constructor casts or
 * re-binds the rest for the base binding. Only a dirty flag is tracked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.R;

@SuppressWarnings("unchecked")
public class RewardsBinding4 extends BaseRewardsBinding {

	@Nullable
	public static final IncludedLayouts includes = null;

	@Nullable
	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		// Slots 2 to 20 map by id. Slot 1, the main layout, has no entry, and the constructor
		// casts it and clears its tag.
		viewIdMap.put(R.id.toolBar, 2);
		viewIdMap.put(R.id.rewardsListing, 3);
		viewIdMap.put(R.id.loader, 4);
		viewIdMap.put(R.id.dividerTopPortion, 5);
		viewIdMap.put(R.id.tvTcShowApiError, 6);
		viewIdMap.put(R.id.svRewards, 7);
		viewIdMap.put(R.id.tCashPointsLayout, 8);
		viewIdMap.put(R.id.tvTorridCashAmount, 9);
		viewIdMap.put(R.id.tv_tc_period_title, 10);
		viewIdMap.put(R.id.tv_tc_active_period, 11);
		viewIdMap.put(R.id.earnRedeemLayout, 12);
		viewIdMap.put(R.id.learn_more_tc, 13);
		viewIdMap.put(R.id.dividerLearnMoreAndButton, 14);
		viewIdMap.put(R.id.btnStartShoppingInTC, 15);
		viewIdMap.put(R.id.toolbarTitle, 16);
		viewIdMap.put(R.id.infoIcon, 17);
		viewIdMap.put(R.id.homeButton, 18);
		viewIdMap.put(R.id.tvDescription, 19);
		viewIdMap.put(R.id.tvTitle, 20);
	}
	public long mDirtyFlags = -1L;
	// views
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final LinearLayout mainLayout;

	public RewardsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIdMap));
	}
	public RewardsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's order, not slot order: the button in slot 15
		// comes first, then the dividers in slots 14 and 5.
		super(bindingComponent, root, 0
            , (Button) bindings[15]
            , (View) bindings[14]
            , (View) bindings[5]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (LottieAnimationView) bindings[4]
            , bindings[3] != null ? app.binding.AccountRewardsBinding2.bind((View) bindings[3]) : null
            , (NestedScrollView) bindings[7]
            , (LinearLayout) bindings[8]
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
                , bindings[16] != null ? app.binding.ToolbarTitleBinding.bind((View) bindings[16]) : null
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
        );
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.mainLayout = (LinearLayout) bindings[1];
		// Both views that are not in the base binding have their tags cleared before setRootTag
		// records this binding on the root.
		this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1L;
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
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
