/*
 * Abstract data-binding holder for a layout with a button, two cards and three text views, each
 * passed in and stored by position, plus a SignOutViewModel field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.SignOutViewModel;

public abstract class ReviewSummaryBinding extends ViewDataBinding {

    public final Button doneButton;
    public final CardView summaryCard;
    public final CardView detailCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    /**
     * This class has no setter or getter for it, so it stays null until a subclass or other code
     * assigns it directly.
     */
    public SignOutViewModel mViewModel;

    public ReviewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button doneButton, CardView summaryCard, CardView detailCard, TextView titleText, TextView subtitleText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.summaryCard = summaryCard;
        this.detailCard = detailCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
