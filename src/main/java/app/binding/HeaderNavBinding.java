/*
 * Binds a header bar made of back and next buttons and a RecyclerView. bind finds each of these
 * under a given root and throws, naming the id, if any is missing. The root itself serves as both
 * rootView and headerLayout, so those two fields hold the same RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class HeaderNavBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Parameter order differs from field order (headerRecycler comes before headerLayout), so
   * callers must match arguments by position.
   */
  public HeaderNavBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton nextButton, @NonNull RecyclerView headerRecycler,
      @NonNull RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.headerLayout = headerLayout;
    this.headerRecycler = headerRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three children are looked up, because the header layout is the root itself, which
   * findChildViewById would not match; rootView must be a RelativeLayout.
   */
  @NonNull
  public static HeaderNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception
    int id;
    missingId: {
      id = R.id.imgBtnBack;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imgBtnNext;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewHeader;
      RecyclerView headerRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      // The root is cast and reused as headerLayout instead of being looked up by id, so a root of
      // any other type throws ClassCastException here.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      return new HeaderNavBinding(headerLayout, backButton, nextButton,
          headerRecycler, headerLayout);
    }
    // id holds the lookup that failed; for example, it is R.id.recyclerViewHeader when only the
    // two buttons exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
