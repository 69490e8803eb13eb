/*
 * Binds a communication section view tree with two children typed only as View and three text
 * views. inflate builds the tree and passes it to bind. bind checks the five children in
 * declaration order and either returns a binding holding them or throws naming the first id it
 * could not find.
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
 * View binding for the layout_communication_section layout, which the checkout screens include.
 */
public final class LayoutCommunicationSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed View, so only View methods such as visibility and click listeners are available without
   * a cast.
   */
  @NonNull
  public final View manageCommunication;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailStatus;

  @NonNull
  public final View notificationsTitle;

  @NonNull
  public final TextView notificationsStatus;

  /**
   * Private so that an instance exists only after bind has found all five children.
   */
  private LayoutCommunicationSectionBinding(@NonNull View rootView, @NonNull View manageCommunication, @NonNull TextView email, @NonNull TextView emailStatus, @NonNull View notificationsTitle, @NonNull TextView notificationsStatus) {
    this.rootView = rootView;
    this.manageCommunication = manageCommunication;
    this.email = email;
    this.emailStatus = emailStatus;
    this.notificationsTitle = notificationsTitle;
    this.notificationsStatus = notificationsStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunicationSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunicationSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_communication_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunicationSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a break happens it holds exactly the id that
      // failed.
      id = R.id.manageCommunication;
      View manageCommunication = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunication == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailStatus;
      TextView emailStatus = ViewBindings.findChildViewById(rootView, id);
      if (emailStatus == null) {
        break missingId;
      }

      // Example: with manageCommunication, email and emailStatus present but notificationsTitle
      // absent, three views are found, the break leaves id at R.id.notificationsTitle, and
      // notificationsStatus is never checked.
      id = R.id.notificationsTitle;
      View notificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.notificationsStatus;
      TextView notificationsStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationsStatus == null) {
        break missingId;
      }

      return new LayoutCommunicationSectionBinding(rootView, manageCommunication, email, emailStatus, notificationsTitle, notificationsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
