/*
 * Holds the root of an inflated layout and its three required children in final fields, so callers
 * can reach them without repeated lookups. bind looks the children up in a fixed order and keeps
 * the id currently being sought in id. On the first miss it throws a NullPointerException that
 * names that id, and on success it casts the root to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class CashAvailableBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ImageView cashLogo;

   @NonNull
   public final SwitchCompat cashSwitch;

   @NonNull
   public final TextView availableTitle;

   /**
    * Stores the views exactly as given, so a caller that skips bind must supply non-null views
    * itself.
    */
   public CashAvailableBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cashLogo, @NonNull SwitchCompat cashSwitch, @NonNull TextView availableTitle) {
      this.rootView = rootView;
      this.cashLogo = cashLogo;
      this.cashSwitch = cashSwitch;
      this.availableTitle = availableTitle;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CashAvailableBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress, so the error names the first missing view. For example,
      // if cashLogo is found but the switch is not, the message names switchMaterialCash.
      int id = R.id.imgViewCashLogo;
      ImageView cashLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgViewCashLogo);
      if (cashLogo != null) {
         id = R.id.switchMaterialCash;
         SwitchCompat cashSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchMaterialCash);
         if (cashSwitch != null) {
            id = R.id.tVCashAvailableTitle;
            TextView availableTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tVCashAvailableTitle);
            if (availableTitle != null) {
               return new CashAvailableBinding((ConstraintLayout) rootView, cashLogo, cashSwitch, availableTitle);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
