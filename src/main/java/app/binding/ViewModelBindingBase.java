package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CrossClickViewModel;

/**
 * Base Binding class for screens bound to a {@link CrossClickViewModel}.
 *
 * <p>Holds an image button, a recycler view, a container layout, a title and a divider view.</p>
 *
 * <p>Subclasses implement {@code setViewModel}.</p>
 */
public abstract class ViewModelBindingBase extends ViewDataBinding {

    /** Image button of the layout. */
    @NonNull
    public final ImageButton imgButton;

    /** Divider view. */
    @NonNull
    public final View dividerView;

    /** RecyclerView of the layout. */
    @NonNull
    public final RecyclerView recyclerView;

    /** Container layout. */
    @NonNull
    public final RelativeLayout layoutContainer;

    /** Title text. */
    @NonNull
    public final TextView titleText;

    /**
     * Constructor for initializing binding with required components.
     *
     * @param bindingComponent the binding component
     * @param root the root view
     * @param localFieldCount number of fields to bind
     * @param imgButton the ImageButton
     * @param recyclerView the RecyclerView
     * @param layoutContainer the container layout
     * @param titleText the title TextView
     * @param dividerView the divider view
     */
    public ViewModelBindingBase(Object bindingComponent, View root, int localFieldCount,
                                ImageButton imgButton, RecyclerView recyclerView,
                                RelativeLayout layoutContainer, TextView titleText, View dividerView) {
        // The parent class receives the field count; the views are stored in the fields below.
        super(bindingComponent, root, localFieldCount);
        this.imgButton = imgButton;
        this.recyclerView = recyclerView;
        this.layoutContainer = layoutContainer;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    /**
     * The current {@link CrossClickViewModel} bound to this view.
     */
    public CrossClickViewModel viewModel;

    /**
     * Sets the associated {@link CrossClickViewModel} to this binding.
     *
     * @param viewModel the ViewModel to be set
     */
    public abstract void setViewModel(@Nullable CrossClickViewModel viewModel);

    public CrossClickViewModel getViewModel() {
        return viewModel;
    }
}
