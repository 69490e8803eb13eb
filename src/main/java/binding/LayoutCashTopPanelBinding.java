/*
 * Binds a top panel view tree holding two switches and an available-amount text view. inflate
 * builds the tree and calls bind. bind fetches the three children in a fixed order and builds the
 * binding only when all are present.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_cash_top_panel layout, which the checkout screens include.
 */
public final class LayoutCashTopPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat tVApplyOrRemoveCashSwitch;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final SwitchCompat switchCashPanel;

  /**
   * Private so that instances come only from bind, which guarantees every field is non-null.
   */
  private LayoutCashTopPanelBinding(@NonNull View rootView, @NonNull SwitchCompat tVApplyOrRemoveCashSwitch, @NonNull TextView tvAvailableAmount, @NonNull SwitchCompat switchCashPanel) {
    this.rootView = rootView;
    this.tVApplyOrRemoveCashSwitch = tVApplyOrRemoveCashSwitch;
    this.tvAvailableAmount = tvAvailableAmount;
    this.switchCashPanel = switchCashPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashTopPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cash_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashTopPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it still sees which lookup was
    // last attempted.
    int id;
    missingId: {
      id = R.id.tVApplyOrRemoveCashSwitch;
      SwitchCompat tVApplyOrRemoveCashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tVApplyOrRemoveCashSwitch == null) {
        break missingId;
      }

      id = R.id.tvAvailableAmount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      // Example: if the first switch is found but tvAvailableAmount is not, id still holds
      // R.id.tvAvailableAmount at the break, the found switch is dropped, and switchCashPanel is
      // never looked up.
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.switchCashPanel;
      SwitchCompat switchCashPanel = ViewBindings.findChildViewById(rootView, id);
      if (switchCashPanel == null) {
        break missingId;
      }

      return new LayoutCashTopPanelBinding(rootView, tVApplyOrRemoveCashSwitch, tvAvailableAmount, switchCashPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message ends with the resource name of that
    // missing id, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
