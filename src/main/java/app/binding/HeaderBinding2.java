/*
 * View binding for a header bar. bind looks up four required children of a ConstraintLayout root
 * (a divider, a back button, a title text and a toolbar) and either wraps them or throws an
 * exception naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrifen.ui.R;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding2 {
  public final ConstraintLayout rootView;

  public final View dividerLine;

  public final ImageButton imgBtnBack;

  public final AppCompatTextView txtToolbarTitle;

  public final Toolbar toolBar;

  public HeaderBinding2(ConstraintLayout rootView, View dividerLine,
      ImageButton imgBtnBack, AppCompatTextView txtToolbarTitle,
      Toolbar toolBar) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.imgBtnBack = imgBtnBack;
    this.txtToolbarTitle = txtToolbarTitle;
    this.toolBar = toolBar;
  }

  public static HeaderBinding2 bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported
    int id;
    missingId: {
      // The divider id comes from a different R class than the other three ids. All four must
      // resolve in the inflated layout for bind to succeed.
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = com.torrid.android.R.id.imgBtnBack;
      ImageButton imgBtnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      // The title field is filled from the view with id tVTitle, so the field name and the id
      // differ.
      id = com.torrid.android.R.id.tVTitle;
      AppCompatTextView txtToolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = com.torrid.android.R.id.toolBar;
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new HeaderBinding2((ConstraintLayout) rootView, dividerLine, imgBtnBack,
          txtToolbarTitle, toolBar);
    }
    // Reached only through a break, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
