/*
 * Holds typed references to every view of a card-payment form: name, expiry, number and CVV inputs
 * with their TextInputLayout wrappers and error labels, a save-card checkbox, a save button, a
 * card-type image, CVV info images, a title and a Lottie progress animation. The subclass passes
 * all twenty-two views to the constructor, which stores each one in a final field, so callers
 * reach any input directly without lookups. The payment view model sits in a nullable protected
 * field; the subclass implements setViewModel, and getViewModel returns the field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import checkout.PaymentCardViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base holder for the views of the layout that PaymentCardBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class PaymentDataBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Distinct from layoutCard: both are RelativeLayouts, so swapping the two constructor arguments
   * compiles but stores the wrong view in each field.
   */
  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final CheckBox cbSaveCard;

  @NonNull
  public final TextInputEditText edtNameOnCard;

  @NonNull
  public final TextInputEditText edtExpiryDate;

  @NonNull
  public final TextInputEditText edtCardNumber;

  @NonNull
  public final TextInputEditText etCvv;

  /**
   * Separate from imgViewCvvInfo; both are ImageViews for CVV info, and each field holds only the
   * view passed in its own position.
   */
  @NonNull
  public final ImageView ivCvvInfo;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView imgViewCvvInfo;

  @NonNull
  public final TextInputLayout inputCVV;

  @NonNull
  public final TextInputLayout inputCardNumber;

  @NonNull
  public final TextInputLayout inputExpiryDate;

  @NonNull
  public final TextInputLayout inputNameOnCard;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final TextView lblCardNumberError;

  @NonNull
  public final TextView lblCvvError;

  @NonNull
  public final TextView lblExpiryDateError;

  @NonNull
  public final TextView lblNameError;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until assigned; getViewModel returns it unchanged.
   */
  @Nullable
  protected PaymentCardViewModel viewModel;

  /**
   * The subclass must pass arguments in exactly this order. Many share a type (five TextView, four
   * TextInputEditText, four TextInputLayout, three ImageView, two RelativeLayout), so a misordered
   * call compiles and binds the wrong view.
   */
  protected PaymentDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton btnSave
      , RelativeLayout cardLayout
      , CheckBox cbSaveCard
      , TextInputEditText edtNameOnCard
      , TextInputEditText edtExpiryDate
      , TextInputEditText edtCardNumber
      , TextInputEditText etCvv
      , ImageView ivCvvInfo
      , ImageView ivCardType
      , ImageView imgViewCvvInfo
      , TextInputLayout inputCVV
      , TextInputLayout inputCardNumber
      , TextInputLayout inputExpiryDate
      , TextInputLayout inputNameOnCard
      , RelativeLayout layoutCard
      , TextView lblCardNumberError
      , TextView lblCvvError
      , TextView lblExpiryDateError
      , TextView lblNameError
      , LinearLayout linear
      , LottieAnimationView progressBar
      , TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cardLayout = cardLayout;
    this.cbSaveCard = cbSaveCard;
    this.edtNameOnCard = edtNameOnCard;
    this.edtExpiryDate = edtExpiryDate;
    this.edtCardNumber = edtCardNumber;
    this.etCvv = etCvv;
    this.ivCvvInfo = ivCvvInfo;
    this.ivCardType = ivCardType;
    this.imgViewCvvInfo = imgViewCvvInfo;
    this.inputCVV = inputCVV;
    this.inputCardNumber = inputCardNumber;
    this.inputExpiryDate = inputExpiryDate;
    this.inputNameOnCard = inputNameOnCard;
    this.layoutCard = layoutCard;
    this.lblCardNumberError = lblCardNumberError;
    this.lblCvvError = lblCvvError;
    this.lblExpiryDateError = lblExpiryDateError;
    this.lblNameError = lblNameError;
    this.linear = linear;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract: storing the value and applying it to the form is left to the subclass.
   */
  public abstract void setViewModel(@Nullable PaymentCardViewModel ViewModel);

  @Nullable
  public PaymentCardViewModel getViewModel() {
    return viewModel;
  }
}
