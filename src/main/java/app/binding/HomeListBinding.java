/*
 * Plain view binding for a list section with a heading, a title, a view-all text and a
 * RecyclerView under a RelativeLayout root. inflate takes a required parent and inflates detached
 * so the parent's layout params apply. It adds the root only when asked and then calls bind, which
 * resolves the four children in order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class HomeListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHomeList;

  @NonNull
  public final TextView tVHeading;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TextView tVViewAll;

  public HomeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewHomeList, @NonNull TextView tVHeading,
      @NonNull TextView tVTitle, @NonNull TextView tVViewAll) {
    this.rootView = rootView;
    this.recyclerViewHomeList = recyclerViewHomeList;
    this.tVHeading = tVHeading;
    this.tVTitle = tVTitle;
    this.tVViewAll = tVViewAll;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // The order is recyclerViewHomeList, tVHeading, tVTitle, tVViewAll, so a missing RecyclerView
    // is reported even when the texts are missing too.
    missingId: {
      id = R.id.recyclerViewHomeList;
      RecyclerView recyclerViewHomeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHomeList == null) {
        break missingId;
      }

      id = R.id.tVHeading;
      TextView tVHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVHeading == null) {
        break missingId;
      }

      id = R.id.tVTitle;
      TextView tVTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }

      id = R.id.tVViewAll;
      TextView tVViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVViewAll == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new HomeListBinding((RelativeLayout) rootView, recyclerViewHomeList, tVHeading, tVTitle,
          tVViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards attaches the view just the same. The difference
    // is that inflate then returns the new root rather than the parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.adapter_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
