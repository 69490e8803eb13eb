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

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, new String[] {"adapter_expand_border"},
            new int[] {27},
            new int[] {R.layout.adapter_expand_border});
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
        sViewsWithIds.put(R.id.webView, 45);
    }

    public OrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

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
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.listBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        listBinding.invalidateAll();
        requestRebind();
    }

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
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(listBinding);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
