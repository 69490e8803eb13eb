package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.SignOutViewModel;

/**
 * Abstract holder for a summary card layout. There is no inflate helper or setter here, so
 * mViewModel is only set by subclasses or by callers writing the public field directly.
 */
public abstract class ReviewSummaryBinding extends ViewDataBinding {

    public final Button doneButton;
    public final CardView summaryCard;
    public final CardView detailCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public SignOutViewModel mViewModel;

    public ReviewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, CardView cardView, CardView cardView2, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = button;
        this.summaryCard = cardView;
        this.detailCard = cardView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = textView3;
    }
}
