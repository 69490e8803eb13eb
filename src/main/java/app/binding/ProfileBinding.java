/*
 * Collects the views of a profile screen into one holder. These are the labels with their value
 * texts for first name, last name, email, password and birthday, plus the top bar, the
 * empty-profile panel, a ConstraintLayout group, arrow and info icons, a divider and an
 * empty-address text. bind expects an already inflated view, resolves each of the eighteen
 * children by id in order, and throws as soon as one is absent. One id comes from a different R
 * class than the rest, so the layout has to contain that view for bind to succeed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state besides these final references; callers reach the root through the public
 * rootView field.
 */
public final class ProfileBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references and has no
   * children of its own to draw.
   */
  @NonNull
  public final Group groupProfile;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView ivBirthdayInfo;

  @NonNull
  public final RelativeLayout rlEmptyProfile;

  @NonNull
  public final RelativeLayout topBarProfile;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayValue;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final TextView tvEmailAddressValue;

  @NonNull
  public final TextView tvEmptyAddressState;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFirstNameValue;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLastNameValue;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordValue;

  @NonNull
  public final TextView tvProfile;

  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull Group groupProfile, @NonNull ImageView imgArrow, @NonNull ImageView ivBirthdayInfo,
      @NonNull RelativeLayout rlEmptyProfile, @NonNull RelativeLayout topBarProfile,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayValue,
      @NonNull TextView tvEmailAddress, @NonNull TextView tvEmailAddressValue,
      @NonNull TextView tvEmptyAddressState, @NonNull TextView tvFirstName,
      @NonNull TextView tvFirstNameValue, @NonNull TextView tvLastName,
      @NonNull TextView tvLastNameValue, @NonNull TextView tvPassword,
      @NonNull TextView tvPasswordValue, @NonNull TextView tvProfile) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.groupProfile = groupProfile;
    this.imgArrow = imgArrow;
    this.ivBirthdayInfo = ivBirthdayInfo;
    this.rlEmptyProfile = rlEmptyProfile;
    this.topBarProfile = topBarProfile;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayValue = tvBirthdayValue;
    this.tvEmailAddress = tvEmailAddress;
    this.tvEmailAddressValue = tvEmailAddressValue;
    this.tvEmptyAddressState = tvEmptyAddressState;
    this.tvFirstName = tvFirstName;
    this.tvFirstNameValue = tvFirstNameValue;
    this.tvLastName = tvLastName;
    this.tvLastNameValue = tvLastNameValue;
    this.tvPassword = tvPassword;
    this.tvPasswordValue = tvPasswordValue;
    this.tvProfile = tvProfile;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches rootView's subtree. id always holds the id of the lookup in progress,
    // so a break leaves the culprit in id for the message below.
    missingId: {
      // the divider comes from the Melrifen UI resources
      id = com.melrifen.ui.R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.groupProfile;
      // The cast succeeds only if the view with this id is a Group. A different widget type with
      // the same id throws a ClassCastException instead of reaching the missing-id path.
      Group groupProfile = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupProfile == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.ivBirthdayInfo;
      ImageView ivBirthdayInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdayInfo == null) {
        break missingId;
      }

      id = R.id.rlEmptyProfile;
      RelativeLayout rlEmptyProfile = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyProfile == null) {
        break missingId;
      }

      id = R.id.topBarProfile;
      RelativeLayout topBarProfile = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBarProfile == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayValue;
      TextView tvBirthdayValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayValue == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      TextView tvEmailAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvEmailAddressValue;
      TextView tvEmailAddressValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddressValue == null) {
        break missingId;
      }

      id = R.id.tvEmptyAddressState;
      TextView tvEmptyAddressState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAddressState == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstNameValue;
      TextView tvFirstNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameValue == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvLastNameValue;
      TextView tvLastNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameValue == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordValue;
      TextView tvPasswordValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordValue == null) {
        break missingId;
      }

      // tvProfile is the last check. The constructor runs only when all eighteen children are
      // found, so a partially bound object is never returned.
      id = R.id.tvProfile;
      TextView tvProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root fails
      // here even though every child was found.
      return new ProfileBinding((ConstraintLayout) rootView, dividerLine, groupProfile, imgArrow,
          ivBirthdayInfo, rlEmptyProfile, topBarProfile, tvBirthday, tvBirthdayValue,
          tvEmailAddress, tvEmailAddressValue, tvEmptyAddressState, tvFirstName, tvFirstNameValue,
          tvLastName, tvLastNameValue, tvPassword, tvPasswordValue, tvProfile);
    }
    // Reached only through a break. A missing tvPasswordValue, for example, yields a
    // NullPointerException whose message ends in id/tvPasswordValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
