/*
 * Gives typed access to a button row: a RelativeLayout root holding an inner RelativeLayout and a
 * title TextView. inflate builds the view from R.layout.adapter_button and always passes it
 * through bind. bind casts the root and resolves each required child by id, so every instance
 * holds non-null views from one hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for the adapter_button layout. The root and rlBtnBG fields refer to the same
 * view.
 */
public final class AdapterButtonBinding {

  @NonNull
  public final RelativeLayout rlBtnBGInner;

  @NonNull
  public final TextView tvBtnTitle;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout rlBtnBG;

  public AdapterButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBtnBG, @NonNull RelativeLayout rlBtnBGInner,
      @NonNull TextView tvBtnTitle) {
    this.root = rootView;
    this.rlBtnBG = rlBtnBG;
    this.rlBtnBGInner = rlBtnBGInner;
    this.tvBtnTitle = tvBtnTitle;
  }

  @NonNull
  public static AdapterButtonBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException before any lookup when the passed root is not a
      // RelativeLayout.
      RelativeLayout rlBtnBG = (RelativeLayout) rootView;

      // Lookups run in a fixed order, so when both children are absent only rlBtnBGInner is named
      // in the exception.
      id = R.id.rlBtnBGInner;
      RelativeLayout rlBtnBGInner = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnBGInner == null) {
        break missingId;
      }

      id = R.id.tvBtnTitle;
      TextView tvBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTitle == null) {
        break missingId;
      }

      return new AdapterButtonBinding((RelativeLayout) rootView, rlBtnBG, rlBtnBGInner,
          tvBtnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AdapterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_button, parent, false);
    if (attachToParent) {
      // The view joins parent before bind runs, so a missing child throws with the view already
      // added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
