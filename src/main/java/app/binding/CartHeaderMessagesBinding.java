/*
 * Wraps an inflated bag header row and exposes its previous and next arrow images and its message
 * list as typed fields. Callers either go through inflate, which ends by calling bind, or pass an
 * already inflated view straight to bind. Both paths meet in bind's lookup, which throws if any of
 * the three views is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the bag's header messages row: a message list with previous and next arrows.
 */
public final class CartHeaderMessagesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView rvHeader;

  private CartHeaderMessagesBinding(@NonNull View rootView, @NonNull ImageView ivPrevious, @NonNull ImageView ivNext, @NonNull RecyclerView rvHeader) {
    this.rootView = rootView;
    this.ivPrevious = ivPrevious;
    this.ivNext = ivNext;
    this.rvHeader = rvHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartHeaderMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the parent only supplies layout parameters.
    // Attaching happens separately below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_cart_header_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartHeaderMessagesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so leaving the block early names the view that was
    // missing. For example, if ivPrevious is found but ivNext is not, id is R.id.ivNext and the
    // exception names that view.
    missingId: {
      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rvHeader;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      return new CartHeaderMessagesBinding(rootView, ivPrevious, ivNext, rvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
