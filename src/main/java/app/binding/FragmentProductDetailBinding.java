/*
 * Holds typed references to the views and sub-layout bindings of the product detail layout, plus a
 * ProductDetailViewModel. The static inflate overloads inflate R.layout.fragment_product_detail;
 * the three-argument form only adds the default binding component and delegates to the
 * four-argument form. The constructor maps parameters to fields by position in the call, so
 * callers must pass them in declaration order. setViewModel is left abstract for a subclass, and
 * getViewModel reads whatever mViewModel holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selviren.mobile.sdk.api.osm.KlarnaOSMView;
import com.torrid.android.R;

import checkout.ProductDetailViewModel;

/**
 * Fields typed as bindings (toolbarSection, priceSection, stockSection, wishlistSection,
 * variantSection, bazaarVoiceSection, reviewSection, promoSection) hold bindings of sub-layouts
 * rather than views, so their views are reached through those objects.
 */
public abstract class FragmentProductDetailBinding extends ViewDataBinding {

    /**
     * LayoutToolbarSectionBinding, LayoutReviewSectionBinding and LayoutPromoSectionBinding come
     * from the binding package, not app.binding; nothing imports them, so the qualified name is
     * needed here and in the constructor.
     */
    public final binding.LayoutToolbarSectionBinding toolbarSection;
    public final NavBarBinding priceSection;
    public final SummaryRowBinding stockSection;
    public final AppCompatRatingBar ratingBar;
    public final TextView reviewCountText;
    public final AppCompatButton addToBagButton;
    public final Button checkoutButton;
    public final CardView cardContainer;
    public final FrameLayout frameContainer;
    public final View dividerTop;
    public final View dividerBottom;
    public final View dividerMiddle;
    public final View dividerSide;
    public final TextInputEditText quantityInput;
    public final FragmentContainerView sizeFragment;
    public final FragmentContainerView colorFragment;
    public final FragmentContainerView reviewsFragment;
    public final FragmentContainerView shippingFragment;
    public final FragmentContainerView promoFragment;
    public final ListGuidelineBinding wishlistSection;
    public final DeliveryInfoBinding variantSection;
    public final ImageButton shareButton;
    public final ImageButton zoomButton;
    public final ImageView thumbnail1;
    public final ImageView thumbnail2;
    public final ImageView thumbnail3;
    public final ImageView thumbnail4;
    public final ImageView thumbnail5;
    public final ImageView thumbnail6;
    public final ImageView thumbnail7;
    public final ImageView thumbnail8;
    public final ImageView thumbnail9;
    public final TextInputLayout quantityLayout;
    public final KlarnaOSMView klarnaMapView;
    public final HeaderBinding bazaarVoiceSection;
    public final binding.LayoutReviewSectionBinding reviewSection;
    public final LottieAnimationView loadingAnimation;
    public final NestedScrollView scrollView;
    public final RecyclerView imageRecycler;
    public final RecyclerView sizeRecycler;
    public final RecyclerView colorRecycler;
    public final BVUiReviewsRecyclerView reviewsRecycler;
    public final RelativeLayout rowTop;
    public final RelativeLayout rowMiddle;
    public final RelativeLayout rowBottom;
    public final LinearLayout infoLayout;
    public final RelativeLayout sectionRow1;
    public final RelativeLayout sectionRow2;
    public final RelativeLayout sectionRow3;
    public final RelativeLayout sectionRow4;
    public final RelativeLayout sectionRow5;
    public final RelativeLayout sectionRow6;
    public final RelativeLayout sectionRow7;
    public final RelativeLayout sectionRow8;
    public final RelativeLayout sectionRow9;
    public final RelativeLayout sectionRow10;
    public final RelativeLayout sectionRow11;
    public final RelativeLayout sectionRow12;
    public final binding.LayoutPromoSectionBinding promoSection;
    public final TextView priceText1;
    public final TextView priceText2;
    public final TextView priceText3;
    public final TextView priceText4;
    public final TextView priceText5;
    public final TextView priceText6;
    public final TextView priceText7;
    public final TextView priceText8;
    public final TextView priceText9;
    public final TextView priceText10;
    public final TextView priceText11;
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final AppCompatButton applyButton;
    public final TextView labelText1;
    public final TextView labelText2;
    public final TextView labelText3;
    public final TextView labelText4;
    public final TextView labelText5;
    public final View separatorTop;
    public final View separatorBottom;
    /**
     * Null until some code assigns it; getViewModel returns it without checks, so callers before
     * that point get null.
     */
    public ProductDetailViewModel mViewModel;

