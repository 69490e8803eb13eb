/*
 * Declares the view references of a form layout and a PaymentCardViewModel slot. The layout holds
 * name, email, message and title inputs with their TextInputLayouts, card number, expiry and CVV
 * inputs, a loading animation, status and counter texts, and close and submit buttons. Each view
 * field is final and filled once by the constructor. The model is set through the abstract
 * setViewModel and read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import checkout.PaymentCardViewModel;

public abstract class ReviewFormBinding extends ViewDataBinding {
  /**
   * Public and mutable, and null until something assigns it.
   */
  public PaymentCardViewModel mViewModel;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextInputLayout inputExpiryDate;

  @NonNull
  public final TextInputLayout inputCVV;

  @NonNull
  public final TextInputEditText edtCardNumber;

  /**
   * Each view argument is stored in the field of the same name. Several arguments share a type,
   * such as the TextInputEditText and TextInputLayout groups, so swapped arguments compile but
   * wire the wrong views.
   */
  public ReviewFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, TextInputEditText nameInput, TextInputEditText emailInput,
      TextInputEditText messageInput, TextInputEditText titleInput, CardView cardContainer,
      ImageButton closeButton, TextInputLayout nameLayout, TextInputLayout emailLayout,
      TextInputLayout messageLayout, TextInputLayout titleLayout,
      LottieAnimationView loadingAnimation, LinearLayout contentLayout,
      NestedScrollView scrollView, TextView statusText, TextView counterText,
      TextInputLayout inputExpiryDate, TextInputLayout inputCVV, TextInputEditText edtCardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.messageInput = messageInput;
    this.titleInput = titleInput;
    this.cardContainer = cardContainer;
    this.closeButton = closeButton;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.messageLayout = messageLayout;
    this.titleLayout = titleLayout;
    this.loadingAnimation = loadingAnimation;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.counterText = counterText;
    this.inputExpiryDate = inputExpiryDate;
    this.inputCVV = inputCVV;
    this.edtCardNumber = edtCardNumber;
  }

  /**
   * Implemented by a subclass, which decides whether mViewModel is written and a rebind requested.
   */
  public abstract void setViewModel(@Nullable PaymentCardViewModel viewModel);

  /**
   * Returns whatever the field holds, with no rebind triggered, so the result may be null.
   */
  public PaymentCardViewModel getViewModel() {
    return mViewModel;
  }
}
