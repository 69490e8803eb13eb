/*
 * Builds the payment screen binding from an inflated view tree. Static tables map layout ids and
 * four includes to slots in a 73-entry array that mapBindings fills. The private constructor turns
 * those slots into views or nested bindings, points the order summary's promo and error fields at
 * the promo row, and registers the four include bindings as contained. Dirty bits track the view
 * model (0x1), the address view model (0x2) and full invalidation (0x4). Each executeBindings pass
 * wires click listeners from the view model when 0x1 or 0x4 is set, then runs the four included
 * bindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.AddressFormBindingBase;
import app.binding.HeaderBinding;
import checkout.CreateAddressViewModel;
import checkout.PaymentViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_payment layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class PaymentFragmentBindingImpl extends PaymentFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 73 matches the slot count passed to mapBindings. Slots 11, 19, 25 and 37 are filled
        // with the include bindings themselves, which is why the constructor casts them to binding
        // types instead of calling bind().
        sIncludes = new ViewDataBinding.IncludedLayouts(73);
        // The scrolled step (the scroll view's one child, tagged binding_72) holds the includes.
        sIncludes.setIncludes(72,
            new String[] {"layout_guest_user_info", "layout_torrid_rewards", "layout_guest_user_info", "layout_guest_user_info"},
            new int[] {11, 19, 25, 37},
            new int[] {R.layout.layout_guest_user_info, R.layout.layout_torrid_rewards, R.layout.layout_guest_user_info, R.layout.layout_guest_user_info});
        // Each id maps to a fixed slot; slot 0 is the root, slot 72 the tagged container, and the
        // include slots are absent. An added id needs a free slot, a larger array size in both
        // places and a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutOrderSummary, 1);
        sViewsWithIds.put(R.id.txtNotAppliedGc, 2);
        sViewsWithIds.put(R.id.txtAppliedGc, 3);
        sViewsWithIds.put(R.id.tvFullName, 4);
        sViewsWithIds.put(R.id.contentContainer, 5);
        sViewsWithIds.put(R.id.tvAddress, 6);
        sViewsWithIds.put(R.id.tvPhone, 7);
        sViewsWithIds.put(R.id.layoutSavedAddress, 8);
        sViewsWithIds.put(R.id.layoutNoAddress, 9);
        sViewsWithIds.put(R.id.layoutAddressForm, 10);
        sViewsWithIds.put(R.id.layoutGlobalBanner, 12);
        sViewsWithIds.put(R.id.layoutRewards, 13);
        sViewsWithIds.put(R.id.layoutLoyalty, 14);
        sViewsWithIds.put(R.id.layoutHeader, 15);
        sViewsWithIds.put(R.id.layoutSummary, 16);
        sViewsWithIds.put(R.id.layoutTorridCash, 17);
        sViewsWithIds.put(R.id.vLine, 18);
        sViewsWithIds.put(R.id.lblInvalidCoupon, 20);
        sViewsWithIds.put(R.id.savedAddressLayout, 21);
        sViewsWithIds.put(R.id.orderSummary, 22);
        sViewsWithIds.put(R.id.rewardsLayout, 23);
        sViewsWithIds.put(R.id.addressForm, 24);
        sViewsWithIds.put(R.id.recyclerViewGiftCard, 26);
        sViewsWithIds.put(R.id.recyclerViewPaymentMethods, 27);
        sViewsWithIds.put(R.id.summaryLayout, 28);
        sViewsWithIds.put(R.id.cardOptions, 29);
        sViewsWithIds.put(R.id.googlePayPanel, 30);
        sViewsWithIds.put(R.id.giftCardPanel, 31);
        sViewsWithIds.put(R.id.cardPanel, 32);
        sViewsWithIds.put(R.id.paymentSummaryPanel, 33);
        sViewsWithIds.put(R.id.bottomBarBinding, 34);
        sViewsWithIds.put(R.id.cardSectionBinding, 35);
        sViewsWithIds.put(R.id.continueButton, 36);
        sViewsWithIds.put(R.id.progressBar, 38);
        sViewsWithIds.put(R.id.progressBackground, 39);
        sViewsWithIds.put(R.id.summary, 40);
        sViewsWithIds.put(R.id.revolve, 41);
        sViewsWithIds.put(R.id.shippingAddressError, 42);
        sViewsWithIds.put(R.id.payments, 43);
        sViewsWithIds.put(R.id.rewardCard, 44);
        sViewsWithIds.put(R.id.layoutGooglePay, 45);
        sViewsWithIds.put(R.id.header, 46);
        sViewsWithIds.put(R.id.shippingSummary, 47);
        sViewsWithIds.put(R.id.billingSummary, 48);
        sViewsWithIds.put(R.id.layoutCreditCard, 49);
        sViewsWithIds.put(R.id.toggleSwipeButton, 50);
        sViewsWithIds.put(R.id.appliedGiftCards, 51);
        sViewsWithIds.put(R.id.backPayIcon, 52);
        sViewsWithIds.put(R.id.paymentContent, 53);
        sViewsWithIds.put(R.id.actionButton, 54);
        sViewsWithIds.put(R.id.addressText, 55);
        sViewsWithIds.put(R.id.addressView, 56);
        sViewsWithIds.put(R.id.btnChangeAddressBilling, 57);
        sViewsWithIds.put(R.id.paymentCardLayout, 58);
        sViewsWithIds.put(R.id.layoutBillingAddress, 59);
        sViewsWithIds.put(R.id.layoutPaymentHeader, 60);
        sViewsWithIds.put(R.id.tvPaymentMethodsTitle, 61);
        sViewsWithIds.put(R.id.btnContinue, 62);
        sViewsWithIds.put(R.id.layoutOtherPayments, 63);
        sViewsWithIds.put(R.id.layoutSavedCard, 64);
        sViewsWithIds.put(R.id.layoutNoChanges, 65);
        sViewsWithIds.put(R.id.recyclerViewAppliedGiftCards, 66);
        sViewsWithIds.put(R.id.btnEditBillingAddress, 67);
        sViewsWithIds.put(R.id.tvBillingAddress, 68);
        sViewsWithIds.put(R.id.layoutBillingAddressSummary, 69);
        sViewsWithIds.put(R.id.layoutCash, 70);
        sViewsWithIds.put(R.id.imgLoyaltyTag, 71);
    }

    public PaymentFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills slots 0 through 72 from the tags, the id table
        // and the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }

    private PaymentFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order; 0 local fields means no
        // observable is watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , LayoutOrderSummaryBinding.bind((View) bindings[1])
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , LayoutAddressFormBinding.bind((View) bindings[10])
            , (AddressFormBindingBase) bindings[11]
            , HeaderBinding.bind((View) bindings[12])
            , LayoutRewardsBinding.bind((View) bindings[13])
            , LayoutLoyaltyBinding.bind((View) bindings[14])
            , LayoutHeaderBinding.bind((View) bindings[15])
            , LayoutSummaryBinding.bind((View) bindings[40]) // layoutSummary: the promo row a user sees (summary), where the step's watcher and Apply listen
            , LayoutTorridCashBinding.bind((View) bindings[17])
            , (View) bindings[18]
            , (LayoutTorridRewardsBinding) bindings[19]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[21]
            , LayoutOrderSummaryBinding.bind((View) bindings[1]) // orderSummary: the step's one summary too, its original total's word beside the amount
            , LayoutRewardsLayoutBinding.bind((View) bindings[23])
            , LayoutAddressFormBinding.bind((View) bindings[24])
            , (AddressFormBindingBase) bindings[25]
            , (RecyclerView) bindings[26]
            , (RecyclerView) bindings[27]
            , (LinearLayout) bindings[28]
            , LayoutCardOptionsBinding.bind((View) bindings[29])
            , (View) bindings[30]
            , (View) bindings[31]
            , (View) bindings[32]
            , (View) bindings[33]
            , LayoutBottomBarBinding.bind((View) bindings[34])
            , LayoutCardSectionBinding.bind((View) bindings[35])
            , (View) bindings[36]
            , (AddressFormBindingBase) bindings[37]
            , (View) bindings[38]
            , (View) bindings[39]
            , LayoutSummaryBinding.bind((View) bindings[40])
            , LayoutRevolveBinding.bind((View) bindings[41])
            , (TextView) bindings[42]
            , (RecyclerView) bindings[43]
            , (View) bindings[44]
            , LayoutGooglePayBinding.bind((View) bindings[45])
            , LayoutHeaderBinding.bind((View) bindings[46])
            , LayoutShippingSummaryBinding.bind((View) bindings[47])
            , LayoutBillingSummaryBinding.bind((View) bindings[48])
            , LayoutCreditCardBinding.bind((View) bindings[49])
            , (CheckBox) bindings[50]
            , (RecyclerView) bindings[51]
            , (View) bindings[52]
            , LayoutPaymentContentBinding.bind((View) bindings[53])
            , (View) bindings[54]
            , (TextView) bindings[55]
            , (View) bindings[56]
            , (Button) bindings[57]
            , LayoutPaymentCardLayoutBinding.bind((View) bindings[58])
            , LayoutBillingAddressBinding.bind((View) bindings[59])
            , LayoutPaymentHeaderBinding.bind((View) bindings[60])
            , (TextView) bindings[61]
            , (Button) bindings[62]
            , (LinearLayout) bindings[63]
            , LayoutSavedCardBinding.bind((View) bindings[64])
            , (LinearLayout) bindings[65]
            , (RecyclerView) bindings[66]
            , (Button) bindings[67]
            , (TextView) bindings[68]
            , (LinearLayout) bindings[69]
            , LayoutCashBinding.bind((View) bindings[70])
            , (ImageView) bindings[71]
            );
        // Order matters: these two lines hide the summary's own promo views before the next line
        // repoints the field. Swapped, the promo row's field would be the one hidden.
        layoutOrderSummary.editInputPromo.setVisibility(View.GONE); // the summary's own promo field and Apply: the step takes a code in its promo row
        layoutOrderSummary.btnApply.setVisibility(View.GONE);
        layoutOrderSummary.editInputPromo = summary.editInputPromo; // the code the step reads and sends is the shown row's
        // findViewById searches summary's root and its descendants, so both error fields get the
        // same view, or null if that layout has no tvCouponError.
        layoutOrderSummary.tvCouponError = layoutOrderSummary.tvInvalidCode = summary.getRoot().findViewById(R.id.tvCouponError); // the step's refusal shows at that row
        // Contained bindings pass their rebind requests up to this binding, whose executeBindings
        // then runs them through executeBindingsOn.
        setContainedBinding(this.layoutAddress);
        setContainedBinding(this.layoutTorridRewards);
        setContainedBinding(this.addressLayout);
        setContainedBinding(this.layoutGuestUserInfo);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[72]).setTag(null);
        // setRootTag lets the data binding utilities find this binding from the root view;
        // invalidateAll then schedules the first pass with bit 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than OR-ing it, so pending 0x1 or 0x2 bits are dropped. Bit 0x4
            // alone still takes the listener branch, since 0x4 & 0x5 = 0x4. Each include binding
            // is then invalidated, so the next pass redraws them too.
            mDirtyFlags = 0x4L;
        }
        layoutAddress.invalidateAll();
        layoutTorridRewards.invalidateAll();
        addressLayout.invalidateAll();
        layoutGuestUserInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first, then each contained binding in this order; the first one with work ends
        // the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAddress.hasPendingBindings()) {
            return true;
        }
        if (layoutTorridRewards.hasPendingBindings()) {
            return true;
        }
        if (addressLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutGuestUserInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled; any other id, whatever the object, returns false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that viewModel changed; the rebind that
        // follows rewires the listeners.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAddressViewModel(@Nullable CreateAddressViewModel addressViewModel) {
        this.mAddressViewModel = addressViewModel;
        synchronized(this) {
            // Bit 0x2 falls outside the 0x5 mask in executeBindings. A pass caused only by this
            // setter, with 0x2 & 0x5 = 0, skips the listener block and just runs the include
            // bindings.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include bindings get the same owner, so lifecycle-aware values they observe follow
        // this screen's owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutAddress.setLifecycleOwner(lifecycleOwner);
        layoutTorridRewards.setLifecycleOwner(lifecycleOwner);
        addressLayout.setLifecycleOwner(lifecycleOwner);
        layoutGuestUserInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no watched field change needs a rebind; this binding
        // registers none.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags under the lock keeps a bit set by another thread
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The gift card row's labels open the gift card sheet, the Google Pay row starts Google Pay
        // (bit 1: a new view model, bit 3: a full rebind).
        if ((dirtyFlags & 0x5L) != 0) {
            // Read once into a local, so every lambda below calls the same model, while a null
            // model sets null listeners and clears those from an earlier pass. For example, after
            // setViewModel(vm) the flags are 0x1, and 0x1 & 0x5 = 0x1, so both gift card labels
            // share one listener calling vm.
            PaymentViewModel viewModel = mViewModel;
            View.OnClickListener giftCardClick = viewModel == null ? null : v -> viewModel.onPaymentGiftCardClicked();
            txtNotAppliedGc.setOnClickListener(giftCardClick);
            txtAppliedGc.setOnClickListener(giftCardClick);
            layoutGooglePay.getRoot().setOnClickListener(viewModel == null ? null : v -> viewModel.onGooglePayClicked());
        }
        // These run on every pass, whatever the flags, after the listener block.
        executeBindingsOn(layoutAddress);
        executeBindingsOn(layoutTorridRewards);
        executeBindingsOn(addressLayout);
        executeBindingsOn(layoutGuestUserInfo);
    }

    /**
     * Overwritten with 0x4 by invalidateAll at the end of the constructor, so right after
     * construction the flags equal 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
