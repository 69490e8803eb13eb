/*
 * Base for a list row binding: it stores two images and two texts passed in by a subclass and
 * exposes the row's view model, which the subclass stores through its own setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import checkout.ListItemViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
    
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Public and not final, so it can be set directly as well as through setViewModel.
     */
    public ListItemViewModel viewModel;
    
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView primaryImage, ImageView secondaryImage, TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    
    public abstract void setViewModel(ListItemViewModel viewModel);

    public ListItemViewModel getViewModel() {
        return viewModel;
    }
}
