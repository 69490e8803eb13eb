/*
 * Holds the ten views of a forgot-password screen as public final fields and keeps a
 * ForgotPasswordViewModel beside them, on top of the data-binding base class ViewDataBinding. A
 * concrete subclass passes the views in through the protected constructor and implements
 * setViewModel. getViewModel returns mViewModel, so it reports a model only after that subclass
 * has stored one there.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import checkout.ForgotPasswordViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base holder for the views of the layout that ForgotPasswordBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ForgotPasswordBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnForgot;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final ImageView imgViewUnderline;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final TextView tVEnterEmail;

  @NonNull
  public final TextView tVForgotPassword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Starts as null and nothing in this class assigns it. It is protected so the subclass's
   * setViewModel can write it and that subclass's binding code can read it.
   */
  @Nullable
  protected ForgotPasswordViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Each view is
   * stored as given with no null check, so the NonNull marks hold only if the caller passes a real
   * view for every argument.
   */
  protected ForgotPasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton btnForgot
      , TextInputEditText edtEmail
      , ImageView imgViewUnderline
      , TextInputLayout emailLayout
      , TextView errorText
      , LottieAnimationView loader
      , TextView tVEnterEmail
      , TextView tVForgotPassword
      , Toolbar toolbar
      , RelativeLayout topLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgot = btnForgot;
    this.edtEmail = edtEmail;
    this.imgViewUnderline = imgViewUnderline;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.loader = loader;
    this.tVEnterEmail = tVEnterEmail;
    this.tVForgotPassword = tVForgotPassword;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  /**
   * The subclass decides how a new model reaches the views. The getter below reflects the change
   * only if that implementation also assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable ForgotPasswordViewModel ViewModel);

  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }
}
