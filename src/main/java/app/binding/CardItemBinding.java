/*
 * Abstract data-binding base for a card item layout. It holds two card containers, the name and
 * price text views, and a view model field that this class never fills.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.BackButtonViewModel;

public abstract class CardItemBinding extends ViewDataBinding {
    
    public final CardView cardImage;
    
    public final CardView cardInfo;
    
    public final TextView nameText;
    
    public final TextView priceText;
    /**
     * Stays null until assigned from outside, because the constructor leaves it unset.
     */
    public BackButtonViewModel backButtonViewModel;


    
    public CardItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardImage, CardView cardInfo, TextView nameText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.cardImage = cardImage;
        this.cardInfo = cardInfo;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
