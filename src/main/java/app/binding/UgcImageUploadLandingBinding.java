/*
 * View binding for the fragment_bv_ugc_image_upload_landing layout: a disclaimer, an image, a main
 * container, two included layouts, two buttons and a media list. bind looks up each child by ID in
 * order and stops at the first one missing, throwing a NullPointerException with its resource
 * name. The two included layouts are found as plain views and then handed to
 * EmptyRemoveAllBinding.bind and FileTooLargeBinding.bind, and the fields keep those nested
 * bindings rather than the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

public final class UgcImageUploadLandingBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ImageView imgBazaarVoice;

  @NonNull
  public final LinearLayout layoutMainView;

  @NonNull
  public final EmptyRemoveAllBinding layoutUgcHeader;

  @NonNull
  public final FileTooLargeBinding layoutUgcUploadError;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final RecyclerView recyclerViewMedia;

  @NonNull
  public final AppCompatButton uploadMediaButton;

  public UgcImageUploadLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView disclaimerText, @NonNull ImageView imgBazaarVoice,
      @NonNull LinearLayout layoutMainView, @NonNull EmptyRemoveAllBinding layoutUgcHeader,
      @NonNull FileTooLargeBinding layoutUgcUploadError, @NonNull AppCompatButton nextButton,
      @NonNull RecyclerView recyclerViewMedia, @NonNull AppCompatButton uploadMediaButton) {
    this.rootView = rootView;
    this.disclaimerText = disclaimerText;
    this.imgBazaarVoice = imgBazaarVoice;
    this.layoutMainView = layoutMainView;
    this.layoutUgcHeader = layoutUgcHeader;
    this.layoutUgcUploadError = layoutUgcUploadError;
    this.nextButton = nextButton;
    this.recyclerViewMedia = recyclerViewMedia;
    this.uploadMediaButton = uploadMediaButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcImageUploadLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params; the root is added by hand only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bv_ugc_image_upload_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcImageUploadLandingBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view; without nextButton, for
    // example, the message names nextButton and the two views after it are never looked up.
    missingId: {
      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.imgBazaarVoice;
      ImageView imgBazaarVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgBazaarVoice == null) {
        break missingId;
      }

      id = R.id.layoutMainView;
      LinearLayout layoutMainView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainView == null) {
        break missingId;
      }

      id = R.id.layoutUgcHeader;
      View layoutUgcHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutUgcHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null; anything it throws
      // passes straight out of this method, skipping the missing-ID message.
      EmptyRemoveAllBinding layoutUgcHeaderBinding = EmptyRemoveAllBinding.bind(layoutUgcHeader);

      id = R.id.layoutUgcUploadError;
      View layoutUgcUploadError = ViewBindings.findChildViewById(rootView, id);
      if (layoutUgcUploadError == null) {
        break missingId;
      }
      // Same pattern for the upload error layout: it is bound as soon as it is found, before
      // nextButton is checked.
      FileTooLargeBinding layoutUgcUploadErrorBinding = FileTooLargeBinding.bind(layoutUgcUploadError);

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewMedia;
      RecyclerView recyclerViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMedia == null) {
        break missingId;
      }

      id = R.id.uploadMediaButton;
      AppCompatButton uploadMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadMediaButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a RelativeLayout or this cast
      // throws a ClassCastException.
      return new UgcImageUploadLandingBinding((RelativeLayout) rootView, disclaimerText,
          imgBazaarVoice, layoutMainView, layoutUgcHeaderBinding, layoutUgcUploadErrorBinding,
          nextButton, recyclerViewMedia, uploadMediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
