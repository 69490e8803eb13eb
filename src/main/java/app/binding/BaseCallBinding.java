/*
 * Keeps final references to seven views (two buttons, a card view and four text views) plus a
 * nullable LoginViewModel3 that only subclasses write.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.LoginViewModel3;

/**
 * Base holder for the views of the layout that ProblemCallBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseCallBinding extends ViewDataBinding {
  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final CardView handle;

  @NonNull
  public final TextView lblAccount;

  @NonNull
  public final TextView lblCall;

  @NonNull
  public final TextView lblProblem;

  @NonNull
  public final TextView txtFind;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel returns the field as is, so
   * callers must check for null.
   */
  @Nullable
  protected LoginViewModel3 viewModel;

  protected BaseCallBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button resetPasswordButton
      , Button signInButton
      , CardView handle
      , TextView lblAccount
      , TextView lblCall
      , TextView lblProblem
      , TextView txtFind
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetPasswordButton = resetPasswordButton;
    this.signInButton = signInButton;
    this.handle = handle;
    this.lblAccount = lblAccount;
    this.lblCall = lblCall;
    this.lblProblem = lblProblem;
    this.txtFind = txtFind;
  }

  /**
   * Each subclass writes viewModel here and decides how its views react; this class never assigns
   * the field.
   */
  public abstract void setViewModel(@Nullable LoginViewModel3 viewModel);

  @Nullable
  public LoginViewModel3 getViewModel() {
    return viewModel;
  }
}
