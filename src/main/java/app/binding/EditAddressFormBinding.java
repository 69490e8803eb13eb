/*
 * Declares the views of the edit-address form, which are assigned once by the constructor. It also
 * holds a view model field that the constructor leaves null. Subclasses pass the views in a fixed
 * order, and the postalcode argument ends up in inputField.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.PaymentCardViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditAddressFormBinding extends ViewDataBinding {
    public final AppCompatButton saveButton;
    public final AppCompatButton cancelButton;
    public final TextInputEditText inputField;
    public final CardView cardContainer;

    /**
     * The argument order differs from the field order, so a subclass has to follow this signature
     * exactly: cardContainer comes third and the text field fourth.
     */
    public EditAddressFormBinding(Object bindingComponent, View root, int fieldCount,
                                     AppCompatButton saveButton, AppCompatButton cancelButton, CardView cardContainer,
                                     TextInputEditText postalcode, ImageButton closeButton, TextInputLayout inputLayout,
                                     LottieAnimationView loadingAnimation , LinearLayout buttonRow,TextView messageText) {
        super(bindingComponent, root, fieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.cardContainer = cardContainer;
        // The postal code input is exposed under the generic name inputField.
        this.inputField = postalcode;
        this.closeButton = closeButton;
        this.inputLayout = inputLayout;
        this.loadingAnimation = loadingAnimation;
        this.buttonRow = buttonRow;
        this.messageText = messageText;
    }

    public final ImageButton closeButton;


    public final TextInputLayout inputLayout;


    public final LottieAnimationView loadingAnimation;


    public final LinearLayout buttonRow;

    public final TextView messageText;
    /**
     * Not final and not set here, so it stays null until a caller assigns it.
     */
    public PaymentCardViewModel viewModel;

}
