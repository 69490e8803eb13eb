/*
 * Holds the confirmation layout's shop-now view as a plain View, plus a nullable SignUpViewModel3
 * that getViewModel returns. setViewModel is abstract, so storing the model in mViewModel is left
 * to the subclass, and the getter returns null until that happens.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.SignUpViewModel3;

/**
 * Base holder for the views of the fragment_create_new_account_confirmation layout that CreateNewAccountConfirmationFragment reads.
 */
public abstract class CreateNewAccountConfirmationFragmentBinding extends ViewDataBinding {
  @Nullable
  protected SignUpViewModel3 mViewModel;

  @NonNull
  public final View shopNowButton;

  protected CreateNewAccountConfirmationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View shopNowButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopNowButton = shopNowButton;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel3 viewModel);

  @Nullable
  public SignUpViewModel3 getViewModel() {
    return mViewModel;
  }
}
