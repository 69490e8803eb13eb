/*
 * Holds typed references to a header layout's back and next image buttons and its recycler view,
 * all found under a RelativeLayout root. bind checks each child in turn and either returns a
 * filled holder or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnNext;

  @NonNull
  public final RecyclerView recyclerViewHeader;

  @NonNull
  public final RelativeLayout rootContainer;

  public HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgBtnBack,
      @NonNull ImageButton imgBtnNext, @NonNull RecyclerView recyclerViewHeader,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnNext = imgBtnNext;
    this.recyclerViewHeader = recyclerViewHeader;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed. For example, if imgBtnNext is absent, id is R.id.imgBtnNext when
    // the exception is built.
    missingId: {
      id = R.id.imgBtnBack;
      ImageButton imgBtnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.imgBtnNext;
      ImageButton imgBtnNext = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtnNext == null) {
        break missingId;
      }

      id = R.id.recyclerViewHeader;
      RecyclerView recyclerViewHeader = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeader == null) {
        break missingId;
      }

      // rootContainer is the root itself rather than a child lookup, so it can never be missing. A
      // root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new HeaderBinding((RelativeLayout) rootView, imgBtnBack, imgBtnNext,
          recyclerViewHeader, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
