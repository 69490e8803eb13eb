/*
 * Holds the button, card, image button and two text views of a card layout for a subclass that
 * binds them to a SignOutViewModel; the constructor only stores the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

import checkout.SignOutViewModel;

public abstract class ActionCardBinding extends ViewDataBinding {

    /**
     * Stays null until the subclass's setViewModel stores a model, so getViewModel may return
     * null.
     */
    public SignOutViewModel viewModel;


    @NonNull
    public final Button button;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;


    /**
     * _localFieldCount goes to ViewDataBinding unchanged; each view argument is stored in the
     * field of the same name.
     */
    public ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, CardView cardView, ImageButton imageButton, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.cardView = cardView;
        this.imageButton = imageButton;
        this.textView = textView;
        this.textView2 = textView2;
    }


    public abstract void setViewModel(@Nullable SignOutViewModel viewModel);

    public SignOutViewModel getViewModel() {
        return viewModel;
    }
}
