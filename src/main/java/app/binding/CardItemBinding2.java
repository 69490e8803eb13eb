/*
 * Holds the views of a two-card item: a subclass passes in two card views, a cross image, and
 * title and subtitle text, and this base keeps them as final fields for callers to read.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {
    
    public final CardView firstCard;
    public final CardView secondCard;
    public final AppCompatImageView imgViewCross;
    public final TextView titleText;
    public final TextView subtitleText;
    
    public CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            CardView firstCard, CardView secondCard, AppCompatImageView imgViewCross, TextView titleText,
            TextView subtitleText) {
        // The local field count goes straight to ViewDataBinding, which sizes its observable-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.imgViewCross = imgViewCross;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