    /**
     * Parameter names do not match the fields they fill, and the assignments below are the only
     * mapping. For example, pdpBrandBinding goes to toolbarSection, pdpImagesBinding to
     * reviewSection and pdpSizeInseamBinding to promoSection.
     */
    public FragmentProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, binding.LayoutToolbarSectionBinding pdpBrandBinding, NavBarBinding navBarBinding, SummaryRowBinding summaryRowBinding, AppCompatRatingBar appCompatRatingBar, TextView textView, AppCompatButton appCompatButton, Button button, CardView cardView, FrameLayout frameLayout, View view2, View view3, View view4, View view5, TextInputEditText textInputEditText, FragmentContainerView fragmentContainerView, FragmentContainerView fragmentContainerView2, FragmentContainerView fragmentContainerView3, FragmentContainerView fragmentContainerView4, FragmentContainerView fragmentContainerView5, ListGuidelineBinding listGuidelineBinding, DeliveryInfoBinding deliveryInfoBinding, ImageButton imageButton, ImageButton imageButton2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, TextInputLayout textInputLayout, KlarnaOSMView klarnaOSMView, HeaderBinding headerBinding, binding.LayoutReviewSectionBinding pdpImagesBinding, LottieAnimationView lottieAnimationView, NestedScrollView nestedScrollView, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, BVUiReviewsRecyclerView bVUiReviewsRecyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, RelativeLayout relativeLayout11, RelativeLayout relativeLayout12, RelativeLayout relativeLayout13, RelativeLayout relativeLayout14, RelativeLayout relativeLayout15, binding.LayoutPromoSectionBinding pdpSizeInseamBinding, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, AppCompatButton appCompatButton2, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, View view6, View view7) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks;
        // it is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarSection = pdpBrandBinding;
        this.priceSection = navBarBinding;
        this.stockSection = summaryRowBinding;
        this.ratingBar = appCompatRatingBar;
        this.reviewCountText = textView;
        this.addToBagButton = appCompatButton;
        this.checkoutButton = button;
        this.cardContainer = cardView;
        this.frameContainer = frameLayout;
        this.dividerTop = view2;
        this.dividerBottom = view3;
        this.dividerMiddle = view4;
        this.dividerSide = view5;
        this.quantityInput = textInputEditText;
        this.sizeFragment = fragmentContainerView;
        this.colorFragment = fragmentContainerView2;
        this.reviewsFragment = fragmentContainerView3;
        this.shippingFragment = fragmentContainerView4;
        this.promoFragment = fragmentContainerView5;
        this.wishlistSection = listGuidelineBinding;
        this.variantSection = deliveryInfoBinding;
        this.shareButton = imageButton;
        this.zoomButton = imageButton2;
        // thumbnailN comes from imageViewN, with the first, unnumbered imageView filling
        // thumbnail1.
        this.thumbnail1 = imageView;
        this.thumbnail2 = imageView2;
        this.thumbnail3 = imageView3;
        this.thumbnail4 = imageView4;
        this.thumbnail5 = imageView5;
        this.thumbnail6 = imageView6;
        this.thumbnail7 = imageView7;
        this.thumbnail8 = imageView8;
        this.thumbnail9 = imageView9;
        this.quantityLayout = textInputLayout;
        this.klarnaMapView = klarnaOSMView;
        this.bazaarVoiceSection = headerBinding;
        this.reviewSection = pdpImagesBinding;
        this.loadingAnimation = lottieAnimationView;
        this.scrollView = nestedScrollView;
        this.imageRecycler = recyclerView;
        this.sizeRecycler = recyclerView2;
        this.colorRecycler = recyclerView3;
        this.reviewsRecycler = bVUiReviewsRecyclerView;
        this.rowTop = relativeLayout;
        this.rowMiddle = relativeLayout2;
        this.rowBottom = relativeLayout3;
        this.infoLayout = linearLayout;
        // sectionRowN comes from relativeLayout(N+3), because relativeLayout through
        // relativeLayout3 already filled rowTop, rowMiddle and rowBottom; for example,
        // relativeLayout15 becomes sectionRow12.
        this.sectionRow1 = relativeLayout4;
        this.sectionRow2 = relativeLayout5;
        this.sectionRow3 = relativeLayout6;
        this.sectionRow4 = relativeLayout7;
        this.sectionRow5 = relativeLayout8;
        this.sectionRow6 = relativeLayout9;
        this.sectionRow7 = relativeLayout10;
        this.sectionRow8 = relativeLayout11;
        this.sectionRow9 = relativeLayout12;
        this.sectionRow10 = relativeLayout13;
        this.sectionRow11 = relativeLayout14;
        this.sectionRow12 = relativeLayout15;
        this.promoSection = pdpSizeInseamBinding;
        // priceTextN comes from textView(N+1), because the unnumbered textView already filled
        // reviewCountText; for example, textView12 becomes priceText11.
        this.priceText1 = textView2;
        this.priceText2 = textView3;
        this.priceText3 = textView4;
        this.priceText4 = textView5;
        this.priceText5 = textView6;
        this.priceText6 = textView7;
        this.priceText7 = textView8;
        this.priceText8 = textView9;
        this.priceText9 = textView10;
        this.priceText10 = textView11;
        this.priceText11 = textView12;
        // The same offset continues with a different step: detailTextN comes from textView(N+12),
        // so detailText9 takes textView21.
        this.detailText1 = textView13;
        this.detailText2 = textView14;
        this.detailText3 = textView15;
        this.detailText4 = textView16;
        this.detailText5 = textView17;
        this.detailText6 = textView18;
        this.detailText7 = textView19;
        this.detailText8 = textView20;
        this.detailText9 = textView21;
        // appCompatButton2 fills applyButton; the first AppCompatButton parameter went to
        // addToBagButton.
        this.applyButton = appCompatButton2;
        // labelTextN comes from textView(N+21), so textView22 through textView26 fill labelText1
        // through labelText5.
        this.labelText1 = textView22;
        this.labelText2 = textView23;
        this.labelText3 = textView24;
        this.labelText4 = textView25;
        this.labelText5 = textView26;
        this.separatorTop = view6;
        this.separatorBottom = view7;
    }

    /**
     * This overload forwards the default binding component. Only callers of the four-argument form
     * can pass a different one.
     */
    public static FragmentProductDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // DataBindingUtil.getDefaultComponent returns whatever setDefaultComponent last installed,
        // or null if nothing was set, and the binding is built with that value.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent has the LayoutInflater meaning: when true, the inflated root is added to
     * viewGroup. The cast succeeds only if the binding generated for
     * R.layout.fragment_product_detail is this class or a subclass. Otherwise a ClassCastException
     * is thrown.
     */
    public static FragmentProductDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // inflateInternal hands the layout, parent, attach flag and component to
        // DataBindingUtil.inflate and returns the binding it creates.
        return (FragmentProductDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_product_detail, viewGroup, attachToParent, component);
    }

    /**
     * Abstract, so each subclass decides whether to store the model in mViewModel and whether to
     * request a rebind.
     */
    public abstract void setViewModel(ProductDetailViewModel productDetailViewModel);

    public ProductDetailViewModel getViewModel() {
        return mViewModel;
    }
}
