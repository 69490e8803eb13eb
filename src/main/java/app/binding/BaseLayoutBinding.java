/*
 * Declares an abstract data-binding base that holds direct references to the views of a
 * form-and-price layout, so subclasses and callers reach each view through a final field instead
 * of a lookup. A subclass constructor hands ViewDataBinding its binding component, root view and
 * observable count, then passes the views, which are stored once and never reassigned. The view
 * model sits in a public field that subclasses write through their setViewModel implementation and
 * that getViewModel reads back.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.ContactUsViewModel2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    /**
     * Public and not final, so it starts as null and holds whatever a subclass or any caller last
     * assigned; getViewModel returns this field directly.
     */
    public ContactUsViewModel2 viewModel;

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputEditText edtFirstName;

    @NonNull
    public final TextInputEditText edtLastName;

    @NonNull
    public final TextInputEditText addressInput;

    @NonNull
    public final TextInputEditText cityInput;

    @NonNull
    public final TextInputEditText zipInput;

    @NonNull
    public final TextInputEditText notesInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputLayout confirmLayout;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final TextInputLayout addressLayout;

    @NonNull
    public final TextInputLayout cityLayout;

    @NonNull
    public final TextInputLayout zipLayout;

    @NonNull
    public final TextInputLayout notesLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView dividerView;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayoutCompat buttonBar;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView salePriceText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView colorText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView reviewCountText;

    @NonNull
    public final TextView subtotalText;

    @NonNull
    public final TextView shippingText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView totalText;

    /**
     * Typed as plain View, unlike the other text fields, so only View methods are reachable
     * without a cast.
     */
    @NonNull
    public final View footerText;
  @NonNull
  public final android.widget.Button btnSubject;


    /**
     * Parameters follow the field declaration order, except btnSubject, which comes last; a
     * subclass must pass them positionally in exactly this order, since many neighbours share a
     * type and a swap would compile but bind the wrong view.
     */
    public BaseLayoutBinding(
        Object bindingComponent,
        View view,
        int dataBindingCount,

        AppCompatButton continueButton,
        Button secondaryButton,
        CardView cardContainer,

        TextInputEditText emailInput,
        TextInputEditText passwordInput,
        TextInputEditText edtFirstName,
        TextInputEditText edtLastName,
        TextInputEditText addressInput,
        TextInputEditText cityInput,
        TextInputEditText zipInput,
        TextInputEditText notesInput,

        TextInputLayout emailLayout,
        TextInputLayout passwordLayout,
        TextInputLayout confirmLayout,
        TextInputLayout phoneLayout,
        TextInputLayout addressLayout,
        TextInputLayout cityLayout,
        TextInputLayout zipLayout,
        TextInputLayout notesLayout,

        TextView titleText,
        TextView subtitleText,
        TextView errorText,
        TextView dividerView,
        TextView helperText,
        TextView captionText,
        TextView linkText,
        TextView hintText,

        LinearLayoutCompat buttonBar,
        LottieAnimationView loadingAnimation,
        RelativeLayout headerLayout,
        RelativeLayout contentLayout,

        TextView priceText,
        TextView salePriceText,
        TextView sizeText,
        TextView colorText,
        TextView quantityText,
        TextView discountText,
        TextView reviewCountText,
        TextView subtotalText,
        TextView shippingText,
        TextView taxText,
        TextView totalText,

        View footerText
      , android.widget.Button btnSubject
      ) {
        // Java requires the superclass call first; ViewDataBinding keeps the root view, the
        // binding component and dataBindingCount, the number of observable slots a subclass may
        // register.
        super(bindingComponent, view, dataBindingCount);
    this.btnSubject = btnSubject;

        // Each final field must be assigned exactly once in this constructor or the class will not
        // compile; the values are stored as passed, with no null check behind the NonNull
        // annotations.
        this.continueButton = continueButton;
        this.secondaryButton = secondaryButton;
        this.cardContainer = cardContainer;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.notesInput = notesInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.zipLayout = zipLayout;
        this.notesLayout = notesLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.dividerView = dividerView;
        this.helperText = helperText;
        this.captionText = captionText;
        this.linkText = linkText;
        this.hintText = hintText;
        this.buttonBar = buttonBar;
        this.loadingAnimation = loadingAnimation;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.salePriceText = salePriceText;
        this.sizeText = sizeText;
        this.colorText = colorText;
        this.quantityText = quantityText;
        this.discountText = discountText;
        this.reviewCountText = reviewCountText;
        this.subtotalText = subtotalText;
        this.shippingText = shippingText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.footerText = footerText;
    }

    /**
     * Subclasses decide whether storing a new view model schedules a rebind; the base only
     * declares the contract and accepts null.
     */
    public abstract void setViewModel(@Nullable ContactUsViewModel2 viewModel);

    /**
     * Returns the stored reference, which is null until a view model has been set.
     */
    public ContactUsViewModel2 getViewModel() {
        return viewModel;
    }
}
