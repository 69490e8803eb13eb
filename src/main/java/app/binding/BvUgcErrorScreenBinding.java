/*
 * Holds direct references to the views of a message screen with close and upload-more buttons,
 * using plain view binding with no variables or observers. inflate creates the layout detached,
 * optionally adds it to the parent and hands the root to bind. bind looks up each required child
 * by id and either returns a complete binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class BvUgcErrorScreenBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnUploadMore;

  @NonNull
  public final ImageView imgBazaarVoice;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSuccess;

  public BvUgcErrorScreenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnClose,
      @NonNull AppCompatButton btnUploadMore, @NonNull ImageView imgBazaarVoice,
      @NonNull TextView tvMessage, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUploadMore = btnUploadMore;
    this.imgBazaarVoice = imgBazaarVoice;
    this.tvMessage = tvMessage;
    this.tvSuccess = tvSuccess;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BvUgcErrorScreenBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the return is reached
    // only when all five views are found.
    missingId: {
      id = R.id.btn_close;
      // If a view with this id exists but is another class, the cast throws ClassCastException
      // rather than the NullPointerException below.
      AppCompatButton btnClose = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_upload_more;
      AppCompatButton btnUploadMore = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUploadMore == null) {
        break missingId;
      }

      id = R.id.imgBazaarVoice;
      ImageView imgBazaarVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBazaarVoice == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a root of another type fails here.
      return new BvUgcErrorScreenBinding((LinearLayout) rootView, btnClose, btnUploadMore,
          imgBazaarVoice, tvMessage, tvSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first absent child, for example one ending
    // in id/btn_close. Ids after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BvUgcErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that parent only supplies layout params, and adding
    // happens explicitly. Passing attachToParent true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_bv_ugc_error_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
