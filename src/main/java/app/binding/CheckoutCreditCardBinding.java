/*
 * Abstract data-binding base for a credit-card checkout item: it holds twenty-five views as final
 * fields and offers two static inflate methods. The short inflate forwards to the long one, which
 * inflates adapter_checkout_credit_card through ViewDataBinding.inflateInternal and returns the
 * binding typed as this class. A subclass hands the views to the constructor, which stores each
 * argument as given without checking it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public abstract class CheckoutCreditCardBinding extends ViewDataBinding {
  /**
   * All fields are final and assigned only in the constructor, so a binding keeps the same view
   * objects for its whole lifetime.
   */
  @NonNull
  public final MaterialButton btnAddNewCard;

  @NonNull
  public final MaterialCardView cardSectionCreditCard;

  @NonNull
  public final TextInputEditText edtCardNumber;

  @NonNull
  public final TextInputEditText edtExpiryDate;

  @NonNull
  public final TextInputEditText edtNameOnCard;

  @NonNull
  public final TextInputEditText etCvv;

  /**
   * The field name differs from the constructor parameter scanCardButton, so callers must use
   * imgBtnToggleDown.
   */
  @NonNull
  public final ImageButton imgBtnToggleDown;

  @NonNull
  public final ImageButton imgBtnToggleUp;

  @NonNull
  public final ShapeableImageView imgPaymentMode;

  @NonNull
  public final ShapeableImageView imgViewCard;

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

  /**
   * The three error labels are plain TextViews, separate from the TextInputLayout fields; this
   * class never sets text or visibility on them itself.
   */
  @NonNull
  public final TextView lblCvvError;

  @NonNull
  public final TextView lblExpiryError;

  @NonNull
  public final TextView lblNameError;

  @NonNull
  public final RelativeLayout cardTypeRow;

  @NonNull
  public final RelativeLayout rlCardRow;

  @NonNull
  public final RelativeLayout rlSectionCreditCard;

  @NonNull
  public final RelativeLayout rlSectionDetails;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvPaymentMode;

  @NonNull
  public final TextView tvPaymentModeTcc;

  /**
   * Several neighbouring parameters share a type, such as four TextInputEditText and four
   * TextInputLayout. A swapped argument therefore still compiles and silently stores the wrong
   * view, so the order must match what the subclass passes.
   */
  public CheckoutCreditCardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialButton btnAddNewCard,
      @NonNull MaterialCardView cardSectionCreditCard, @NonNull TextInputEditText edtCardNumber,
      @NonNull TextInputEditText edtExpiryDate, @NonNull TextInputEditText edtNameOnCard,
      @NonNull TextInputEditText etCvv,
      @NonNull ImageButton scanCardButton, @NonNull ImageButton imgBtnToggleUp,
      @NonNull ShapeableImageView imgPaymentMode, @NonNull ShapeableImageView imgViewCard,
      @NonNull TextInputLayout inputCVV, @NonNull TextInputLayout inputCardNumber,
      @NonNull TextInputLayout inputExpiryDate, @NonNull TextInputLayout inputNameOnCard,
      @NonNull RelativeLayout layoutCard, @NonNull TextView lblCvvError,
      @NonNull TextView lblExpiryError, @NonNull TextView lblNameError,
      @NonNull RelativeLayout cardTypeRow, @NonNull RelativeLayout rlCardRow,
      @NonNull RelativeLayout rlSectionCreditCard, @NonNull RelativeLayout rlSectionDetails,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvPaymentMode,
      @NonNull TextView tvPaymentModeTcc) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddNewCard = btnAddNewCard;
    this.cardSectionCreditCard = cardSectionCreditCard;
    this.edtCardNumber = edtCardNumber;
    this.edtExpiryDate = edtExpiryDate;
    this.edtNameOnCard = edtNameOnCard;
    this.etCvv = etCvv;
    this.imgBtnToggleDown = scanCardButton;
    this.imgBtnToggleUp = imgBtnToggleUp;
    this.imgPaymentMode = imgPaymentMode;
    this.imgViewCard = imgViewCard;
    this.inputCVV = inputCVV;
    this.inputCardNumber = inputCardNumber;
    this.inputExpiryDate = inputExpiryDate;
    this.inputNameOnCard = inputNameOnCard;
    this.layoutCard = layoutCard;
    this.lblCvvError = lblCvvError;
    this.lblExpiryError = lblExpiryError;
    this.lblNameError = lblNameError;
    this.cardTypeRow = cardTypeRow;
    this.rlCardRow = rlCardRow;
    this.rlSectionCreditCard = rlSectionCreditCard;
    this.rlSectionDetails = rlSectionDetails;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPaymentMode = tvPaymentMode;
    this.tvPaymentModeTcc = tvPaymentModeTcc;
  }

  /**
   * The default DataBindingComponent is null when none has been set, which is why the overload
   * below accepts a null component.
   */
  @NonNull
  public static CheckoutCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckoutCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding data binding creates for it; the explicit type argument gives
    // callers this class's type without a cast.
    return ViewDataBinding.<CheckoutCreditCardBinding>inflateInternal(inflater, R.layout.adapter_checkout_credit_card, root, attachToRoot, component);
  }
}
