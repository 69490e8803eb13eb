/*
 * Collects every view of an order summary panel and passes them to the base binding. These run
 * from promo code entry and discount rows through shipping, tax and round-up to the estimated
 * totals. viewIdMap gives each view id a slot, mapBindings fills a 60-entry array from the root,
 * and the second constructor casts each slot and hands it on. No variables are bound, so the only
 * state is the dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.torrid.android.R;

@SuppressWarnings("unchecked")
public class OrderSummaryBinding extends BaseOrderSummaryBinding {

	@Nullable
	public static final IncludedLayouts includes = null;

	@Nullable
	public static final SparseIntArray viewIdMap;
	static {
		// Slots run from 1 to 59 with no gaps, and slot 0 is left for the root layout. A new view
		// needs the next free slot and a matching rise in the count given to mapBindings.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.tvOrderSummary, 1);
		viewIdMap.put(R.id.tvEditCart, 2);
		viewIdMap.put(R.id.tvOriginalTotal, 3);
		viewIdMap.put(R.id.tvOriginalTotalCharges, 4);
		viewIdMap.put(R.id.tvTodaysSavings, 5);
		viewIdMap.put(R.id.tvTodaysSavingsCharges, 6);
		viewIdMap.put(R.id.tvSubTotal, 7);
		viewIdMap.put(R.id.tvSubTotalCharges, 8);
		viewIdMap.put(R.id.tvPromoCodeApplied, 9);
		viewIdMap.put(R.id.editInputPromo, 10);
		viewIdMap.put(R.id.btnApply, 11);
		viewIdMap.put(R.id.tVAddToBagError, 12);
		viewIdMap.put(R.id.tvInvalidPromo, 13);
		viewIdMap.put(R.id.recyclerViewPromos, 14);
		viewIdMap.put(R.id.tVErrorPromo, 15);
		viewIdMap.put(R.id.rlTorridDiscount, 16);
		viewIdMap.put(R.id.tvTorridDiscount, 17);
		viewIdMap.put(R.id.tvDiscountCharges, 18);
		viewIdMap.put(R.id.rlGiftCard, 19);
		viewIdMap.put(R.id.tvGiftCards, 20);
		viewIdMap.put(R.id.tvGiftCharges, 21);
		viewIdMap.put(R.id.rvDiscount, 22);
		viewIdMap.put(R.id.rlDiscountRewards, 23);
		viewIdMap.put(R.id.tvReward, 24);
		viewIdMap.put(R.id.tvRewardCharges, 25);
		viewIdMap.put(R.id.rlDiscountTorridCash, 26);
		viewIdMap.put(R.id.tvTorridCash, 27);
		viewIdMap.put(R.id.tvTorridCashCharges, 28);
		viewIdMap.put(R.id.rlShippingInfo, 29);
		viewIdMap.put(R.id.tvShippingInfo, 30);
		viewIdMap.put(R.id.imgViewShippingInfo, 31);
		viewIdMap.put(R.id.tvShippingCharges, 32);
		viewIdMap.put(R.id.rlShippingDiscount, 33);
		viewIdMap.put(R.id.tvShippingDiscount, 34);
		viewIdMap.put(R.id.tvShippingDiscountCharges, 35);
		viewIdMap.put(R.id.rlDiscount, 36);
		viewIdMap.put(R.id.tvDiscount, 37);
		viewIdMap.put(R.id.tvDiscountValue, 38);
		viewIdMap.put(R.id.rlRdfTax, 39);
		viewIdMap.put(R.id.tvRdfTax, 40);
		viewIdMap.put(R.id.tvRdfTaxCharges, 41);
		viewIdMap.put(R.id.rlTax, 42);
		viewIdMap.put(R.id.tvTax, 43);
		viewIdMap.put(R.id.imgViewTaxInfo, 44);
		viewIdMap.put(R.id.tvTaxCharges, 45);
		viewIdMap.put(R.id.rlRoundUpParent, 46);
		viewIdMap.put(R.id.rlRoundUp, 47);
		viewIdMap.put(R.id.chkRoundUp, 48);
		viewIdMap.put(R.id.imgViewRoundUpInfo, 49);
		viewIdMap.put(R.id.tvRoundUp, 50);
		viewIdMap.put(R.id.div_estimated_order, 51);
		viewIdMap.put(R.id.tvEstimatedOrder, 52);
		viewIdMap.put(R.id.tvEstimatedCharges, 53);
		viewIdMap.put(R.id.tvTotalSavings, 54);
		viewIdMap.put(R.id.tvTotalSavingsCharges, 55);
		viewIdMap.put(R.id.tvEstTCEarned, 56);
		viewIdMap.put(R.id.tvEstTCEarnedCharges, 57);
		viewIdMap.put(R.id.tvEarn, 58);
		viewIdMap.put(R.id.tvFindOut, 59);
	}
	/**
	 * Starts at -1, but the constructor's invalidateAll replaces it with 1 before any binding pass
	 * can run.
	 */
	public long mDirtyFlags = -1L;
	// views
	@NonNull
	public final ConstraintLayout rootLayout;

	public OrderSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count 60 covers slot 0 for the root plus slots 1 to 59 from viewIdMap, so it must
		// stay one above the highest mapped slot.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 60, includes, viewIdMap));
	}
	public OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, not slot order: slot 11
		// (btnApply) comes first, then 48 (chkRoundUp), then 51 (div_estimated_order). Moving one
		// shifts later views into the wrong fields or fails a cast. For example, a RelativeLayout
		// slot passed where (TextView) is applied throws ClassCastException.
		super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (MaterialCheckBox) bindings[48]
            , (View) bindings[51]
            , (TextInputEditText) bindings[10]
            , (ImageView) bindings[49]
            , (AppCompatImageView) bindings[31]
            , (ImageView) bindings[44]
            , (RecyclerView) bindings[14]
            , (RelativeLayout) bindings[36]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[39]
            , (ConstraintLayout) bindings[47]
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[33]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[42]
            , (RelativeLayout) bindings[16]
            , (RecyclerView) bindings[22]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[37]
            , (TextView) bindings[18]
            , (TextView) bindings[38]
            , (TextView) bindings[58]
            , (TextView) bindings[2]
            , (TextView) bindings[56]
            , (TextView) bindings[57]
            , (TextView) bindings[53]
            , (TextView) bindings[52]
            , (TextView) bindings[59]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[50]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[30]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[43]
            , (TextView) bindings[45]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[17]
            , (TextView) bindings[54]
            , (TextView) bindings[55]
            );
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The root's tag is cleared, and then setRootTag stores this binding on the root view so
		// the root can be mapped back to this object.
		this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind. Since nothing is bound, that later pass
        // only clears the flag.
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
		// Locks on this object, the same lock invalidateAll and executeBindings use, so a flag
		// written on one thread is seen by a check on another.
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
			// Only the flag is reset, because with no variables there are no view values to push.
			mDirtyFlags = 0;
		}
	}
}
