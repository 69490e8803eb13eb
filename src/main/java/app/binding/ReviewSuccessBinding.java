package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.RootBinding;
import checkout.ProductDetailViewModel2;

/**
 * Binding for the layout_review_success layout. It binds no view; it holds the review screen's view model, which
 * the screen that includes it hands on.
 */
public class ReviewSuccessBinding extends RootBinding {

    @Nullable
    public ProductDetailViewModel2 mViewModel;

    public ReviewSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@Nullable ProductDetailViewModel2 viewModel) {
        this.mViewModel = viewModel;
    }
}
