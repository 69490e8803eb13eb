package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.RootBinding;
import checkout.ProductDetailViewModel2;

/**
 * Binding for the layout_detailed_review_form layout. It binds no view; it holds the review screen's view model, which
 * the screen that includes it hands on.
 */
public class DetailedReviewFormBinding extends RootBinding {

    @Nullable
    public ProductDetailViewModel2 mViewModel;

    public DetailedReviewFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@Nullable ProductDetailViewModel2 viewModel) {
        this.mViewModel = viewModel;
    }
}
