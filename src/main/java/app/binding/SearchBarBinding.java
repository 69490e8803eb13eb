/*
 * Wraps a search bar layout under a RelativeLayout root: an edit field, barcode and clear image
 * buttons, a search icon, an inner bar container and a text label. bind looks them up by id in
 * order and returns the holder, or throws with the name of the first absent view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageButton imgBtnBarCode;

  @NonNull
  public final ImageButton imgBtnCross;

  @NonNull
  public final ImageView imgViewSearch;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout rlSearchBar;

  @NonNull
  public final TextView txtSearch;

  /**
   * rootView and rootContainer are separate parameters, but bind passes the same root for both.
   */
  public SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageButton imgBtnBarCode, @NonNull ImageButton imgBtnCross,
      @NonNull ImageView imgViewSearch, @NonNull RelativeLayout rootContainer,
      @NonNull RelativeLayout rlSearchBar, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBtnBarCode = imgBtnBarCode;
    this.imgBtnCross = imgBtnCross;
    this.imgViewSearch = imgViewSearch;
    this.rootContainer = rootContainer;
    this.rlSearchBar = rlSearchBar;
    this.txtSearch = txtSearch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the failing id to the error path. For
    // example, if edtSearch exists but imgBtnBarCode does not, the message names imgBtnBarCode.
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBtnBarCode;
      ImageButton imgBtnBarCode = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBarCode == null) {
        break missingId;
      }

      id = R.id.imgBtnCross;
      ImageButton imgBtnCross = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imgBtnCross == null) {
        break missingId;
      }

      id = R.id.imgViewSearch;
      ImageView imgViewSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewSearch == null) {
        break missingId;
      }

      // The root itself is reused rather than searched for, so it cannot trigger the missing-id
      // path. A root of another type fails this cast instead.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rlSearchBar;
      RelativeLayout rlSearchBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSearchBar == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The same root object fills both rootView and rootContainer, so getRoot() and the
      // rootContainer field return one view.
      return new SearchBarBinding(rootContainer, edtSearch, imgBtnBarCode, imgBtnCross,
          imgViewSearch, rootContainer, rlSearchBar, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
