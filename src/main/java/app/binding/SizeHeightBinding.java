package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * Holds the views of a size-height item; rlBase and rootView are the same RelativeLayout.
 */
public final class SizeHeightBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final TextView tVSizeHeight;

  public SizeHeightBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlBase,
      @NonNull TextView tVSizeHeight) {
    this.rootView = rootView;
    this.rlBase = rlBase;
    this.tVSizeHeight = tVSizeHeight;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeHeightBinding bind(@NonNull View rootView) {
    // The root is itself the rlBase view, so no lookup is needed and a non-RelativeLayout
    // root throws ClassCastException here.
    final RelativeLayout rlBase = (RelativeLayout) rootView;
    // id holds the child that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.tVSizeHeight;
      TextView tVSizeHeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVSizeHeight == null) {
        break missingId;
      }

      // rootView and rlBase both get this same root instance.
      return new SizeHeightBinding((RelativeLayout) rootView, rlBase, tVSizeHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SizeHeightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_size_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
