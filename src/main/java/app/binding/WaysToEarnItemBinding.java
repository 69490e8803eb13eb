/*
 * View binding for the adapter_ways_to_earn_item layout. It keeps an image and two text views
 * found by ID, plus cardLayout, which is the root itself. bind looks the children up in order and
 * throws a NullPointerException naming the first one absent; the root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

public final class WaysToEarnItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPaymentMode;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvPaymentMode;

  public WaysToEarnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPaymentMode, @NonNull ConstraintLayout cardLayout,
      @NonNull TextView tvExpiry, @NonNull TextView tvPaymentMode) {
    this.rootView = rootView;
    this.imgPaymentMode = imgPaymentMode;
    this.cardLayout = cardLayout;
    this.tvExpiry = tvExpiry;
    this.tvPaymentMode = tvPaymentMode;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaysToEarnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params; attachToParent true adds the view by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ways_to_earn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaysToEarnItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; without tvExpiry, for
    // example, the message names tvExpiry and tvPaymentMode is never checked.
    missingId: {
      id = R.id.imgPaymentMode;
      ImageView imgPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMode == null) {
        break missingId;
      }

      // No lookup: cardLayout is the root view cast to ConstraintLayout, so rootView and
      // cardLayout are the same object and this step cannot fail on a missing ID.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      return new WaysToEarnItemBinding((ConstraintLayout) rootView, imgPaymentMode, cardLayout,
          tvExpiry, tvPaymentMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
