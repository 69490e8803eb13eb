package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.CrossClickScreen;

/**
 * Base class for bindings that include a CardView along with an image and content.
 */
public abstract class CardBindingBase extends ViewDataBinding {

    /**
     * Binding for inner content layout.
     */
    @NonNull
    public final binding.LayoutContentBinding contentBinding;

    /**
     * ImageView of the card.
     */
    @NonNull
    public final ImageView imgProduct;

    /**
     * CardView container.
     */
    @NonNull
    public final CardView cardViewFilter;

    /**
     * Constructor for CardBindingBase.
     *
     * @param bindingComponent the binding component
     * @param root             The root View of the inflated layout
     * @param localFieldCount  Number of bindable fields in the layout
     * @param cardViewFilter   The card view
     * @param imgProduct       The ImageView
     * @param contentBinding         The inner layout binding
     */
    public CardBindingBase(Object bindingComponent, View root, int localFieldCount,
                           @NonNull CardView cardViewFilter,
                           @NonNull ImageView imgProduct,
                           @NonNull binding.LayoutContentBinding contentBinding) {
        // The parent is initialised first; the inner StoreDetailsBaseBinding is held as its own binding
        // rather than as a view.
        super(bindingComponent, root, localFieldCount);
        this.cardViewFilter = cardViewFilter;
        this.imgProduct = imgProduct;
        this.contentBinding = contentBinding;
    }

    /**
     * ViewModel associated with this binding.
     */
    public CrossClickScreen viewModel;

    /**
     * Sets the ViewModel for this binding.
     *
     * @param viewModel The {@link CrossClickScreen} to bind to the views
     */
    public abstract void setViewModel(@Nullable CrossClickScreen viewModel);

    public CrossClickScreen getViewModel() {
        return viewModel;
    }
}
