/*
 * Binds the layout_header layout. inflate creates the view tree, and bind looks up twelve required
 * child views by ID and keeps them in public final fields. The contentLayout view is wrapped in
 * its own nested binding. The lookups run in a fixed order inside a labeled block; the first one
 * that returns null breaks out, and its ID becomes the resource name in the exception message. A
 * binding that is returned therefore has every field non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_header layout, which the checkout screens include.
 */
public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvBannerHeader;

  @NonNull
  public final RecyclerView header;

  @NonNull
  public final View leftArrow;

  @NonNull
  public final View rightArrow;

  @NonNull
  public final View back;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnNext;

  /**
   * This is not a plain view: bind wraps the view found under the contentLayout ID with
   * LayoutContentLayoutBinding.bind. Its children are reached through this nested binding.
   */
  @NonNull
  public final LayoutContentLayoutBinding contentLayout;

  @NonNull
  public final RecyclerView recyclerViewHeader;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView titleText;

  private LayoutHeaderBinding(@NonNull View rootView, @NonNull RecyclerView rvBannerHeader, @NonNull RecyclerView header, @NonNull View leftArrow, @NonNull View rightArrow, @NonNull View back, @NonNull RecyclerView headerRecycler, @NonNull ImageButton btnBack, @NonNull ImageButton btnNext, @NonNull LayoutContentLayoutBinding contentLayout, @NonNull RecyclerView recyclerViewHeader, @NonNull View closeButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rvBannerHeader = rvBannerHeader;
    this.header = header;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.back = back;
    this.headerRecycler = headerRecycler;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.contentLayout = contentLayout;
    this.recyclerViewHeader = recyclerViewHeader;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater derive layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.rvBannerHeader;
      // findChildViewById searches the views below rootView, and the typed local casts the result.
      // A view with this ID but another class therefore fails with ClassCastException instead of
      // breaking out.
      RecyclerView rvBannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerHeader == null) {
        break missingId;
      }

      id = R.id.header;
      RecyclerView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      View leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      View rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.headerRecycler;
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the remaining lookups.
      // It is discarded if a later lookup fails.
      LayoutContentLayoutBinding binding_contentLayout = LayoutContentLayoutBinding.bind(contentLayout);

      id = R.id.recyclerViewHeader;
      RecyclerView recyclerViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeader == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutHeaderBinding(rootView, rvBannerHeader, header, leftArrow, rightArrow, back, headerRecycler, btnBack, btnNext, binding_contentLayout, recyclerViewHeader, closeButton, titleText);
    }
    // This is reached only through a break. Example: if header and titleText are both absent,
    // header is checked first, so id holds R.id.header. The message then ends with a name of the
    // form package:id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
