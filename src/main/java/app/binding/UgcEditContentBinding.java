/*
 * View binding for the adapter_bv_ugc_edit_content layout, holding a caption field and its input
 * layout, a media preview image and a remove label. inflate builds the tree and bind looks up the
 * four children by ID, throwing a NullPointerException that names the first one absent; the root
 * must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

public final class UgcEditContentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText edtCaption;

  @NonNull
  public final TextInputLayout etCaption;

  @NonNull
  public final ShapeableImageView ivMediaPreview;

  @NonNull
  public final TextView tvRemove;

  public UgcEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtCaption, @NonNull TextInputLayout etCaption,
      @NonNull ShapeableImageView ivMediaPreview, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.edtCaption = edtCaption;
    this.etCaption = etCaption;
    this.ivMediaPreview = ivMediaPreview;
    this.tvRemove = tvRemove;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the view is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bv_ugc_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgcEditContentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view; without
    // etCaption, for example, the message names etCaption and ivMediaPreview and tvRemove are
    // never looked up.
    missingId: {
      id = R.id.edtCaption;
      TextInputEditText edtCaption = ViewBindings.findChildViewById(rootView, id);
      if (edtCaption == null) {
        break missingId;
      }

      id = R.id.etCaption;
      TextInputLayout etCaption = ViewBindings.findChildViewById(rootView, id);
      if (etCaption == null) {
        break missingId;
      }

      id = R.id.ivMediaPreview;
      ShapeableImageView ivMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPreview == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root of another type fails this cast.
      return new UgcEditContentBinding((ConstraintLayout) rootView, edtCaption, etCaption,
          ivMediaPreview, tvRemove);
    }
    // getResourceName gives the full resource name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
