/*
 * Binds the checkout shipping screen. It pulls 91 view slots out of the inflated layout, passes
 * them to CheckoutBinding and keeps five included sub-bindings in step with itself. Setters for
 * the two view models and change callbacks from observed fields OR a bit into mDirtyFlags and ask
 * for a rebind. executeBindings then takes those bits, re-reads only the view-model fields whose
 * bits are set, pushes them into the views and finally runs the included bindings. Taps and edits
 * flow back through numbered handlers into onClick and onTextChanged, through inverse listeners
 * that write view state into the view model's observable fields, and through lambdas that call the
 * view model directly. Listeners are wired only on a pass carrying the 0x400 bit, which
 * invalidateAll sets and the constructor calls last.
 */
package app.binding;

import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ActionCallbackHandler;
import callback.ClickHandler;
import checkout.CheckoutViewModel2;
import checkout.CreateAddressViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Implements both callback interfaces so the handler objects built in the constructor can route
 * clicks and text edits back into onClick and onTextChanged by their id.
 */
public class CheckoutShippingBinding extends CheckoutBinding implements ClickHandler.ClickCallback, ActionCallbackHandler.ChangeListener  {

    /**
     * Describes the layouts included inside this one; mapBindings reads it, and all instances
     * share it.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 91 must match the slot count passed to mapBindings, since slot indices run from
        // 0 to 90.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(91);
        // The container at slot 3 includes five layouts, which land in slots 15 to 19 in the given
        // order; the constructor casts those same slots to the included binding types, for example
        // slot 15 to ShipOptionsBaseBinding and slot 19 to BaseOrderSummaryBinding.
        sIncludes.setIncludes(3, new String[]{"shipping_option_layout", "layout_guest_user_info", "layout_shipping_info", "layout_pickup_store", "layout_order_summary_checkout"},
                new int[]{15, 16, 17, 18, 19},
                new int[]{R.layout.shipping_option_layout, R.layout.layout_guest_user_info, R.layout.layout_shipping_info, R.layout.layout_pickup_store, R.layout.layout_order_summary_checkout});
        // Maps each view id to its slot in the bindings array, so that mapBindings places, for
        // example, the view with id btnContinue at index 42, where the constructor expects it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 12);
        sViewsWithIds.put(R.id.layoutRewards, 13);
        sViewsWithIds.put(R.id.layoutUserInfo, 14);
        sViewsWithIds.put(R.id.toolBar, 20);
        sViewsWithIds.put(R.id.tVTitle, 21);
        sViewsWithIds.put(R.id.layoutProgressBar, 22);
        sViewsWithIds.put(R.id.div_progress_bar_header, 23);
        sViewsWithIds.put(R.id.txtInfo, 24);
        sViewsWithIds.put(R.id.layoutGuest, 25);
        sViewsWithIds.put(R.id.rLayoutGuest, 26);
        sViewsWithIds.put(R.id.inputEmail, 27);
        sViewsWithIds.put(R.id.lblEmailError, 28);
        sViewsWithIds.put(R.id.txtUserName, 29);
        sViewsWithIds.put(R.id.imgViewUserType, 30);
        sViewsWithIds.put(R.id.rLayoutShipping, 31);
        sViewsWithIds.put(R.id.shipIcon, 32);
        sViewsWithIds.put(R.id.txtShipping, 33);
        sViewsWithIds.put(R.id.txtShippingCount, 34);
        sViewsWithIds.put(R.id.recyclerView, 35);
        sViewsWithIds.put(R.id.rvShippingType, 36);
        sViewsWithIds.put(R.id.contentContainer, 37);
        sViewsWithIds.put(R.id.tvShippingNotAvailable, 38);
        sViewsWithIds.put(R.id.dividerView2, 39);
        sViewsWithIds.put(R.id.bottomCard, 40);
        sViewsWithIds.put(R.id.loader, 41);
        sViewsWithIds.put(R.id.btnContinue, 42);
        sViewsWithIds.put(R.id.addressSection, 43);
        sViewsWithIds.put(R.id.guestInfoLayout, 44);
        sViewsWithIds.put(R.id.insiderInfoLayout, 45);
        sViewsWithIds.put(R.id.tvInsiderTitle, 46);
        sViewsWithIds.put(R.id.cbOptInEmail, 47);
        sViewsWithIds.put(R.id.rvCartItems, 48);
        sViewsWithIds.put(R.id.layoutShippingItems, 49);
        sViewsWithIds.put(R.id.chkBilling, 50);
        sViewsWithIds.put(R.id.layoutBilling, 51);
        sViewsWithIds.put(R.id.layoutShippingDetails, 52);
        sViewsWithIds.put(R.id.txtShippingItemsCount, 53);
        sViewsWithIds.put(R.id.txtShippingTitle, 54);
        sViewsWithIds.put(R.id.tvMemberTier, 55);
        sViewsWithIds.put(R.id.ivMemberTierTag, 56);
        sViewsWithIds.put(R.id.tvCustomerName, 57);
        sViewsWithIds.put(R.id.progressLoader, 58);
        sViewsWithIds.put(R.id.layoutNoShippingMethods, 59);
        sViewsWithIds.put(R.id.layoutEditAddress, 60);
        sViewsWithIds.put(R.id.topLayout, 61);
        sViewsWithIds.put(R.id.layoutDeliveryOption, 62);
        sViewsWithIds.put(R.id.layoutStore, 63);
        sViewsWithIds.put(R.id.layoutGlobalBanner, 64);
        sViewsWithIds.put(R.id.layoutBopisItems, 65);
        sViewsWithIds.put(R.id.layoutShipping, 66);
        sViewsWithIds.put(R.id.selectedAddressLayout, 67);
        sViewsWithIds.put(R.id.layoutPlaceOrderBottom, 68);
        sViewsWithIds.put(R.id.layoutGuestForm, 69);
        sViewsWithIds.put(R.id.layoutShippingOptions, 70);
        sViewsWithIds.put(R.id.layoutOrderSummary, 71);
        sViewsWithIds.put(R.id.layoutPickUp, 72);
        sViewsWithIds.put(R.id.layoutDeliveryOptions, 73);
        sViewsWithIds.put(R.id.layoutShippingAddress, 74);
        sViewsWithIds.put(R.id.layoutShippingMethod, 75);
        sViewsWithIds.put(R.id.pickupStoreLayout, 76);
        sViewsWithIds.put(R.id.rewardsLayout, 77);
        sViewsWithIds.put(R.id.shippingAddressLayout, 78);
        sViewsWithIds.put(R.id.orderSummary, 79);
        sViewsWithIds.put(R.id.layoutInsiderAddress, 80);
        sViewsWithIds.put(R.id.layoutStoreItems, 81);
        sViewsWithIds.put(R.id.billingAddressContainer, 82);
        sViewsWithIds.put(R.id.shippingMethodsRow, 83);
        sViewsWithIds.put(R.id.layoutShipTo, 84);
        sViewsWithIds.put(R.id.layoutShippingMethods, 85);
        sViewsWithIds.put(R.id.layoutPickupMessages, 86);
        sViewsWithIds.put(R.id.layoutPromo, 87);
        sViewsWithIds.put(R.id.layoutInsiderInfo, 88);
        sViewsWithIds.put(R.id.expandIcon, 89);
    }

    /**
     * Container at slot 3 that hosts the five included layouts; it is held here rather than in the
     * base class.
     */
    public final LinearLayout mboundView3;
    /**
     * Each callback is built in the constructor with an id, and that id, not the field's name,
     * picks the case in onClick or onTextChanged; for example, mCallback64 carries 6.
     */
    public final View.OnClickListener mCallback64;
    public final View.OnClickListener mCallback60;
    public final View.OnClickListener mCallback65;
    public final TextViewBindingAdapter.AfterTextChanged mCallback61;
    public final View.OnClickListener mCallback62;
    public final View.OnClickListener mCallback63;
    public final View.OnClickListener mCallback59;

