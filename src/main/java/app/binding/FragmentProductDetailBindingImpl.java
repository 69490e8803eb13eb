/*
 * Connects the product detail view tree to its base binding class and keeps four section bindings
 * held by that base class in step with it. The public constructor has mapBindings walk the root
 * once into an 89-slot array. It builds the included layouts' bindings at the slots sIncludes
 * names and places id-mapped views at the slots sViewsWithIds names. The private constructor hands
 * slots 1 to 87 to the base class, adopts the four sections and wires the view-bag click. Later
 * changes from setViewModel, the shipping-and-returns ObservableField or invalidateAll set a bit
 * and schedule a rebind, in which executeBindings fills detailText7 and runs the sections' pending
 * bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import checkout.ProductDetailViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selviren.mobile.sdk.api.osm.KlarnaOSMView;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_product_detail layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentProductDetailBindingImpl extends FragmentProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 89 slots: 0 for the root, 1 to 87 for views and includes, and 88 for the tagged child
        // described below.
        sIncludes = new ViewDataBinding.IncludedLayouts(89);
        // The include sits directly under slot 0, the root, and its binding lands at index 2,
        // which the constructor only casts.
        sIncludes.setIncludes(0, new String[] {"layout_pdp_price_promos"},
            new int[] {2},
            new int[] {R.layout.layout_pdp_price_promos});
        // The scrolled page (the scroll view's one child, tagged binding_88) holds the other includes.
        sIncludes.setIncludes(88, new String[] {"layout_pdp_atb_wishlist", "layout_pdp_color_swatches", "layout_pdp_atb_button"},
            new int[] {3, 20, 21},
            new int[] {R.layout.layout_pdp_atb_wishlist, R.layout.layout_pdp_color_swatches, R.layout.layout_pdp_atb_button});
        // Slots 0, 2, 3, 20, 21 and 88 are absent from this map because they are filled through
        // the root, sIncludes or a binding tag instead of an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarSection, 1);
        // Put out of numeric order; only the id-to-slot pairs matter, not the order of the calls.
        sViewsWithIds.put(R.id.promoSection, 59);
        sViewsWithIds.put(R.id.ratingBar, 4);
        sViewsWithIds.put(R.id.reviewCountText, 5);
        sViewsWithIds.put(R.id.addToBagButton, 6);
        sViewsWithIds.put(R.id.checkoutButton, 7);
        sViewsWithIds.put(R.id.cardContainer, 8);
        sViewsWithIds.put(R.id.frameContainer, 9);
        sViewsWithIds.put(R.id.dividerTop, 10);
        sViewsWithIds.put(R.id.dividerBottom, 11);
        sViewsWithIds.put(R.id.dividerMiddle, 12);
        sViewsWithIds.put(R.id.dividerSide, 13);
        sViewsWithIds.put(R.id.quantityInput, 14);
        sViewsWithIds.put(R.id.sizeFragment, 15);
        sViewsWithIds.put(R.id.colorFragment, 16);
        sViewsWithIds.put(R.id.reviewsFragment, 17);
        sViewsWithIds.put(R.id.shippingFragment, 18);
        sViewsWithIds.put(R.id.promoFragment, 19);
        sViewsWithIds.put(R.id.shareButton, 22);
        sViewsWithIds.put(R.id.zoomButton, 23);
        sViewsWithIds.put(R.id.thumbnail1, 24);
        sViewsWithIds.put(R.id.thumbnail2, 25);
        sViewsWithIds.put(R.id.thumbnail3, 26);
        sViewsWithIds.put(R.id.thumbnail4, 27);
        sViewsWithIds.put(R.id.thumbnail5, 28);
        sViewsWithIds.put(R.id.thumbnail6, 29);
        sViewsWithIds.put(R.id.thumbnail7, 30);
        sViewsWithIds.put(R.id.thumbnail8, 31);
        sViewsWithIds.put(R.id.thumbnail9, 32);
        sViewsWithIds.put(R.id.quantityLayout, 33);
        sViewsWithIds.put(R.id.klarnaMapView, 34);
        sViewsWithIds.put(R.id.bazaarVoiceSection, 35);
        sViewsWithIds.put(R.id.reviewSection, 36);
        sViewsWithIds.put(R.id.loadingAnimation, 37);
        sViewsWithIds.put(R.id.scrollView, 38);
        sViewsWithIds.put(R.id.imageRecycler, 39);
        sViewsWithIds.put(R.id.sizeRecycler, 40);
        sViewsWithIds.put(R.id.colorRecycler, 41);
        sViewsWithIds.put(R.id.reviewsRecycler, 42);
        sViewsWithIds.put(R.id.rowTop, 43);
        sViewsWithIds.put(R.id.rowMiddle, 44);
        sViewsWithIds.put(R.id.rowBottom, 45);
        sViewsWithIds.put(R.id.infoLayout, 46);
        sViewsWithIds.put(R.id.sectionRow1, 47);
        sViewsWithIds.put(R.id.sectionRow2, 48);
        sViewsWithIds.put(R.id.sectionRow3, 49);
        sViewsWithIds.put(R.id.sectionRow4, 50);
        sViewsWithIds.put(R.id.sectionRow5, 51);
        sViewsWithIds.put(R.id.sectionRow6, 52);
        sViewsWithIds.put(R.id.sectionRow7, 53);
        sViewsWithIds.put(R.id.sectionRow8, 54);
        sViewsWithIds.put(R.id.sectionRow9, 55);
        sViewsWithIds.put(R.id.sectionRow10, 56);
        sViewsWithIds.put(R.id.sectionRow11, 57);
        sViewsWithIds.put(R.id.sectionRow12, 58);
        sViewsWithIds.put(R.id.priceText1, 60);
        sViewsWithIds.put(R.id.priceText2, 61);
        sViewsWithIds.put(R.id.priceText3, 62);
        sViewsWithIds.put(R.id.priceText4, 63);
        sViewsWithIds.put(R.id.priceText5, 64);
        sViewsWithIds.put(R.id.priceText6, 65);
        sViewsWithIds.put(R.id.priceText7, 66);
        sViewsWithIds.put(R.id.priceText8, 67);
        sViewsWithIds.put(R.id.priceText9, 68);
        sViewsWithIds.put(R.id.priceText10, 69);
        sViewsWithIds.put(R.id.priceText11, 70);
        sViewsWithIds.put(R.id.detailText1, 71);
        sViewsWithIds.put(R.id.detailText2, 72);
        sViewsWithIds.put(R.id.detailText3, 73);
        sViewsWithIds.put(R.id.detailText4, 74);
        sViewsWithIds.put(R.id.detailText5, 75);
        sViewsWithIds.put(R.id.detailText6, 76);
        sViewsWithIds.put(R.id.detailText7, 77);
        sViewsWithIds.put(R.id.detailText8, 78);
        sViewsWithIds.put(R.id.detailText9, 79);
        sViewsWithIds.put(R.id.applyButton, 80);
        sViewsWithIds.put(R.id.labelText1, 81);
        sViewsWithIds.put(R.id.labelText2, 82);
        sViewsWithIds.put(R.id.labelText3, 83);
        sViewsWithIds.put(R.id.labelText4, 84);
        sViewsWithIds.put(R.id.labelText5, 85);
        sViewsWithIds.put(R.id.separatorTop, 86);
        sViewsWithIds.put(R.id.separatorBottom, 87);
    }

    public FragmentProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 89 must cover slot 88, the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 89, sIncludes, sViewsWithIds));
    }

    private FragmentProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 5 local field slots, though this class registers only slot 0, in
        // executeBindings. Slots 1, 35, 36 and 59 hold plain views whose bindings are made here
        // with bind(), and they become null when the view is not in the inflated tree. Slots 2, 3,
        // 20 and 21 already hold bindings built by mapBindings, so they are only cast.
        super(bindingComponent, root, 5
            , bindings[1] != null ? binding.LayoutToolbarSectionBinding.bind((View) bindings[1]) : null
            , (NavBarBinding) bindings[2]
            , (SummaryRowBinding) bindings[3]
            , (AppCompatRatingBar) bindings[4]
            , (TextView) bindings[5]
            , (AppCompatButton) bindings[6]
            , (Button) bindings[7]
            , (CardView) bindings[8]
            , (FrameLayout) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (TextInputEditText) bindings[14]
            , (FragmentContainerView) bindings[15]
            , (FragmentContainerView) bindings[16]
            , (FragmentContainerView) bindings[17]
            , (FragmentContainerView) bindings[18]
            , (FragmentContainerView) bindings[19]
            , (ListGuidelineBinding) bindings[20]
            , (DeliveryInfoBinding) bindings[21]
            , (ImageButton) bindings[22]
            , (ImageButton) bindings[23]
            , (ImageView) bindings[24]
            , (ImageView) bindings[25]
            , (ImageView) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (ImageView) bindings[31]
            , (ImageView) bindings[32]
            , (TextInputLayout) bindings[33]
            , (KlarnaOSMView) bindings[34]
            , bindings[35] != null ? HeaderBinding.bind((View) bindings[35]) : null
            , bindings[36] != null ? binding.LayoutReviewSectionBinding.bind((View) bindings[36]) : null
            , (LottieAnimationView) bindings[37]
            , (NestedScrollView) bindings[38]
            , (RecyclerView) bindings[39]
            , (RecyclerView) bindings[40]
            , (RecyclerView) bindings[41]
            , (BVUiReviewsRecyclerView) bindings[42]
            , (RelativeLayout) bindings[43]
            , (RelativeLayout) bindings[44]
            , (RelativeLayout) bindings[45]
            , (LinearLayout) bindings[46]
            , (RelativeLayout) bindings[47]
            , (RelativeLayout) bindings[48]
            , (RelativeLayout) bindings[49]
            , (RelativeLayout) bindings[50]
            , (RelativeLayout) bindings[51]
            , (RelativeLayout) bindings[52]
            , (RelativeLayout) bindings[53]
            , (RelativeLayout) bindings[54]
            , (RelativeLayout) bindings[55]
            , (RelativeLayout) bindings[56]
            , (RelativeLayout) bindings[57]
            , (RelativeLayout) bindings[58]
            , bindings[59] != null ? binding.LayoutPromoSectionBinding.bind((View) bindings[59]) : null
            , (TextView) bindings[60]
            , (TextView) bindings[61]
            , (TextView) bindings[62]
            , (TextView) bindings[63]
            , (TextView) bindings[64]
            , (TextView) bindings[65]
            , (TextView) bindings[66]
            , (TextView) bindings[67]
            , (TextView) bindings[68]
            , (TextView) bindings[69]
            , (TextView) bindings[70]
            , (TextView) bindings[71]
            , (TextView) bindings[72]
            , (TextView) bindings[73]
            , (TextView) bindings[74]
            , (TextView) bindings[75]
            , (TextView) bindings[76]
            , (TextView) bindings[77]
            , (TextView) bindings[78]
            , (TextView) bindings[79]
            , (AppCompatButton) bindings[80]
            , (TextView) bindings[81]
            , (TextView) bindings[82]
            , (TextView) bindings[83]
            , (TextView) bindings[84]
            , (TextView) bindings[85]
            , (View) bindings[86]
            , (View) bindings[87]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[88]).setTag(null);
        // Making this binding the container of each section routes the sections' rebind requests
        // through this binding, so their work runs in its pass.
        setContainedBinding(this.priceSection);
        setContainedBinding(this.stockSection);
        setContainedBinding(this.wishlistSection);
        setContainedBinding(this.variantSection);
        // The page's view-bag button sends the page's view_bag_clicked.
        this.checkoutButton.setOnClickListener(v -> { if (mViewModel != null) mViewModel.emitViewBagClicked(); });
        // Tags the root with this binding, so a later bind on the same root finds this instance.
        setRootTag(root);
        // Replaces the all-ones flags with 0x40 and invalidates every section, so the first pass
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 marks a full invalidation. Bits 0x1 and 0x2 come from setViewModel and
            // onFieldChange, and executeBindings treats all bits alike.
            mDirtyFlags = 0x40L;
        }
        // Each section keeps its own flags, so each is invalidated separately. This binding's
        // rebind later runs them through executeBindingsOn.
        priceSection.invalidateAll();
        stockSection.invalidateAll();
        wishlistSection.invalidateAll();
        variantSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so the result is true whenever any section still
        // has work, even when these flags are zero.
        if (priceSection.hasPendingBindings()) {
            return true;
        }
        if (stockSection.hasPendingBindings()) {
            return true;
        }
        if (wishlistSection.hasPendingBindings()) {
            return true;
        }
        if (variantSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable accepted. A value of another type under that id makes the
        // cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailViewModel productDetailViewModel) {
        this.mViewModel = productDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the new model before the deferred rebind reads it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The sections get the same owner, so any LiveData bound inside them follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        priceSection.setLifecycleOwner(lifecycleOwner);
        stockSection.setLifecycleOwner(lifecycleOwner);
        wishlistSection.setLifecycleOwner(lifecycleOwner);
        variantSection.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returning true tells the base class to schedule a rebind. Any other slot returns false and
     * schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the view model's shipping-and-returns text, registered in executeBindings.
        if (localFieldId == 0) {
            synchronized(this) {
                // 0x2 records the text change, though executeBindings reads the text whichever bit
                // is set.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before reading, so a change that arrives during the pass sets a bit again
            // and a later pass picks it up.
            mDirtyFlags = 0;
        }
        // The shipping details (detailText7) show the shop's shipping-and-returns HTML.
        ObservableField<String> shippingReturnsHtml = mViewModel != null ? mViewModel.getShippingReturnsHtml() : null;
        // Slot 0 now listens to the current field. Passing null when there is no model drops the
        // earlier listener, and a new field object replaces the old one.
        updateRegistration(0, shippingReturnsHtml);
        String shippingHtml = shippingReturnsHtml != null ? shippingReturnsHtml.get() : null;
        if (shippingHtml != null) {
            // Tags become styled text, so "<b>Free</b> returns" shows Free in bold.
            this.detailText7.setText(HtmlCompat.fromHtml(shippingHtml, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            // A missing model, field or value clears the text instead of leaving an earlier
            // product's details.
            this.detailText7.setText(null);
        }
        // Runs each section's pending bindings in this same pass, after this binding's own view.
        executeBindingsOn(priceSection);
        executeBindingsOn(stockSection);
        executeBindingsOn(wishlistSection);
        executeBindingsOn(variantSection);
    }

    /**
     * All ones only from field initialisation until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
