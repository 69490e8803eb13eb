/*
 * Holds typed references to a screen built around a code input field, three buttons, a toolbar and
 * a LottieAnimationView, together with a GiftCardViewModel. Subclasses store the view model
 * through setViewModel and callers read it through getViewModel. The view references are final
 * after construction; only the view model field can change.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import checkout.GiftCardViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding for a screen with a Lottie animation, bound to a {@link GiftCardViewModel}. */
public abstract class LottieScreenBinding extends ViewDataBinding {
    public GiftCardViewModel viewModel;
    public final Button primaryButton;
    public final LinearLayout contentLayout;
    public final TextInputEditText codeInput;
    public final ImageButton backButton;
    public final LottieAnimationView loadingAnimation;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final TextView messageText;
    public final Toolbar appToolbar;
    public final TextView headingText;
    public final TextView captionText;
    public final TextInputLayout codeLayout;

    /**
     * Views are assigned by position, and three Button parameters plus three TextViews share
     * types, so misordered arguments compile but mix up the references. The first three arguments
     * are forwarded unchanged to ViewDataBinding.
     */
    public LottieScreenBinding(Object component, View root, int localFieldCount, Button primaryButton, LinearLayout contentLayout, TextInputEditText codeInput, ImageButton backButton, LottieAnimationView loadingAnimation, Button secondaryButton, Button tertiaryButton, TextView messageText, Toolbar appToolbar, TextView headingText, TextView captionText, TextInputLayout codeLayout) {
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.codeInput = codeInput;
        this.backButton = backButton;
        this.loadingAnimation = loadingAnimation;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.messageText = messageText;
        this.appToolbar = appToolbar;
        this.headingText = headingText;
        this.captionText = captionText;
        this.codeLayout = codeLayout;
    }

    public abstract void setViewModel(GiftCardViewModel viewModel);

    /**
     * Returns the field as it stands, so this is null until a view model has been stored.
     */
    public GiftCardViewModel getViewModel() {
        return viewModel;
    }
}
