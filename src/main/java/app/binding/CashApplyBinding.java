/*
 * Binds an existing view tree holding a logo image, an apply/remove switch and a title text to
 * typed fields. bind looks each child up by ID under the root, then either builds the holder
 * around the root cast to ConstraintLayout or throws naming the first ID it could not find;
 * getRoot hands back that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

@SuppressWarnings("ALL")
public final class CashApplyBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewCashLogo;

  @NonNull
  public final SwitchCompat tVApplyOrRemoveCashSwitch;

  @NonNull
  public final TextView tVCashAvailableTitle;

  public CashApplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgViewCashLogo,
      @NonNull SwitchCompat tVApplyOrRemoveCashSwitch, @NonNull TextView tVCashAvailableTitle) {
    this.rootView = rootView;
    this.imgViewCashLogo = imgViewCashLogo;
    this.tVApplyOrRemoveCashSwitch = tVApplyOrRemoveCashSwitch;
    this.tVCashAvailableTitle = tVCashAvailableTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashApplyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID that failed, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.imgViewCashLogo;
      ImageView imgViewCashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCashLogo == null) {
        break missingId;
      }

      id = R.id.tVApplyOrRemoveCashSwitch;
      SwitchCompat tVApplyOrRemoveCashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tVApplyOrRemoveCashSwitch == null) {
        break missingId;
      }

      id = R.id.tVCashAvailableTitle;
      TextView tVCashAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVCashAvailableTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children were found.
      return new CashApplyBinding((ConstraintLayout) rootView, imgViewCashLogo,
          tVApplyOrRemoveCashSwitch, tVCashAvailableTitle);
    }
    // Lookups run in field order, so only the first missing ID is reported: with the logo present
    // but the switch absent, the message names the switch's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
