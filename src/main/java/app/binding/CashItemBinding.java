/*
 * View binding for a cash item row. bind looks up four required children of a RelativeLayout root
 * by id and wraps them, or throws an exception that names the first missing id. An instance only
 * holds the references and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

public final class CashItemBinding {
  public final RelativeLayout rootView;

  public final ImageView imgTorridCash;

  public final RelativeLayout parentNoCash;

  public final TextView txtCashValue;

  public final TextView txtLearnMoreSignedIn;

  public CashItemBinding(RelativeLayout rootView, ImageView imgTorridCash,
      RelativeLayout parentNoCash, TextView txtCashValue,
      TextView txtLearnMoreSignedIn) {
    this.rootView = rootView;
    this.imgTorridCash = imgTorridCash;
    this.parentNoCash = parentNoCash;
    this.txtCashValue = txtCashValue;
    this.txtLearnMoreSignedIn = txtLearnMoreSignedIn;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout because the result casts it. Any other type throws
   * ClassCastException, but only after all four children are found.
   */
  public static CashItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported
    int id;
    // The lookups run in field order. Each missing view breaks out of the block while id still
    // holds its resource id, so the code after the block reports that id. Example: if the second
    // lookup fails, the message names the parentNoCash id and the last two views are never
    // searched.
    missingId: {
      id = R.id.imgTorridCash;
      ImageView imgTorridCash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTorridCash == null) {
        break missingId;
      }

      id = R.id.parentNoCash;
      RelativeLayout parentNoCash = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentNoCash == null) {
        break missingId;
      }

      id = R.id.txtCashValue;
      TextView txtCashValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCashValue == null) {
        break missingId;
      }

      id = R.id.txtLearnMoreSignedIn;
      TextView txtLearnMoreSignedIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMoreSignedIn == null) {
        break missingId;
      }

      return new CashItemBinding((RelativeLayout) rootView, imgTorridCash, parentNoCash,
          txtCashValue, txtLearnMoreSignedIn);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
