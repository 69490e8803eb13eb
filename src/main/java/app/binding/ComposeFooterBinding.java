/*
 * Holds a ComposeView and a footer TextView from an inflated layout, plus an OutfitsViewModel;
 * getViewModel reads mViewModel, which stays null until something assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import checkout.OutfitsViewModel;

public abstract class ComposeFooterBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final TextView footerText;
    public OutfitsViewModel mViewModel;

    public ComposeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.footerText = footerText;
    }

    /**
     * Left abstract for a subclass; getViewModel returns mViewModel as is, so it sees the model
     * only if that implementation stores it there.
     */
    public abstract void setViewModel(OutfitsViewModel outfitsViewModel);

    public OutfitsViewModel getViewModel() {
        return mViewModel;
    }
}
