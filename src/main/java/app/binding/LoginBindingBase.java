/*
 * Holds the views of a login layout as final fields, filled once by a subclass through the
 * protected constructor. It also keeps the current LoginViewModel, which the subclass's
 * setViewModel stores and getViewModel reads back. Apart from that getter, the base touches
 * nothing after construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import checkout.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base holder for the views of the layout that LoginBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
  /**
   * Each view field is final and set only by the constructor, so a binding always refers to the
   * views it was built with.
   */
  @NonNull
  public final AppCompatButton helpButton;

  @NonNull
  public final Button btnJoinNow;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPass;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CardView handle;

  @NonNull
  public final CardView handleBottom;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * This is an included layout's own binding object rather than a view; its children are reached
   * through it.
   */
  @NonNull
  public final binding.LayoutNavBarBinding navBar;

  @NonNull
  public final TextView lblEmailError;

  @NonNull
  public final TextView lblPassError;

  @NonNull
  public final TextView logo;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final android.widget.Button btnSignIn;

  @NonNull
  public final View view;

  /**
   * Null until a subclass stores a model; it is not final, unlike the view fields, because it
   * changes after construction.
   */
  @Nullable
  protected LoginViewModel viewModel;
  @NonNull
  public final android.widget.Button btnStartBrowsing;

  @NonNull
  public final android.widget.CheckBox cbRememberMe;

  @NonNull
  public final android.widget.TextView txtDontFeel;

  @NonNull
  public final android.widget.TextView txtLegal;

  @NonNull
  public final android.widget.TextView tvRewards;

  @NonNull
  public final android.widget.CheckBox cbGuest;

  @NonNull
  public final android.widget.Button btnCreateAccount;


  /**
   * Parameters are positional and several share a type (edtEmail and edtPass, btnJoinNow and
   * btnForgotPassword, lblEmailError and lblPassError), so swapping two of them in the subclass's
   * call still compiles but wires the wrong views.
   */
  protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton helpButton
      , Button btnJoinNow
      , Button btnForgotPassword
      , TextInputEditText edtEmail
      , TextInputEditText edtPass
      , FragmentContainerView fragmentContainer
      , CardView handle
      , CardView handleBottom
      , ImageButton closeButton
      , TextInputLayout emailLayout
      , TextInputLayout passwordLayout
      , binding.LayoutNavBarBinding navBar
      , TextView lblEmailError
      , TextView lblPassError
      , TextView logo
      , CoordinatorLayout rootLayout
      , TextView txtAccount
      , android.widget.Button btnSignIn
      , View view
      , android.widget.Button btnStartBrowsing
      , android.widget.CheckBox cbRememberMe
      , android.widget.TextView txtDontFeel
      , android.widget.TextView txtLegal
      , android.widget.TextView tvRewards
      , android.widget.CheckBox cbGuest
      , android.widget.Button btnCreateAccount
      ) {
    // The parent constructor has to run first; after it, the order of the assignments does not
    // matter, since each final field is set exactly once from its own parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartBrowsing = btnStartBrowsing;
    this.cbRememberMe = cbRememberMe;
    this.txtDontFeel = txtDontFeel;
    this.txtLegal = txtLegal;
    this.tvRewards = tvRewards;
    this.cbGuest = cbGuest;
    this.btnCreateAccount = btnCreateAccount;
    this.helpButton = helpButton;
    this.btnJoinNow = btnJoinNow;
    this.btnForgotPassword = btnForgotPassword;
    this.edtEmail = edtEmail;
    this.edtPass = edtPass;
    this.fragmentContainer = fragmentContainer;
    this.handle = handle;
    this.handleBottom = handleBottom;
    this.closeButton = closeButton;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.navBar = navBar;
    this.lblEmailError = lblEmailError;
    this.lblPassError = lblPassError;
    this.logo = logo;
    this.rootLayout = rootLayout;
    this.txtAccount = txtAccount;
    this.btnSignIn = btnSignIn;
    this.view = view;
  }

  /**
   * getViewModel returns whatever an implementation leaves in viewModel.
   */
  public abstract void setViewModel(@Nullable LoginViewModel ViewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }
}
