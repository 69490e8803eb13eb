/*
 * Holds typed references to every view of a payment-card form layout, plus the
 * PaymentCardViewModel the layout binds to, so callers can reach the views without lookups. The
 * class is abstract: a concrete data binding subclass passes the views it has already found into
 * the constructor, which stores each one in a final field, and that subclass also supplies
 * setViewModel. The model sits in the public mViewModel field, and getViewModel reads it back, so
 * it stays null until some code assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import checkout.PaymentCardViewModel;

/**
 * Rebinding, root handling and lifecycle come from ViewDataBinding; this class adds only the view
 * fields and the model slot.
 */
public abstract class AccountFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final MaterialCheckBox termsCheckBox;

  @NonNull
  public final LinearLayout formContainer;

  /**
   * Card number, expiry date and name each have three separate fields: an edit text here, a
   * TextInputLayout below and an error label further down. This class sets up no link between
   * them.
   */
  @NonNull
  public final TextInputEditText edtCardNumber;

  @NonNull
  public final TextInputEditText edtExpiryDate;

  @NonNull
  public final TextInputEditText edtNameOnCard;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final ImageButton clearEmailButton;

  @NonNull
  public final ImageButton clearPasswordButton;

  @NonNull
  public final ImageButton togglePasswordButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView logoImage;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout inputCardNumber;

  @NonNull
  public final TextInputLayout inputExpiryDate;

  @NonNull
  public final TextInputLayout inputNameOnCard;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView lblCardNumberError;

  @NonNull
  public final TextView lblExpiryDateError;

  @NonNull
  public final TextView lblNameError;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LottieAnimationView loaderView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Public and not final, so setViewModel in a subclass, or any other code, can assign it. Nothing
   * here gives it a value, so it starts as null.
   */
  public PaymentCardViewModel mViewModel;

  public AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, MaterialCheckBox termsCheckBox, LinearLayout formContainer,
      TextInputEditText edtCardNumber, TextInputEditText edtExpiryDate, TextInputEditText edtNameOnCard,
      TextInputEditText phoneInput, ImageButton clearEmailButton, ImageButton clearPasswordButton,
      ImageButton togglePasswordButton, ShapeableImageView avatarImage,
      ShapeableImageView logoImage, ShapeableImageView badgeImage, TextInputLayout emailLayout,
      TextInputLayout inputCardNumber, TextInputLayout inputExpiryDate, TextInputLayout inputNameOnCard,
      LinearLayout headerLayout, RelativeLayout bannerLayout, TextView lblCardNumberError,
      TextView lblExpiryDateError, TextView lblNameError, LinearLayout footerLayout,
      LottieAnimationView loaderView, TextView captionText, TextView noteText,
      TextView linkText, TextView legalText, LinearLayout buttonsLayout) {
    // The library constructor must run before any field is assigned; it receives the binding
    // component, the root view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.termsCheckBox = termsCheckBox;
    this.formContainer = formContainer;
    this.edtCardNumber = edtCardNumber;
    this.edtExpiryDate = edtExpiryDate;
    this.edtNameOnCard = edtNameOnCard;
    this.phoneInput = phoneInput;
    this.clearEmailButton = clearEmailButton;
    this.clearPasswordButton = clearPasswordButton;
    this.togglePasswordButton = togglePasswordButton;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.badgeImage = badgeImage;
    this.emailLayout = emailLayout;
    this.inputCardNumber = inputCardNumber;
    this.inputExpiryDate = inputExpiryDate;
    this.inputNameOnCard = inputNameOnCard;
    this.headerLayout = headerLayout;
    this.bannerLayout = bannerLayout;
    this.lblCardNumberError = lblCardNumberError;
    this.lblExpiryDateError = lblExpiryDateError;
    this.lblNameError = lblNameError;
    this.footerLayout = footerLayout;
    this.loaderView = loaderView;
    this.captionText = captionText;
    this.noteText = noteText;
    this.linkText = linkText;
    this.legalText = legalText;
    this.buttonsLayout = buttonsLayout;
  }

  /**
   * Abstract, so each concrete binding decides how the model is stored and whether a rebind is
   * scheduled.
   */
  public abstract void setViewModel(@Nullable PaymentCardViewModel viewModel);

  public PaymentCardViewModel getViewModel() {
    return mViewModel;
  }
}
