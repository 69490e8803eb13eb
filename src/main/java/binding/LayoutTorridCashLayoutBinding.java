/*
 * Holds typed references to the four required views of a cash details layout. inflate creates the
 * view tree and hands it to bind. bind looks up each view under the root in order and throws for
 * the first one absent; otherwise it builds the binding through the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_torrid_cash_layout layout, which the checkout screens include.
 */
public final class LayoutTorridCashLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final View layoutCashDetails;

  @NonNull
  public final TextView tvCashStepOne;

  @NonNull
  public final TextView tvCashStepTwo;

  private LayoutTorridCashLayoutBinding(@NonNull View rootView, @NonNull TextView tvShowMore, @NonNull View layoutCashDetails, @NonNull TextView tvCashStepOne, @NonNull TextView tvCashStepTwo) {
    this.rootView = rootView;
    this.tvShowMore = tvShowMore;
    this.layoutCashDetails = layoutCashDetails;
    this.tvCashStepOne = tvCashStepOne;
    this.tvCashStepTwo = tvCashStepTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTorridCashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTorridCashLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching happens in the next step,
    // and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_torrid_cash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTorridCashLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that breaking out of the labeled block leaves the first
    // missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.layoutCashDetails;
      View layoutCashDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashDetails == null) {
        break missingId;
      }

      id = R.id.tvCashStepOne;
      TextView tvCashStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCashStepOne == null) {
        break missingId;
      }

      id = R.id.tvCashStepTwo;
      TextView tvCashStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCashStepTwo == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field of the result is non-null.
      return new LayoutTorridCashLayoutBinding(rootView, tvShowMore, layoutCashDetails, tvCashStepOne, tvCashStepTwo);
    }
    // Converts the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
