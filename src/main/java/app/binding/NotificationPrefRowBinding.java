/*
 * Holds typed references to a notification-preference row's views. inflate creates the row and
 * hands it to bind, which looks up each required child and fails at once with the missing view's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

public final class NotificationPrefRowBinding {
  public final ConstraintLayout rootView;

  public final ImageButton imgCheckbox;

  public final ConstraintLayout container;

  public final TextView tvRowDesc;

  public final TextView tvRowTitle;

  public NotificationPrefRowBinding(ConstraintLayout rootView,
      ImageButton imgCheckbox, ConstraintLayout container,
      TextView tvRowDesc, TextView tvRowTitle) {
    this.rootView = rootView;
    this.imgCheckbox = imgCheckbox;
    this.container = container;
    this.tvRowDesc = tvRowDesc;
    this.tvRowTitle = tvRowTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotificationPrefRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the row itself; the row is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_pref_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order, imgCheckbox, tvRowDesc, then tvRowTitle, and the first
   * one absent ends the search.
   */
  public static NotificationPrefRowBinding bind(View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Breaking out of the labeled block at the first miss leaves id holding that view's id, which
    // is reported after the block.
    missingId: {
      id = R.id.imgCheckbox;
      ImageButton imgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      // The root itself serves as container, so rootView must be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvRowDesc;
      TextView tvRowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRowDesc == null) {
        break missingId;
      }

      id = R.id.tvRowTitle;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      return new NotificationPrefRowBinding((ConstraintLayout) rootView, imgCheckbox, container,
          tvRowDesc, tvRowTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
