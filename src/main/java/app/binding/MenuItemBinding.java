/*
 * Wraps one menu row's root RelativeLayout and its five child views as final fields. inflate
 * builds the row and hands it to bind. bind looks up each child by id under the root and only then
 * calls the private constructor. A caller therefore gets either a fully populated binding or an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for one menu row: icon, title, the next arrow and the bottom line.
 */
public final class MenuItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RlMainLayout;

  @NonNull
  public final AppCompatImageView imgTitle;

  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final AppCompatImageView imgViewNext;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so a binding can only come from bind, after every child has been found.
   */
  private MenuItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RlMainLayout, @NonNull AppCompatImageView imgTitle, @NonNull AppCompatTextView tVTitle, @NonNull AppCompatImageView imgViewNext, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.RlMainLayout = RlMainLayout;
    this.imgTitle = imgTitle;
    this.tVTitle = tVTitle;
    this.imgViewNext = imgViewNext;
    this.viewBottomLine = viewBottomLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.RlMainLayout;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself; a root that is not a ViewGroup yields null.
      RelativeLayout RlMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (RlMainLayout == null) {
        break missingId;
      }
      id = R.id.imgTitle;
      AppCompatImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }
      id = R.id.tVTitle;
      AppCompatTextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }
      id = R.id.imgViewNext;
      AppCompatImageView imgViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imgViewNext == null) {
        break missingId;
      }
      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }
      // The cast runs only after all lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new MenuItemBinding((RelativeLayout) rootView, RlMainLayout, imgTitle, tVTitle, imgViewNext, viewBottomLine);
    }
    // Turns the numeric id into its package:type/name text for the message; if the tVTitle lookup
    // failed, for example, the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
