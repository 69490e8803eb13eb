/*
 * Finds the refresh button, search view and store-locator view below a store banner's root and
 * keeps them with that root; bind checks that all three exist before it builds the holder.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * Holds the views of the store banner section, an included layout that its parent binding binds.
 */
public final class StoreBannerBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed as plain View like its two siblings, so code needing a particular widget class has to
   * cast it.
   */
  @NonNull
  public final View refreshButton;

  @NonNull
  public final View searchView;

  @NonNull
  public final View storeLocatorView;

  public StoreBannerBinding(@NonNull View rootView, @NonNull View refreshButton, @NonNull View searchView, @NonNull View storeLocatorView) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.searchView = searchView;
    this.storeLocatorView = storeLocatorView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws on the first missing child.
   */
  @NonNull
  public static StoreBannerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the message after the block can name the missing child.
    int id;
    missingId: {
      id = R.id.refreshButton;
      View refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.storeLocatorView;
      View storeLocatorView = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorView == null) {
        break missingId;
      }

      return new StoreBannerBinding(rootView, refreshButton, searchView, storeLocatorView);
    }
    // Example: with only storeLocatorView absent, the first two lookups pass and the third leaves
    // id at R.id.storeLocatorView, which getResourceName turns into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
