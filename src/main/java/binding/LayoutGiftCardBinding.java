/*
 * Provides the gift card number, the amount and the image of the gift-card layout as typed fields.
 * inflate builds the tree and passes the root to bind. bind looks up the number, then the amount,
 * then the image, and builds the holder only if all three are found; otherwise it throws naming
 * the first absent id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_gift_card layout, which the checkout screens include.
 */
public final class LayoutGiftCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Both text fields are TextView, so callers set their text directly.
   */
  @NonNull
  public final TextView txtGiftCardNumber;

  @NonNull
  public final TextView txtGiftCardAmount;

  @NonNull
  public final ImageView imgGiftCard;

  private LayoutGiftCardBinding(@NonNull View rootView, @NonNull TextView txtGiftCardNumber, @NonNull TextView txtGiftCardAmount, @NonNull ImageView imgGiftCard) {
    this.rootView = rootView;
    this.txtGiftCardNumber = txtGiftCardNumber;
    this.txtGiftCardAmount = txtGiftCardAmount;
    this.imgGiftCard = imgGiftCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root keeps whatever layout params it gets without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_gift_card, parent, false);
    // addView is only reached when attaching is requested, and parent must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at the break it points to the view that was not
    // found. If only imgGiftCard is absent, id equals R.id.imgGiftCard.
    missingId: {
      id = R.id.txtGiftCardNumber;
      TextView txtGiftCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftCardNumber == null) {
        break missingId;
      }

      id = R.id.txtGiftCardAmount;
      TextView txtGiftCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftCardAmount == null) {
        break missingId;
      }

      id = R.id.imgGiftCard;
      ImageView imgGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftCard == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new LayoutGiftCardBinding(rootView, txtGiftCardNumber, txtGiftCardAmount, imgGiftCard);
    }
    // getResourceName converts the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
