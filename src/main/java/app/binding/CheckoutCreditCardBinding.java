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

/**
 * Base binding for the credit card checkout layout; the concrete subclass built by inflateInternal
 * assigns every view, and all of them are required.
 */
public abstract class CheckoutCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputEditText cvvInput;

  @NonNull
  public final TextInputEditText expiryInput;

  @NonNull
  public final TextInputEditText nameInput;

  /**
   * The field name differs from the constructor parameter scanCardButton, so callers must use
   * scanCardButton2.
   */
  @NonNull
  public final ImageButton scanCardButton2;

  @NonNull
  public final ImageButton clearCardButton;

  @NonNull
  public final ShapeableImageView scanIcon;

  @NonNull
  public final ShapeableImageView clearIcon;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextInputLayout expiryLayout;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final RelativeLayout cardRow;

  @NonNull
  public final TextView cardError;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RelativeLayout cardTypeRow;

  @NonNull
  public final RelativeLayout cvvRow;

  @NonNull
  public final RelativeLayout expiryRow;

  @NonNull
  public final RelativeLayout nameRow;

  @NonNull
  public final TextView cvvLabel;

  @NonNull
  public final TextView expiryLabel;

  @NonNull
  public final TextView cardTypeLabel;

  /**
   * The parameter order must match the generated subclass's super call exactly; views of the same
   * type, such as the four TextInputEditTexts, would be swapped silently if reordered.
   */
  public CheckoutCreditCardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialButton addCardButton,
      @NonNull MaterialCardView cardContainer, @NonNull TextInputEditText cardNumberInput,
      @NonNull TextInputEditText cvvInput, @NonNull TextInputEditText expiryInput,
      @NonNull TextInputEditText nameInput,
      @NonNull ImageButton scanCardButton, @NonNull ImageButton clearCardButton,
      @NonNull ShapeableImageView scanIcon, @NonNull ShapeableImageView clearIcon,
      @NonNull TextInputLayout cardNumberLayout, @NonNull TextInputLayout expiryLayout,
      @NonNull TextInputLayout cvvLayout, @NonNull TextInputLayout nameLayout,
      @NonNull RelativeLayout cardRow, @NonNull TextView cardError,
      @NonNull TextView cardSubtitle, @NonNull TextView cardTitle,
      @NonNull RelativeLayout cardTypeRow, @NonNull RelativeLayout cvvRow,
      @NonNull RelativeLayout expiryRow, @NonNull RelativeLayout nameRow,
      @NonNull TextView cvvLabel, @NonNull TextView expiryLabel,
      @NonNull TextView cardTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardButton = addCardButton;
    this.cardContainer = cardContainer;
    this.cardNumberInput = cardNumberInput;
    this.cvvInput = cvvInput;
    this.expiryInput = expiryInput;
    this.nameInput = nameInput;
    this.scanCardButton2 = scanCardButton;
    this.clearCardButton = clearCardButton;
    this.scanIcon = scanIcon;
    this.clearIcon = clearIcon;
    this.cardNumberLayout = cardNumberLayout;
    this.expiryLayout = expiryLayout;
    this.cvvLayout = cvvLayout;
    this.nameLayout = nameLayout;
    this.cardRow = cardRow;
    this.cardError = cardError;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.cardTypeRow = cardTypeRow;
    this.cvvRow = cvvRow;
    this.expiryRow = expiryRow;
    this.nameRow = nameRow;
    this.cvvLabel = cvvLabel;
    this.expiryLabel = expiryLabel;
    this.cardTypeLabel = cardTypeLabel;
  }

  /**
   * Uses no explicit binding component, so component is passed as null.
   */
  @NonNull
  public static CheckoutCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result of this call is discarded and does not reach the overload below.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates adapter_checkout_credit_card. The cast is unchecked, so if that layout is bound to
    // another class the mismatch surfaces only where the result is used.
    return ViewDataBinding.<CheckoutCreditCardBinding>inflateInternal(inflater, R.layout.adapter_checkout_credit_card, root, attachToRoot, component);
  }
}
