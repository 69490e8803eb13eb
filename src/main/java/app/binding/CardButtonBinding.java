/*
 * Abstract data-binding base for a layout holding a card, an image button and a title text. The
 * constructor passes the binding component, the root and the count of observed local fields to
 * ViewDataBinding, stores the three views, and leaves the binding logic to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardButtonBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageButton button;
    @NonNull
    public final TextView titleText;

    public CardButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, ImageButton button, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.button = button;
        this.titleText = titleText;
    }

}
