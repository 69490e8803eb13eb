/*
 * Wraps one inflated bv_ugc_media_submit view tree and exposes twelve required child views plus
 * one nested header binding as final fields. Both inflate overloads end in bind. bind looks each
 * view up by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The fields never change after construction, so an instance
 * belongs to exactly the tree it was bound from.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the bv_ugc_media_submit layout that BvUgcMediaSubmitFragment reads.
 */
public final class BvUgcMediaSubmitBinding implements ViewBinding {
  /**
   * The top of the tree this binding was made from; getRoot returns it so the caller can attach or
   * show the whole layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emailInput;

  @NonNull
  public final TextView nameInput;

  @NonNull
  public final TextView submitErrorText;

  @NonNull
  public final ImageView termsCheckbox;

  @NonNull
  public final TextView nameErrorText;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView termsErrorText;

  @NonNull
  public final Button submitButton;

  /**
   * Typed as a plain View, so the lookup accepts any widget type that carries this id.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final TextView termsLink;

  private BvUgcMediaSubmitBinding(@NonNull View rootView, @NonNull TextView emailInput, @NonNull TextView nameInput, @NonNull TextView submitErrorText, @NonNull ImageView termsCheckbox, @NonNull TextView nameErrorText, @NonNull LinearLayout nameContainer, @NonNull TextView emailErrorText, @NonNull LinearLayout emailContainer, @NonNull TextView termsErrorText, @NonNull Button submitButton, @NonNull View backButton, @NonNull LayoutHeaderBinding header, @NonNull TextView termsLink) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.submitErrorText = submitErrorText;
    this.termsCheckbox = termsCheckbox;
    this.nameErrorText = nameErrorText;
    this.nameContainer = nameContainer;
    this.emailErrorText = emailErrorText;
    this.emailContainer = emailContainer;
    this.termsErrorText = termsErrorText;
    this.submitButton = submitButton;
    this.backButton = backButton;
    this.header = header;
    this.termsLink = termsLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BvUgcMediaSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes get no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BvUgcMediaSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the root is then added by hand. With attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.bv_ugc_media_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BvUgcMediaSubmitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // first missing view. For example, if nameInput is present but submitErrorText is not, the
    // block stops at the third lookup with id set to R.id.submitErrorText, and the later views are
    // never searched.
    missingId: {
      id = R.id.emailInput;
      TextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.submitErrorText;
      TextView submitErrorText = ViewBindings.findChildViewById(rootView, id);
      if (submitErrorText == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      ImageView termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.nameErrorText;
      TextView nameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorText == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.emailErrorText;
      TextView emailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorText == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.termsErrorText;
      TextView termsErrorText = ViewBindings.findChildViewById(rootView, id);
      if (termsErrorText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is turned into its own nested binding here, before termsLink is looked up,
      // so that binding is built even if termsLink then turns out to be missing.
      LayoutHeaderBinding binding_header = LayoutHeaderBinding.bind(header);

      id = R.id.termsLink;
      TextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      return new BvUgcMediaSubmitBinding(rootView, emailInput, nameInput, submitErrorText, termsCheckbox, nameErrorText, nameContainer, emailErrorText, emailContainer, termsErrorText, submitButton, backButton, binding_header, termsLink);
    }
    // getResourceName turns the stored int id into its readable resource name for the message, for
    // example the full name of submitErrorText in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
