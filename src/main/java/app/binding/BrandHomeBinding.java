/*
 * Declares the views of the brand home screen and inflates that layout through the data-binding
 * runtime. Both inflate overloads end in inflateInternal with the fragment_brand_home layout, and
 * the runtime builds the concrete binding, whose constructor fills these final fields once. The
 * included header's own binding is kept as contentBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrid.android.R;

public abstract class BrandHomeBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final FragmentContainerView fragmentContainer;
    /**
     * The view arguments arrive in a fixed order, and each is stored once in its final field, so
     * this order must match the concrete subclass's super call.
     */
    public BrandHomeBinding(Object bindingComponent, View root, int fieldCount, AppBarLayout appBarLayout,
                               FragmentContainerView fragmentContainer,
                               ImageButton backButton, HeaderBinding headerBinding,
                               LottieAnimationView loadingAnimation, RecyclerView recyclerView, TextView titleText,Toolbar toolbar) {
        super(bindingComponent, root, fieldCount);
        this.appBarLayout = appBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.backButton = backButton;
        // The included header is kept as a nested binding rather than as a view.
        this.contentBinding = headerBinding;
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public final ImageButton backButton;


    public final HeaderBinding contentBinding;


    public final LottieAnimationView loadingAnimation;


    public final RecyclerView recyclerView;


    public final TextView titleText;
    public final Toolbar toolbar;


    public static BrandHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is passed on
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static BrandHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because the runtime returns the binding registered for
        // fragment_brand_home; attachToRoot decides whether the inflated tree is added to root.
        return (BrandHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_brand_home, root, attachToRoot, component);
    }

}
