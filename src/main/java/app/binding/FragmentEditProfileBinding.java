/*
 * Holds a profile-editing screen's views as public finals together with a ProfileViewModel2, on
 * top of ViewDataBinding. A subclass supplies all forty-eight views through the protected
 * constructor in the order of its parameters and implements setViewModel. getViewModel returns
 * whatever that subclass has stored in viewModel, or null before then. Nothing in this class
 * connects one view to another or to the model; the fields only expose the views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import checkout.ProfileViewModel2;
/**
 * Base holder for the views of the layout that ProfileEditBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton updateButton;

  @NonNull
  public final CheckBox emailSubscriptionCheckBox;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divTitle;

  /**
   * Unlike the other edit texts, it has no matching layout or error view among these fields.
   */
  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final TextInputEditText confirmPasswordEditText;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton crossButton;

  /**
   * The birthday group is birthdayLayout, birthdayError, rLayoutBday, birthdayText and this icon.
   * No birthday edit text is among the fields.
   */
  @NonNull
  public final ImageView birthdayInfoIcon;

  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView confirmPasswordError;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView birthdayError;

  @NonNull
  public final TextView firstNameError;

  @NonNull
  public final TextView lastNameError;

  @NonNull
  public final TextView passwordError;

  /**
   * A separate view from passwordError. Both exist, so code that reports a password problem must
   * choose which one to show and clear the other.
   */
  @NonNull
  public final TextView lblStrongPassError;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rLayoutBday;

  /**
   * The name is used as spelled. Renaming it means changing the constructor parameter and every
   * reader.
   */
  @NonNull
  public final TextView spceialCharacter;

  @NonNull
  public final LinearLayout passwordRulesView;

  @NonNull
  public final AppCompatTextView tVDeleteMyAccount;

  @NonNull
  public final AppCompatTextView tVInformation;

  @NonNull
  public final AppCompatTextView tVSubscription;

  @NonNull
  public final AppCompatTextView tVTitle;

  /**
   * textGuide1 to textGuide6 pair by number with tickIcon1 to tickIcon6. The class does not link
   * them, so code that marks a rule as met must update both views of its pair.
   */
  @NonNull
  public final TextView textGuide1;

  @NonNull
  public final TextView textGuide2;

  @NonNull
  public final TextView textGuide3;

  @NonNull
  public final TextView textGuide4;

  @NonNull
  public final TextView textGuide5;

  @NonNull
  public final TextView textGuide6;

  @NonNull
  public final ImageView tickIcon1;

  @NonNull
  public final ImageView tickIcon2;

  @NonNull
  public final ImageView tickIcon3;

  @NonNull
  public final ImageView tickIcon4;

  @NonNull
  public final ImageView tickIcon5;

  @NonNull
  public final ImageView tickIcon6;

  /**
   * Named toolBar with a capital B, so the name differs from the toolbar field in the
   * forgot-password base.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView birthdayText;

  /**
   * Nullable and protected. It stays null until the subclass's setViewModel stores a model.
   */
  @Nullable
  protected ProfileViewModel2 viewModel;

  /**
   * The argument order is the contract with the subclass. Many neighbours share a type, such as
   * the six TextInputEditText, the six TextInputLayout and the TextView error run, so a swap still
   * compiles and stores views under the wrong names.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton updateButton
      , CheckBox emailSubscriptionCheckBox
      , View divTitle
      , TextInputEditText currentPassword
      , TextInputEditText confirmPasswordEditText
      , TextInputEditText emailEditText
      , TextInputEditText firstNameEditText
      , TextInputEditText lastNameEditText
      , TextInputEditText passwordEditText
      , ImageButton backButton
      , ImageButton crossButton
      , ImageView birthdayInfoIcon
      , TextInputLayout birthdayLayout
      , TextInputLayout confirmPasswordLayout
      , TextInputLayout emailLayout
      , TextInputLayout firstNameLayout
      , TextInputLayout lastNameLayout
      , TextInputLayout passwordLayout
      , TextView confirmPasswordError
      , TextView emailError
      , TextView birthdayError
      , TextView firstNameError
      , TextView lastNameError
      , TextView passwordError
      , TextView lblStrongPassError
      , LottieAnimationView loader
      , RelativeLayout rootLayout
      , RelativeLayout rLayoutBday
      , TextView spceialCharacter
      , LinearLayout passwordRulesView
      , AppCompatTextView tVDeleteMyAccount
      , AppCompatTextView tVInformation
      , AppCompatTextView tVSubscription
      , AppCompatTextView tVTitle
      , TextView textGuide1
      , TextView textGuide2
      , TextView textGuide3
      , TextView textGuide4
      , TextView textGuide5
      , TextView textGuide6
      , ImageView tickIcon1
      , ImageView tickIcon2
      , ImageView tickIcon3
      , ImageView tickIcon4
      , ImageView tickIcon5
      , ImageView tickIcon6
      , Toolbar toolBar
      , TextView birthdayText
      ) {
    // _bindingComponent, _root and _localFieldCount pass unchanged to ViewDataBinding. The views
    // below are stored without null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.updateButton = updateButton;
    this.emailSubscriptionCheckBox = emailSubscriptionCheckBox;
    this.divTitle = divTitle;
    this.currentPassword = currentPassword;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.passwordEditText = passwordEditText;
    this.backButton = backButton;
    this.crossButton = crossButton;
    this.birthdayInfoIcon = birthdayInfoIcon;
    this.birthdayLayout = birthdayLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.passwordLayout = passwordLayout;
    this.confirmPasswordError = confirmPasswordError;
    this.emailError = emailError;
    this.birthdayError = birthdayError;
    this.firstNameError = firstNameError;
    this.lastNameError = lastNameError;
    this.passwordError = passwordError;
    this.lblStrongPassError = lblStrongPassError;
    this.loader = loader;
    this.rootLayout = rootLayout;
    this.rLayoutBday = rLayoutBday;
    this.spceialCharacter = spceialCharacter;
    this.passwordRulesView = passwordRulesView;
    this.tVDeleteMyAccount = tVDeleteMyAccount;
    this.tVInformation = tVInformation;
    this.tVSubscription = tVSubscription;
    this.tVTitle = tVTitle;
    this.textGuide1 = textGuide1;
    this.textGuide2 = textGuide2;
    this.textGuide3 = textGuide3;
    this.textGuide4 = textGuide4;
    this.textGuide5 = textGuide5;
    this.textGuide6 = textGuide6;
    this.tickIcon1 = tickIcon1;
    this.tickIcon2 = tickIcon2;
    this.tickIcon3 = tickIcon3;
    this.tickIcon4 = tickIcon4;
    this.tickIcon5 = tickIcon5;
    this.tickIcon6 = tickIcon6;
    this.toolBar = toolBar;
    this.birthdayText = birthdayText;
  }

  /**
   * The parameter name Variable is used as it stands. The subclass decides how the model is stored
   * and when the views rebind.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel2 Variable);

  @Nullable
  public ProfileViewModel2 getViewModel() {
    return viewModel;
  }
}
