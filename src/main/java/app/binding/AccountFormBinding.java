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
 * Base data binding for the account form layout. The generated subclass maps each view in the
 * layout and handles setViewModel.
 */
public abstract class AccountFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final MaterialCheckBox termsCheckBox;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText confirmInput;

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
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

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
   * The view model last given to setViewModel. It can be null before the first call.
   */
  public PaymentCardViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Every view argument
   * is stored as given, in the same order as the fields.
   */
  public AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, MaterialCheckBox termsCheckBox, LinearLayout formContainer,
      TextInputEditText emailInput, TextInputEditText passwordInput, TextInputEditText confirmInput,
      TextInputEditText phoneInput, ImageButton clearEmailButton, ImageButton clearPasswordButton,
      ImageButton togglePasswordButton, ShapeableImageView avatarImage,
      ShapeableImageView logoImage, ShapeableImageView badgeImage, TextInputLayout emailLayout,
      TextInputLayout passwordLayout, TextInputLayout confirmLayout, TextInputLayout phoneLayout,
      LinearLayout headerLayout, RelativeLayout bannerLayout, TextView titleText,
      TextView subtitleText, TextView errorText, LinearLayout footerLayout,
      LottieAnimationView loadingAnimation, TextView captionText, TextView noteText,
      TextView linkText, TextView legalText, LinearLayout buttonsLayout) {
    // The superclass keeps the root view and sets up the rebind machinery, so it must be
    // initialised before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.termsCheckBox = termsCheckBox;
    this.formContainer = formContainer;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.phoneInput = phoneInput;
    this.clearEmailButton = clearEmailButton;
    this.clearPasswordButton = clearPasswordButton;
    this.togglePasswordButton = togglePasswordButton;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.badgeImage = badgeImage;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.confirmLayout = confirmLayout;
    this.phoneLayout = phoneLayout;
    this.headerLayout = headerLayout;
    this.bannerLayout = bannerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
    this.loadingAnimation = loadingAnimation;
    this.captionText = captionText;
    this.noteText = noteText;
    this.linkText = linkText;
    this.legalText = legalText;
    this.buttonsLayout = buttonsLayout;
  }

  /**
   * Subclasses store the view model and schedule a rebind. Passing null is allowed.
   */
  public abstract void setViewModel(@Nullable PaymentCardViewModel viewModel);

  public PaymentCardViewModel getViewModel() {
    return mViewModel;
  }
}
