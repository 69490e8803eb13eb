/*
 * Holds the seventeen views of the address verification screen. They include the entered and
 * suggested address texts, a message and a title, a street number input with its option views, and
 * three button views. The subclass finds each view and passes it to the protected constructor,
 * which stores it in a public final field for the screen to read. The view model goes in through
 * the abstract setViewModel and comes back from getViewModel. The subclass uses it to attach
 * listeners to the buttons and the street number input.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.VerifyAddressViewModel;

/**
 * Base holder for the views of the fragment_verify_address layout that QASVerificationFragment, VerifyAddressFragment reads.
 */
public abstract class FragmentVerifyAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptedAddress;

  @NonNull
  public final View btnAccept;

  @NonNull
  public final View btnOriginalAddress;

  @NonNull
  public final View btnSubmit;

  @NonNull
  public final TextView enteredAddressText;

  @NonNull
  public final TextView houseNumberInput;

  @NonNull
  public final TextView houseNumberInputLayout;

  @NonNull
  public final View houseNumberOptions;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView suggestedAddressText;

  @NonNull
  public final View suggestionOptions;

  /**
   * Declared as a TextView. The subclass attaches a text watcher to it and also uses its tag to
   * mark which view model is already wired.
   */
  @NonNull
  public final TextView tilStreetNumber;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvEnteredAddress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSuggestedAddress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel stores one; while it is null the subclass attaches no listeners.
   */
  @Nullable
  protected VerifyAddressViewModel mViewModel;

  protected FragmentVerifyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView acceptedAddress
      , View btnAccept
      , View btnOriginalAddress
      , View btnSubmit
      , TextView enteredAddressText
      , TextView houseNumberInput
      , TextView houseNumberInputLayout
      , View houseNumberOptions
      , TextView messageText
      , TextView suggestedAddressText
      , View suggestionOptions
      , TextView tilStreetNumber
      , TextView titleText
      , TextView tvEnteredAddress
      , TextView tvMessage
      , TextView tvSuggestedAddress
      , TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedAddress = acceptedAddress;
    this.btnAccept = btnAccept;
    this.btnOriginalAddress = btnOriginalAddress;
    this.btnSubmit = btnSubmit;
    this.enteredAddressText = enteredAddressText;
    this.houseNumberInput = houseNumberInput;
    this.houseNumberInputLayout = houseNumberInputLayout;
    this.houseNumberOptions = houseNumberOptions;
    this.messageText = messageText;
    this.suggestedAddressText = suggestedAddressText;
    this.suggestionOptions = suggestionOptions;
    this.tilStreetNumber = tilStreetNumber;
    this.titleText = titleText;
    this.tvEnteredAddress = tvEnteredAddress;
    this.tvMessage = tvMessage;
    this.tvSuggestedAddress = tvSuggestedAddress;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the value in mViewModel, because getViewModel returns that field.
   */
  public abstract void setViewModel(@Nullable VerifyAddressViewModel viewModel);

  @Nullable
  public VerifyAddressViewModel getViewModel() {
    return mViewModel;
  }
}
