package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import checkout.ProductListViewModel2;

/**
 * Base binding for a tabbed list with a loading animation, a RecyclerView, tabs and a divider.
 */
public abstract class TabBindingBase extends ViewDataBinding {

    /** Lottie animation view. */
    @NonNull
    public final LottieAnimationView lottieView;

    /** RecyclerView for displaying a scrollable list. */
    @NonNull
    public final RecyclerView recyclerView;

    /** Tab layout. */
    @NonNull
    public final TabLayout tabLayout;

    /** Divider view. */
    @NonNull
    public final View dividerView;

    /**
     * Constructor for initializing the binding with a set of views.
     *
     * @param bindingComponent Optional binding component for custom bindings
     * @param root The root view inflated from the layout
     * @param localFieldCount Number of binding fields
     * @param lottieView The Lottie animation view
     * @param recyclerView The RecyclerView instance
     * @param tabLayout The TabLayout
     * @param dividerView The divider view
     */
    public TabBindingBase(Object bindingComponent, View root, int localFieldCount,
                          LottieAnimationView lottieView,
                          RecyclerView recyclerView,
                          TabLayout tabLayout,
                          View dividerView) {
        // The views are stored as given; the view model stays null until set.
        super(bindingComponent, root, localFieldCount);
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
    }

    /**
     * ViewModel bound to this layout.
     */
    public ProductListViewModel2 viewModel;
}
