/*
 * Builds the cart screen's data binding. Two static tables tell ViewDataBinding.mapBindings which
 * view or included binding goes into each of 120 slots. The private constructor then casts each
 * slot, binds the nested sections, and hands everything to the superclass. After that it wires
 * taps and the promo field's done key so each reaches the CartViewModel as a named action through
 * triggerAuthAction. A dirty-flag word, guarded by synchronizing on this, records pending work:
 * setViewModel and invalidateAll set bits and schedule a rebind, and executeBindings clears them
 * and runs the included listBinding's bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CartViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.selviren.mobile.sdk.api.osm.KlarnaOSMView;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_cart layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class OrderDetailBindingImpl extends OrderDetailBinding {

    /**
     * Describes the include tags for mapBindings: the slot of the parent view that holds them,
     * their layout names, the slots their bindings land in, and their layout resources.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, for views that mapBindings locates by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 120 to match the bindings array. The include below, registered for slot 119, puts
        // the adapter_expand_border binding into slot 27 and the layout_torrid_rewards binding
        // into slot 101. Those two slots appear nowhere in sViewsWithIds, and the constructor
        // casts them directly instead of calling bind, because mapBindings has already built them.
        sIncludes = new ViewDataBinding.IncludedLayouts(120);
        // The scrolled bag (the scroll view's one child, tagged binding_119) holds the includes.
        sIncludes.setIncludes(119, new String[] {"adapter_expand_border", "layout_torrid_rewards"},
            new int[] {27, 101},
            new int[] {R.layout.adapter_expand_border, R.layout.layout_torrid_rewards});
        // Each put(id, n) sends the view with that id to bindings[n]. For example,
        // R.id.continueButton lands in slot 1 and becomes the superclass's first view argument.
        // Slots 0 and 119 are filled by tag and slots 27 and 101 by includes, so no id maps to
        // them, and each other slot here is used by one id. The order of the puts does not matter,
        // which is why webView's slot 45 can come last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continueButton, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.dividerView, 4);
        sViewsWithIds.put(R.id.topFragmentContainer, 5);
        sViewsWithIds.put(R.id.bottomFragmentContainer, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.closeImage, 8);
        sViewsWithIds.put(R.id.backImage, 9);
        sViewsWithIds.put(R.id.productImage, 10);
        sViewsWithIds.put(R.id.expandImage, 11);
        sViewsWithIds.put(R.id.klarnaView, 12);
        sViewsWithIds.put(R.id.addressFields, 13);
        sViewsWithIds.put(R.id.shippingSection, 14);
        sViewsWithIds.put(R.id.subtotalRow, 15);
        sViewsWithIds.put(R.id.taxRow, 16);
        sViewsWithIds.put(R.id.summaryLayout, 17);
        sViewsWithIds.put(R.id.loadingView, 18);
        sViewsWithIds.put(R.id.infoImage, 19);
        sViewsWithIds.put(R.id.promoLayout, 20);
        sViewsWithIds.put(R.id.itemsRecycler, 21);
        sViewsWithIds.put(R.id.couponsRecycler, 22);
        sViewsWithIds.put(R.id.paymentLayout, 23);
        sViewsWithIds.put(R.id.shippingLayout, 24);
        sViewsWithIds.put(R.id.billingLayout, 25);
        sViewsWithIds.put(R.id.giftCardLayout, 26);
        sViewsWithIds.put(R.id.pickupLayout, 28);
        sViewsWithIds.put(R.id.reviewLayout, 29);
        sViewsWithIds.put(R.id.totalLayout, 30);
        sViewsWithIds.put(R.id.footerLayout, 31);
        sViewsWithIds.put(R.id.scrollView, 32);
        sViewsWithIds.put(R.id.chevronImage, 33);
        sViewsWithIds.put(R.id.titleText, 34);
        sViewsWithIds.put(R.id.subtitleText, 35);
        sViewsWithIds.put(R.id.totalText, 36);
        sViewsWithIds.put(R.id.subtotalText, 37);
        sViewsWithIds.put(R.id.taxText, 38);
        sViewsWithIds.put(R.id.shippingText, 39);
        sViewsWithIds.put(R.id.discountText, 40);
        sViewsWithIds.put(R.id.noteText, 41);
        sViewsWithIds.put(R.id.iconImage, 42);
        sViewsWithIds.put(R.id.emptyText, 43);
        sViewsWithIds.put(R.id.overlayView, 44);
        sViewsWithIds.put(R.id.oosMessages, 46);
        sViewsWithIds.put(R.id.startShoppingButton, 47);
        sViewsWithIds.put(R.id.checkoutProgress, 48);
        sViewsWithIds.put(R.id.cartProgress, 49);
        sViewsWithIds.put(R.id.headerBanner, 50);
        sViewsWithIds.put(R.id.cartRecycler, 51);
        sViewsWithIds.put(R.id.bopisRecycler, 52);
        sViewsWithIds.put(R.id.checkoutButton, 53);
        sViewsWithIds.put(R.id.editCartButton, 54);
        sViewsWithIds.put(R.id.geCheckoutLayout, 55);
        sViewsWithIds.put(R.id.layoutMonetate, 56);
        sViewsWithIds.put(R.id.imgViewBanner, 57);
        sViewsWithIds.put(R.id.imgViewBannerMiddle, 58);
        sViewsWithIds.put(R.id.rlDonate, 59);
        sViewsWithIds.put(R.id.tVDonateLabelText, 60);
        sViewsWithIds.put(R.id.klarnaOsmView, 61);
        sViewsWithIds.put(R.id.fragmentCartRecommendations, 62);
        sViewsWithIds.put(R.id.fragmentMonetateRecommendations, 63);
        sViewsWithIds.put(R.id.webViewCheckout, 64);
        sViewsWithIds.put(R.id.webViewContainer, 65);
        sViewsWithIds.put(R.id.signInButton, 66);
        sViewsWithIds.put(R.id.textShippingCount, 67);
        sViewsWithIds.put(R.id.shipIcon, 68);
        sViewsWithIds.put(R.id.textShipping, 69);
        sViewsWithIds.put(R.id.textPickupCount, 70);
        sViewsWithIds.put(R.id.pickIcon, 71);
        sViewsWithIds.put(R.id.textPickup, 72);
        sViewsWithIds.put(R.id.textPickupStore, 73);
        sViewsWithIds.put(R.id.mainLoader, 74);
        sViewsWithIds.put(R.id.layoutEmptyCart, 75);
        sViewsWithIds.put(R.id.layoutCartItems, 76);
        sViewsWithIds.put(R.id.btnProceedToCheckout, 77);
        sViewsWithIds.put(R.id.loaderView, 78);
        sViewsWithIds.put(R.id.btnCheckout, 79);
        sViewsWithIds.put(R.id.layoutLoader, 80);
        sViewsWithIds.put(R.id.layoutInfoBanner, 81);
        sViewsWithIds.put(R.id.layoutBottomBanner, 82);
        sViewsWithIds.put(R.id.linearOOSMessages, 83);
        sViewsWithIds.put(R.id.banner, 84);
        sViewsWithIds.put(R.id.rlNavBarGE, 85);
        sViewsWithIds.put(R.id.tvEditCart, 86);
        sViewsWithIds.put(R.id.torridLogoGE, 87);
        sViewsWithIds.put(R.id.imgCartPromoBanner, 88);
        sViewsWithIds.put(R.id.loader, 89);
        sViewsWithIds.put(R.id.orderSummary, 90);
        sViewsWithIds.put(R.id.imgCartBanner, 91);
        sViewsWithIds.put(R.id.layoutGlobalBanner, 92);
        sViewsWithIds.put(R.id.layoutRewards, 93);
        sViewsWithIds.put(R.id.layoutDonation, 94);
        sViewsWithIds.put(R.id.donationBlock, 95);
        sViewsWithIds.put(R.id.oosSection, 96);
        sViewsWithIds.put(R.id.headerSection, 97);
        sViewsWithIds.put(R.id.guestCard, 98);
        sViewsWithIds.put(R.id.guestInfo, 99);
        sViewsWithIds.put(R.id.layoutTorridCash, 100);
        sViewsWithIds.put(R.id.layoutDonate, 102);
        sViewsWithIds.put(R.id.layoutRewardsCash, 103);
        sViewsWithIds.put(R.id.layoutRewardsInfo, 104);
        sViewsWithIds.put(R.id.layoutEmptyBag, 105);
        sViewsWithIds.put(R.id.layoutOrderSummary, 106);
        sViewsWithIds.put(R.id.rewardsCashLayout, 107);
        sViewsWithIds.put(R.id.torridCashLayout, 108);
        sViewsWithIds.put(R.id.cartHeader, 109);
        sViewsWithIds.put(R.id.layoutBannerHeader, 110);
        sViewsWithIds.put(R.id.layoutCheckout, 111);
        sViewsWithIds.put(R.id.layoutCartHeader, 112);
        sViewsWithIds.put(R.id.layoutRewardsSummary, 113);
        sViewsWithIds.put(R.id.layoutCashSummary, 114);
        sViewsWithIds.put(R.id.cartContainer, 115);
        sViewsWithIds.put(R.id.headerLayout, 116);
        sViewsWithIds.put(R.id.orderSummaryLayout, 117);
        sViewsWithIds.put(R.id.bottomCheckoutLayout, 118);
        sViewsWithIds.put(R.id.webView, 45);
    }

    /**
     * Public entry point. mapBindings walks the view tree under root once and fills an Object[120]
     * with the views and include bindings that the two tables describe. A slot stays null when its
     * view is absent from the inflated layout.
     */
    public OrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 120, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled slots array; the 1 is the observable-field count, though onFieldChange
     * below ignores every change. Each cast assumes its slot's view has the stated type; a layout
     * whose view has another type fails here with ClassCastException. Slots whose view has its own
     * view binding, such as slot 13 passed through HeaderBinding.bind, are bound only when
     * non-null. A missing section therefore becomes a null argument rather than an exception.
     */
    private OrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[1]
            , (Button) bindings[2]
            , (Toolbar) bindings[3]
            , (View) bindings[4]
            , (FragmentContainerView) bindings[5]
            , (FragmentContainerView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ShapeableImageView) bindings[10]
            , (ImageView) bindings[11]
            , (KlarnaOSMView) bindings[12]
            , bindings[13] != null ? HeaderBinding.bind((View) bindings[13]) : null
            , bindings[14] != null ? ShippingSectionView.bind((View) bindings[14]) : null
            , bindings[15] != null ? CashRewardsBinding.bind((View) bindings[15]) : null
            , bindings[16] != null ? CashRewardsBinding.bind((View) bindings[16]) : null
            , (LinearLayout) bindings[17]
            , (LottieAnimationView) bindings[18]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[20]
            , (RecyclerView) bindings[21]
            , (RecyclerView) bindings[22]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[26]
            , (ListBaseBinding) bindings[27]
            , (RelativeLayout) bindings[28]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[31]
            , (NestedScrollView) bindings[32]
            , (ImageView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[39]
            , (TextView) bindings[40]
            , (TextView) bindings[41]
            , (ImageView) bindings[42]
            , (TextView) bindings[43]
            , (View) bindings[44]
            , (WebView) bindings[45]
            
            , (android.view.ViewGroup) bindings[46]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.view.View) bindings[53]
            , (android.widget.EditText) bindings[54]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.LinearLayout) bindings[59]
            , (android.view.View) bindings[60]
            , (com.selviren.mobile.sdk.api.osm.KlarnaOSMView) bindings[61]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[63]
            , (android.webkit.WebView) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (android.view.View) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.view.View) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.view.View) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.view.View) bindings[74]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.Button) bindings[77]
            , (android.view.View) bindings[78]
            , (android.widget.Button) bindings[79]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.view.View) bindings[87]
            , (android.widget.ImageView) bindings[88]
            , (android.view.View) bindings[89]
            , (android.view.View) bindings[90]
            , (android.widget.ImageView) bindings[91]
            , bindings[92] != null ? HeaderBinding.bind((View) bindings[92]) : null
            , bindings[93] != null ? binding.LayoutRewardsBinding.bind((View) bindings[93]) : null
            , bindings[94] != null ? binding.LayoutDonationBinding.bind((View) bindings[94]) : null
            , bindings[95] != null ? binding.LayoutDonationBlockBinding.bind((View) bindings[95]) : null
            , bindings[96] != null ? binding.LayoutOosSectionBinding.bind((View) bindings[96]) : null
            , bindings[97] != null ? binding.LayoutHeaderSectionBinding.bind((View) bindings[97]) : null
            , bindings[98] != null ? binding.LayoutGuestCardBinding.bind((View) bindings[98]) : null
            , bindings[99] != null ? binding.LayoutGuestInfoBinding.bind((View) bindings[99]) : null
            , bindings[100] != null ? binding.LayoutTorridCashBinding.bind((View) bindings[100]) : null
            , (binding.LayoutTorridRewardsBinding) bindings[101]
            , bindings[102] != null ? binding.LayoutDonateBinding.bind((View) bindings[102]) : null
            , bindings[103] != null ? binding.LayoutRewardsCashBinding.bind((View) bindings[103]) : null
            , bindings[104] != null ? binding.LayoutRewardsInfoBinding.bind((View) bindings[104]) : null
            , bindings[105] != null ? binding.LayoutEmptyBagBinding.bind((View) bindings[105]) : null
            , bindings[106] != null ? binding.LayoutOrderSummaryBinding.bind((View) bindings[106]) : null
            , bindings[107] != null ? binding.LayoutRewardsCashLayoutBinding.bind((View) bindings[107]) : null
            , bindings[108] != null ? binding.LayoutTorridCashLayoutBinding.bind((View) bindings[108]) : null
            , bindings[109] != null ? binding.LayoutCartHeaderBinding.bind((View) bindings[109]) : null
            , bindings[110] != null ? binding.LayoutBannerHeaderBinding.bind((View) bindings[110]) : null
            , bindings[111] != null ? binding.LayoutCheckoutBinding.bind((View) bindings[111]) : null
            , bindings[112] != null ? binding.LayoutCartHeaderBinding.bind((View) bindings[112]) : null
            , bindings[113] != null ? binding.LayoutRewardsSummaryBinding.bind((View) bindings[113]) : null
            , bindings[114] != null ? binding.LayoutCashSummaryBinding.bind((View) bindings[114]) : null
            
            , (android.view.View) bindings[115]
            , bindings[116] != null ? CartHeaderMessagesBinding.bind((View) bindings[116]) : null
            , bindings[117] != null ? CartPromoSummaryBinding.bind((View) bindings[117]) : null
            , bindings[118] != null ? binding.LayoutCartHeaderBinding.bind((View) bindings[118]) : null
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[119]).setTag(null);
        // Before this, the tags on the root (slot 0) and on the scroll child (slot 119) are
        // cleared, since mapBindings has used them. setContainedBinding makes listBinding a child
        // of this binding, so its rebind requests are routed here and it is bound when this
        // binding executes.
        setContainedBinding(this.listBinding);
        // Stores this binding in the root view's tag, which is how
        // DataBindingUtil.getBinding(root) finds it later.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so executeBindings runs even if no
        // view model is ever set.
        invalidateAll();
        // The bag's taps, each sent as the bag's handler (CartFragment.update) names it.
        send(btnCheckout, "checkout_clicked");
        // Sends the same event as btnCheckout, so the view model cannot tell these two buttons
        // apart.
        send(btnProceedToCheckout, "checkout_clicked");
        send(signInButton, "login_clicked");
        send(backButton, "back_button_clicked");
        send(continueButton, "clicked");
        // layoutOrderSummary was built by a bind call only if its view existed, so it may be null.
        // In that case neither the apply button nor the promo field gets a listener.
        if (layoutOrderSummary != null) {
            send(layoutOrderSummary.btnApply, "apply_clicked");
            // Pressing the keyboard's done action in the promo field sends the same apply_clicked
            // event that tapping btnApply sends.
            layoutOrderSummary.editInputPromo.setOnEditorActionListener((v, actionId, event) -> {
                // Any other editor action returns false, so the field's default handling still
                // runs.
                if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_DONE) return false;
                if (mViewModel != null) mViewModel.triggerAuthAction("apply_clicked");
                // Returns true to mark the done action as consumed, even when no view model is set
                // and nothing was sent.
                return true;
            });
        }
    }

    /**
     * Attaches a click listener only to a non-null view. The listener reads mViewModel when the
     * tap happens, not when it is attached. That way the listeners set in the constructor, before
     * any view model exists, still reach a model set later; with none set, the tap is dropped.
     */
    private void send(@Nullable View view, String event) {
        if (view != null) view.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.triggerAuthAction(event);
        });
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with 0x4; that nonzero value
            // keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included listBinding too, so it rebinds all its views in the same pass.
        listBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's own flags are nonzero or when listBinding still has
     * pending work; either one alone is enough.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout. A non-null value that is not a CartViewModel
        // throws ClassCastException, and null is passed through and clears the model.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CartViewModel viewModel) {
        // Null is allowed: later taps then go nowhere, because send's listener and the editor
        // listener check for null. Bit 0x1 marks the model as changed, and notifyPropertyChanged
        // tells observers of this binding.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner on to listBinding, so the included layout follows the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding tracks no observable field for change, so every change report is ignored
        // and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without reading them, since no view of this layout takes a bound
            // value here; the only work left is running the included listBinding's pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(listBinding);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before its first bind; the
     * constructor's invalidateAll then replaces this value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
