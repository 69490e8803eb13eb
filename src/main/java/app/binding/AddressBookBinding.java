/*
 * Wraps an already inflated address-book layout in a holder of its root and thirteen child views.
 * The static bind method is the entry point. It looks up each view by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. It builds the
 * holder through the constructor only when all thirteen are found. It has no inflate or getRoot
 * method, so callers inflate the layout themselves and read rootView directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * Every field is final and set once by the constructor; nothing here changes view state after
 * binding.
 */
public final class AddressBookBinding {
  /**
   * The same view object that was passed to bind, not a child found by id.
   */
  public final ConstraintLayout rootView;

  public final View dividerLine;

  /**
   * A ConstraintLayout Group, which lets the caller change the visibility of all the views it
   * references at once.
   */
  public final Group addressGroup;

  public final ImageView arrowImage;

  public final RelativeLayout emptyAddressLayout;

  public final RelativeLayout topBarAddressLayout;

  public final TextView addressBookText;

  public final TextView emptyAddressStateText;

  public final TextView firstLineAddressText;

  public final TextView fullNameText;

  public final TextView phoneNumberText;

  public final TextView secondLineAddressText;

  public final TextView setDefaultAddressText;

  public final TextView showDefaultAddressText;

  /**
   * Stores the references as given, with no null checks; bind is the path that makes sure none of
   * them is null.
   */
  public AddressBookBinding(ConstraintLayout rootView, View dividerLine,
      Group addressGroup, ImageView arrowImage,
      RelativeLayout emptyAddressLayout, RelativeLayout topBarAddressLayout,
      TextView addressBookText, TextView emptyAddressStateText,
      TextView firstLineAddressText, TextView fullNameText,
      TextView phoneNumberText, TextView secondLineAddressText,
      TextView setDefaultAddressText, TextView showDefaultAddressText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.addressGroup = addressGroup;
    this.arrowImage = arrowImage;
    this.emptyAddressLayout = emptyAddressLayout;
    this.topBarAddressLayout = topBarAddressLayout;
    this.addressBookText = addressBookText;
    this.emptyAddressStateText = emptyAddressStateText;
    this.firstLineAddressText = firstLineAddressText;
    this.fullNameText = fullNameText;
    this.phoneNumberText = phoneNumberText;
    this.secondLineAddressText = secondLineAddressText;
    this.setDefaultAddressText = setDefaultAddressText;
    this.showDefaultAddressText = showDefaultAddressText;
  }

  /**
   * Resolves every required child of rootView and returns the holder, or throws
   * NullPointerException naming the first id that was not found.
   */
  public static AddressBookBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      // This id comes from the com.melrifen.ui R class, not the app's own R class, so it must
      // also exist in that module's resources.
      id = com.melrifen.ui.R.id.dividerLine;
      // Searches only below rootView; a null result means the inflated layout has no view with
      // this id.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.groupAddress;
      // The cast only matters for a match: a view with this id but of another class throws
      // ClassCastException instead of the missing-view error.
      Group addressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (addressGroup == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.rlEmptyAddress;
      RelativeLayout emptyAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyAddressLayout == null) {
        break missingId;
      }

      id = R.id.topBarAddress;
      RelativeLayout topBarAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarAddressLayout == null) {
        break missingId;
      }

      id = R.id.tvAddressBook;
      TextView addressBookText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressBookText == null) {
        break missingId;
      }

      id = R.id.tvEmptyAddressState;
      TextView emptyAddressStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyAddressStateText == null) {
        break missingId;
      }

      id = R.id.tvFirstLineAddress;
      TextView firstLineAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLineAddressText == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView fullNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView phoneNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tvSecondLineAddress;
      TextView secondLineAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLineAddressText == null) {
        break missingId;
      }

      id = R.id.tvSetDefaultAddress;
      TextView setDefaultAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setDefaultAddressText == null) {
        break missingId;
      }

      id = R.id.tvShowDefaultAddress;
      TextView showDefaultAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showDefaultAddressText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast assumes the layout's top
      // view is a ConstraintLayout.
      return new AddressBookBinding((ConstraintLayout) rootView, dividerLine, addressGroup,
          arrowImage, emptyAddressLayout, topBarAddressLayout, addressBookText,
          emptyAddressStateText, firstLineAddressText, fullNameText, phoneNumberText,
          secondLineAddressText, setDefaultAddressText, showDefaultAddressText);
    }
    // Example: if tvFullName is absent, id still equals R.id.tvFullName here, and getResourceName
    // returns it in package:id/tvFullName form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
