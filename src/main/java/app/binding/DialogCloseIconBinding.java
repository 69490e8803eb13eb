/*
 * Gives typed access to a dialog frame holding a close icon and a content container, using plain
 * view binding. The one-argument inflate builds the frame with no parent, and the three-argument
 * form can attach it. Both go through bind, which finds the two children by id or throws naming
 * the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class DialogCloseIconBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final FrameLayout dynamicContent;

  /**
   * Refers to the same FrameLayout object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout rootCopy;

  public DialogCloseIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull FrameLayout dynamicContent, @NonNull FrameLayout rootCopy) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dynamicContent = dynamicContent;
    this.rootCopy = rootCopy;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params declared on the layout's root element are not applied, and
    // no attach is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_close_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseIconBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This is checked only after close_icon is found, so if both are missing the error names
      // close_icon.
      id = R.id.dynamic_fluent_content;
      FrameLayout dynamicContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }

      final FrameLayout rootCopy = (FrameLayout) rootView;
      return new DialogCloseIconBinding((FrameLayout) rootView, closeIcon, dynamicContent,
          rootCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