    /**
     * mapBindings walks the view tree under root and fills a 91-slot array, which the next
     * constructor reads by index.
     */
    public CheckoutShippingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }

    public CheckoutShippingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable ids this binding may register, matching cases 0
        // to 7 in onFieldChange. Each cast assumes the view at that slot has that class, so a
        // layout change that alters a view's type fails here with ClassCastException. The
        // null-checked bind calls instead yield a null field when a slot is empty.
        super(bindingComponent, root, 8
                , (androidx.cardview.widget.CardView) bindings[40]
                , (androidx.appcompat.widget.AppCompatButton) bindings[11]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[10]
                , (android.widget.FrameLayout) bindings[37]
                , (View) bindings[23]
                , (View) bindings[39]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[30]
                , (com.google.android.material.textfield.TextInputLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (app.binding.AddressFormBindingBase) bindings[16]
                , bindings[12] != null ? app.binding.HeaderBinding.bind((View) bindings[12]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (ImageView) bindings[22]
                , bindings[13] != null ? binding.LayoutRewardsBinding.bind((View) bindings[13]) : null
                , (app.binding.ProfileHeaderBinding) bindings[17]
                , (app.binding.BaseOrderSummaryBinding) bindings[19]
                , bindings[14] != null ? app.binding.ItemAddressBinding.bind((View) bindings[14]) : null
                , (TextView) bindings[28]
                , (com.airbnb.lottie.LottieAnimationView) bindings[41]
                , (app.binding.PickUpInfoBaseBinding) bindings[18]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[31]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (androidx.recyclerview.widget.RecyclerView) bindings[36]
                , (ImageView) bindings[32]
                , (app.binding.ShipOptionsBaseBinding) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.Toolbar) bindings[20]
                , (RelativeLayout) bindings[90]
                , (TextView) bindings[38]
                , (TextView) bindings[24]
                , (TextView) bindings[7]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[29]
        
            , (android.widget.Button) bindings[42]
            , (android.view.View) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.CheckBox) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.CheckBox) bindings[50]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[58]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , bindings[62] != null ? binding.LayoutDeliveryOptionBinding.bind((View) bindings[62]) : null
            , bindings[63] != null ? binding.LayoutStoreBinding.bind((View) bindings[63]) : null
            , bindings[64] != null ? HeaderBinding.bind((View) bindings[64]) : null
            , bindings[65] != null ? binding.LayoutBopisItemsBinding.bind((View) bindings[65]) : null
            , bindings[66] != null ? binding.LayoutShippingBinding.bind((View) bindings[66]) : null
            , bindings[67] != null ? binding.LayoutSelectedAddressLayoutBinding.bind((View) bindings[67]) : null
            , bindings[68] != null ? binding.LayoutPlaceOrderBottomBinding.bind((View) bindings[68]) : null
            , bindings[69] != null ? binding.LayoutGuestFormBinding.bind((View) bindings[69]) : null
            , bindings[70] != null ? binding.LayoutShippingOptionsBinding.bind((View) bindings[70]) : null
            , bindings[71] != null ? binding.LayoutOrderSummaryBinding.bind((View) bindings[71]) : null
            , bindings[72] != null ? binding.LayoutPickUpBinding.bind((View) bindings[72]) : null
            , bindings[73] != null ? binding.LayoutDeliveryOptionsBinding.bind((View) bindings[73]) : null
            , bindings[74] != null ? binding.LayoutShippingAddressBinding.bind((View) bindings[74]) : null
            , bindings[75] != null ? binding.LayoutShippingMethodBinding.bind((View) bindings[75]) : null
            , bindings[76] != null ? binding.LayoutPickupStoreLayoutBinding.bind((View) bindings[76]) : null
            , bindings[77] != null ? binding.LayoutRewardsLayoutBinding.bind((View) bindings[77]) : null
            , bindings[78] != null ? binding.LayoutShippingAddressLayoutBinding.bind((View) bindings[78]) : null
            // The step shows one summary: orderSummary and layoutOrderSummary bind the same views.
            , bindings[71] != null ? binding.LayoutOrderSummaryBinding.bind((View) bindings[71]) : null
            , bindings[80] != null ? binding.LayoutInsiderAddressBinding.bind((View) bindings[80]) : null
            , bindings[81] != null ? binding.LayoutStoreItemsBinding.bind((View) bindings[81]) : null
            , bindings[82] != null ? binding.LayoutBillingAddressContainerBinding.bind((View) bindings[82]) : null
            , bindings[83] != null ? binding.LayoutShippingMethodsRowBinding.bind((View) bindings[83]) : null
            , bindings[84] != null ? binding.LayoutShipToBinding.bind((View) bindings[84]) : null
            , bindings[85] != null ? binding.LayoutShippingMethodsBinding.bind((View) bindings[85]) : null
            , bindings[86] != null ? binding.LayoutPickupMessagesBinding.bind((View) bindings[86]) : null
            , bindings[87] != null ? binding.LayoutPromoBinding.bind((View) bindings[87]) : null
            , bindings[88] != null ? binding.LayoutInsiderInfoBinding.bind((View) bindings[88]) : null
            , (ImageView) bindings[89]
            );
        // Clearing the tags removes the layout's binding markers from these views once they have
        // been mapped.
        this.checkBoxTaxEstimate.setTag(null);
        this.checkBoxUseForBilling.setTag(null);
        this.checkboxGift.setTag(null);
        this.inputPostalCode.setTag(null);
        this.ivBack.setTag(null);
        this.ivBackArrow.setTag(null);
        this.ivTaxEstimate.setTag(null);
        this.orderSummaryButton.setTag(null);
        // setContainedBinding links each included binding to this one, so its rebind requests are
        // sent up through this binding.
        setContainedBinding(this.shippingInfoLayout);
        this.mboundView0.setTag(null);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.layoutAddress);
        setContainedBinding(this.orderSummaryLayout);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.pickupAddressLayout);
        setContainedBinding(this.shippingOptionLayout);
        this.contentLayout.setTag(null);
        this.paymentOptionsButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback64 = new ClickHandler(this, 6);
        // The ids used by onClick are 1 for ivBack, 2 for ivBackArrow, 4 for paymentOptionsButton,
        // 5 for orderSummaryButton, 6 for ivTaxEstimate and 7 for checkBoxTaxEstimate. Id 3 is the
        // postal code's after-text callback, handled in onTextChanged.
        mCallback60 = new ClickHandler(this, 2);
        mCallback65 = new ClickHandler(this, 7);
        mCallback61 = new ActionCallbackHandler(this, 3);
        mCallback62 = new ClickHandler(this, 4);
        mCallback63 = new ClickHandler(this, 5);
        mCallback59 = new ClickHandler(this, 1);
        // Sets the 0x400 bit and schedules the first executeBindings, the pass that attaches every
        // listener.
        invalidateAll();
    }

    /**
     * Inverse listener for checkBoxUseForBilling that copies its checked state into the view
     * model's coupon status field. If the view model or the field is null, the change is dropped.
     * Once executeBindings has registered the field as local id 3, the write sets bit 0x8 and the
     * next pass re-applies the same value.
     */
    public InverseBindingListener checkBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isCheckedObj = checkBoxUseForBilling.isChecked();
            CheckoutViewModel2 couponViewModelObj = mCheckoutViewModel;
            if (couponViewModelObj != null) {
                ObservableField<Boolean> couponStatusObj = couponViewModelObj.getCouponStatus();
                if (couponStatusObj != null) {
                    couponStatusObj.set(isCheckedObj);
                }
            }
        }
    };

    /**
     * Same pattern for checkboxGift, writing into getObservableFields(), which executeBindings
     * watches as local id 1 (bit 0x2).
     */
    public InverseBindingListener giftCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isCheckedObj = checkboxGift.isChecked();
            CheckoutViewModel2 giftViewModelObj = mCheckoutViewModel;
            if (giftViewModelObj != null) {
                ObservableField<Boolean> observableFieldsObj = giftViewModelObj.getObservableFields();
                if (observableFieldsObj != null) {
                    observableFieldsObj.set(isCheckedObj);
                }
            }
        }
    };

    /**
     * Two-way listener on inputPostalCode: it reads the current text as a String and stores it in
     * the view model's postal code field, which is watched as local id 7 (bit 0x80).
     */
    public InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputPostalCodeObj = TextViewBindingAdapter.getTextString(inputPostalCode);
            CheckoutViewModel2 bindingModelObj = mCheckoutViewModel;
            if (bindingModelObj != null) {
                ObservableField<String> postalCode = bindingModelObj.getPostalCode();
                if (postalCode != null) {
                    postalCode.set(inputPostalCodeObj);
                }
            }
        }
    };

    // Bit set of bindings that still need to be executed.
    public long mDirtyFlags = -1L;

    /**
     * Assigns rather than ORs, so any pending bits are replaced by 0x400. Every mask tested in
     * executeBindings includes that bit, so the full pass still refreshes everything. The five
     * included bindings are invalidated too, so their own next pass is complete.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        shippingOptionLayout.invalidateAll();
        shippingInfoLayout.invalidateAll();
        layoutAddress.invalidateAll();
        pickupAddressLayout.invalidateAll();
        orderSummaryLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has any dirty bit or any of the five included bindings has
     * pending work, checking them in order and stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shippingOptionLayout.hasPendingBindings()) {
            return true;
        }
        if (shippingInfoLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutAddress.hasPendingBindings()) {
            return true;
        }
        if (pickupAddressLayout.hasPendingBindings()) {
            return true;
        }
        if (orderSummaryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes layout variables by BR id: shippingState goes to setAddressViewModel and viewModel
     * goes to setViewModel. Any other id returns false, so the caller knows this layout has no
     * such variable. A value of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.shippingState == variableId) {
            setAddressViewModel((CreateAddressViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CheckoutViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the address view model and marks bit 0x100. executeBindings turns that bit into a
     * setShippingState call on shippingInfoLayout and uses it for nothing else.
     */
    @Override
    public void setAddressViewModel(CreateAddressViewModel ShippingState) {
        this.mShippingState = ShippingState;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.shippingState);
        super.requestRebind();
    }

    /**
     * Stores the checkout view model and marks bit 0x200, which every field mask in
     * executeBindings contains. The next pass therefore re-reads the gift, coupon and postal code
     * fields and moves their observers onto the new model.
     */
    @Override
    public void setViewModel(CheckoutViewModel2 CheckoutViewModel2) {
        this.mCheckoutViewModel = CheckoutViewModel2;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes, keyed by the local id given to
     * updateRegistration. Each case sets one dirty bit (ids 0 to 7 map to 0x1 through 0x80) and
     * returns true, which makes the library request a rebind; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddressObservable((AddressFormBindingBase) object, fieldId);
            case 1 :
                return onChangeObservableFields((ObservableField) object, fieldId);
            case 2 :
                return onChangeShippingObservable((PickUpInfoBaseBinding) object, fieldId);
            case 3 :
                return onChangeCouponStatus((ObservableField) object, fieldId);
            case 4 :
                return onChangeGuestObservable((ShipOptionsBaseBinding) object, fieldId);
            case 5 :
                return onChangePickupObservable((ProfileHeaderBinding) object, fieldId);
            case 6 :
                return onChangeSummaryObservable((BaseOrderSummaryBinding) object, fieldId);
            case 7 :
                return onChangePostalCode((ObservableField) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Only a whole-object change (BR._all) marks the bit; a change to one property returns false
     * and triggers nothing. Bit 0x1, like 0x4, 0x10, 0x20 and 0x40, is tested by no mask in
     * executeBindings, so it only forces a pass that runs the included bindings.
     */
    public final boolean onChangeAddressObservable(AddressFormBindingBase AddressObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGuestObservable(ShipOptionsBaseBinding GuestObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSummaryObservable(BaseOrderSummaryBinding SummaryObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePickupObservable(ProfileHeaderBinding PickupObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Gift field changes set 0x2, which the 0x602 mask picks up to re-read the value and re-check
     * checkboxGift.
     */
    private boolean onChangeObservableFields(ObservableField ObservableFields, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShippingObservable(PickUpInfoBaseBinding ShippingObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Coupon status changes set 0x8, which the 0x608 mask picks up to update
     * checkBoxUseForBilling.
     */
    private boolean onChangeCouponStatus(ObservableField couponStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Postal code changes set 0x80, which the 0x680 mask picks up to rewrite inputPostalCode.
     */
    private boolean onChangePostalCode(ObservableField postalCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to each included binding as well, so all six bindings observe against
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.shippingOptionLayout.setLifecycleOwner(lifecycleOwner);
        this.shippingInfoLayout.setLifecycleOwner(lifecycleOwner);
        this.layoutAddress.setLifecycleOwner(lifecycleOwner);
        this.pickupAddressLayout.setLifecycleOwner(lifecycleOwner);
        this.orderSummaryLayout.setLifecycleOwner(lifecycleOwner);
    }


    /**
     * Takes and clears the dirty bits under the lock, so changes that arrive during the pass set
     * fresh bits for the next one. For example, after setViewModel alone the bits are 0x200. Then
     * 0x200 & 0x68a is nonzero, so all three fields are re-read, the 0x400 listener block is
     * skipped, and shippingStateDirty (0x200 & 0x500) is 0, which leaves shippingInfoLayout's
     * state untouched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CreateAddressViewModel shippingState = mShippingState;
        CheckoutViewModel2 checkoutViewModel = mCheckoutViewModel;
        // 0x500 is the invalidate bit plus the shippingState bit.
        long shippingStateDirty = 0x500L & dirtyFlags;
        boolean couponStatusChecked = false;
        boolean giftChecked;
        String postalCodeText;

        // 0x68a is the union of the three field masks below: invalidate 0x400, view model 0x200
        // and the field bits 0x80, 0x8 and 0x2.
        if ((dirtyFlags & 0x68aL) != 0) {

            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<Boolean> observableFields;
                if (checkoutViewModel != null) {
                    observableFields = checkoutViewModel.getObservableFields();
                } else {
                    observableFields = null;
                }
                // Registering with the field just read moves the observer to the current view
                // model's field, or drops it when the field is null. safeUnbox turns a null
                // Boolean into false.
                updateRegistration(1, observableFields);
                giftChecked = ViewDataBinding.safeUnbox(observableFields != null ? observableFields.get() : null);
            } else {
                giftChecked = false;
            }

            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<Boolean> couponStatus;
                if (checkoutViewModel != null) {
                    couponStatus = checkoutViewModel.getCouponStatus();
                } else {
                    couponStatus = null;
                }
                updateRegistration(3, couponStatus);
                couponStatusChecked = ViewDataBinding.safeUnbox(couponStatus != null ? couponStatus.get() : null);
            }

            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> postalCode;
                if (checkoutViewModel != null) {
                    postalCode = checkoutViewModel.getPostalCode();
                } else {
                    postalCode = null;
                }
                updateRegistration(7, postalCode);
                if (postalCode != null) {
                    postalCodeText = postalCode.get();
                } else {
                    postalCodeText = null;
                }
            } else {
                postalCodeText = null;
            }
        } else {
            postalCodeText = null;
            giftChecked = false;
        }

        // Listeners are attached only on the first binding pass.
        if ((dirtyFlags & 0x400L) != 0) {
            this.checkBoxTaxEstimate.setOnClickListener(this.mCallback65);
            // A null checked-change listener together with the inverse listener as the attribute
            // listener means every toggle of the box writes back into the view model.
            CompoundButtonBindingAdapter.setListeners(this.checkBoxUseForBilling, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxListener);
            CompoundButtonBindingAdapter.setListeners(this.checkboxGift, (android.widget.CompoundButton.OnCheckedChangeListener)null, giftCheckBoxListener);
            // The library's watcher calls emailTextListener from onTextChanged and mCallback61
            // from afterTextChanged. The postal code is therefore stored before onTextChanged in
            // this class calls reloadCart.
            TextViewBindingAdapter.setTextWatcher(this.inputPostalCode, null, null, this.mCallback61, emailTextListener);
            this.ivBack.setOnClickListener(this.mCallback59);
            this.ivBackArrow.setOnClickListener(this.mCallback60);
            this.ivTaxEstimate.setOnClickListener(this.mCallback64);
            this.orderSummaryButton.setOnClickListener(this.mCallback63);
            this.paymentOptionsButton.setOnClickListener(this.mCallback62);
            // The shipping step's own taps, as InsiderCheckoutFragment.update handles them.
            this.layoutShipTo.txtChangeAddress.setOnClickListener(v -> send("address_change"));
            // These lambdas read mCheckoutViewModel when tapped rather than when bound, so a view
            // model set after this pass is still reached, and with none set a tap does nothing.
            // Each line requires that its included layout slot was found, since an empty slot
            // leaves that field null.
            this.layoutInsiderAddress.txtChangeAddress.setOnClickListener(v -> send("address_change"));
            // Tapping the shipping edit icon refreshes the cart items directly instead of sending
            // an event.
            this.layoutShippingMethod.ivEditShipping.setOnClickListener(v -> { if (mCheckoutViewModel != null) mCheckoutViewModel.refreshCartItems(); });
            this.layoutShipTo.btnShipToHome.setOnClickListener(v -> send("ship_to_home_clicked"));
            // Continue checks the form and saves its address (the view model's placeOrder).
            this.btnContinue.setOnClickListener(v -> { if (mCheckoutViewModel != null) mCheckoutViewModel.placeOrder(); });
            // Add-address sends the same "address_change" event as the two change-address links,
            // so all three taps reach the view model identically.
            this.layoutDeliveryOption.btnAddAddress.setOnClickListener(v -> send("address_change"));
            this.layoutDeliveryOptions.shipOptionButton.setOnClickListener(v -> send("ship_to_home_clicked"));
            this.expandIcon.setOnClickListener(v -> send("on_view_expanded"));
            // Billing "same as shipping": the shipping address then goes on the basket as its billing address too.
            if (mCheckoutViewModel != null) this.chkBilling.setChecked(mCheckoutViewModel.getBillingAddressSelected());
            // The box is set from the view model before this listener is attached, so on the first
            // pass the initial state is not echoed back through setBillingAddressSelected.
            this.chkBilling.setOnCheckedChangeListener((v, checked) -> { if (mCheckoutViewModel != null) mCheckoutViewModel.setBillingAddressSelected(checked); });
        }
        // The library's setChecked skips the write when the box already has that state, which
        // keeps the round trip through checkBoxListener from looping.
        if ((dirtyFlags & 0x608L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxUseForBilling, couponStatusChecked);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkboxGift, giftChecked);
        }
        // setText likewise skips unchanged text, so writing back the value just typed neither
        // resets the field nor refires the watcher.
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.inputPostalCode, postalCodeText);
        }
        // Runs for 0x100 from setAddressViewModel and for 0x400 from invalidateAll.
        if (shippingStateDirty != 0) {
            this.shippingInfoLayout.setShippingState(shippingState);
        }
        // The included bindings run last, so a shipping state just handed to shippingInfoLayout
        // takes effect in this same pass.
        executeBindingsOn(shippingOptionLayout);
        executeBindingsOn(shippingInfoLayout);
        executeBindingsOn(layoutAddress);
        executeBindingsOn(pickupAddressLayout);
        executeBindingsOn(orderSummaryLayout);
    }

    /**
     * Forwards a named event to the view model; without a view model, the event is dropped.
     */
    private void send(String event) {
        if (mCheckoutViewModel != null) mCheckoutViewModel.sendAction(event);
    }

    /**
     * Handles the numbered click callbacks. Ids 6 and 7 (ivTaxEstimate and checkBoxTaxEstimate)
     * both call fetchTaxEstimate, and unknown ids, including 3, fall through to the default and do
     * nothing. Each case copies the view model into a local and skips the call when it is null.
     */
    @Override
    public final void onClick(int callbackId, View callbackArg) {
        switch (callbackId) {
            case 1: {
                CheckoutViewModel2 checkoutViewModel = mCheckoutViewModel;
                if (checkoutViewModel != null) {
                    checkoutViewModel.reset();
                }
                break;
            }
            case 2: {
                CheckoutViewModel2 checkoutViewModel = mCheckoutViewModel;
                if (checkoutViewModel != null) {
                    checkoutViewModel.onCancel();
                }
                break;
            }
            case 4: {
                CheckoutViewModel2 checkoutViewModel = mCheckoutViewModel;
                if (checkoutViewModel != null) {
                    checkoutViewModel.loadPaymentOptions();
                }
                break;
            }
            case 5: {
                CheckoutViewModel2 checkoutViewModel = mCheckoutViewModel;
                if (checkoutViewModel != null) {
                    checkoutViewModel.loadOrderSummary();
                }
                break;
            }
            case 6: {
                CheckoutViewModel2 checkoutViewModel = mCheckoutViewModel;
                if (checkoutViewModel != null) {
                    checkoutViewModel.fetchTaxEstimate();
                }
                break;
            }
            case 7: {
                CheckoutViewModel2 checkoutViewModel = mCheckoutViewModel;
                if (checkoutViewModel != null) {
                    checkoutViewModel.fetchTaxEstimate();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Ignores callbackId and the edited text: any after-text-changed event, here only the postal
     * code's id 3, makes the view model reload the cart, if a view model is set.
     */
    @Override
    public final void onTextChanged(int callbackId, Editable s) {
        CheckoutViewModel2 checkoutViewModel1 = mCheckoutViewModel;
        if (checkoutViewModel1 != null) {
            checkoutViewModel1.reloadCart();
        }
    }

}
