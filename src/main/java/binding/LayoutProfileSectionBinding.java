/*
 * Gives typed access to eight views of a profile section layout: an EditText, four TextViews, two
 * plain Views and a LinearLayout. bind resolves them in a fixed order under a root view, stops at
 * the first one missing and throws, so an instance exists only when all eight are found. The
 * inflate overloads inflate the layout and then defer to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_profile_section layout, which the checkout screens include.
 */
public final class LayoutProfileSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editProfile;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView birthday;

  /**
   * Typed as plain View, so bind accepts any view class under this id and no cast can fail for it.
   */
  @NonNull
  public final View birthdayInfo;

  @NonNull
  public final View profileDetailsGroup;

  @NonNull
  public final LinearLayout emptyProfileLayout;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutProfileSectionBinding(@NonNull View rootView, @NonNull EditText editProfile, @NonNull TextView firstName, @NonNull TextView lastName, @NonNull TextView email, @NonNull TextView birthday, @NonNull View birthdayInfo, @NonNull View profileDetailsGroup, @NonNull LinearLayout emptyProfileLayout) {
    this.rootView = rootView;
    this.editProfile = editProfile;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.birthday = birthday;
    this.birthdayInfo = birthdayInfo;
    this.profileDetailsGroup = profileDetailsGroup;
    this.emptyProfileLayout = emptyProfileLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller attaches getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_section, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileSectionBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. If firstName and email are both missing, the break after
    // firstName leaves id at firstName, and the message names it.
    missingId: {
      id = R.id.editProfile;
      // The assignment casts to EditText, so a view of another type under this id throws a
      // ClassCastException here.
      EditText editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      TextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthdayInfo;
      View birthdayInfo = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInfo == null) {
        break missingId;
      }

      id = R.id.profileDetailsGroup;
      View profileDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsGroup == null) {
        break missingId;
      }

      id = R.id.emptyProfileLayout;
      LinearLayout emptyProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyProfileLayout == null) {
        break missingId;
      }

      return new LayoutProfileSectionBinding(rootView, editProfile, firstName, lastName, email, birthday, birthdayInfo, profileDetailsGroup, emptyProfileLayout);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
