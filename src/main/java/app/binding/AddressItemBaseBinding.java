/*
 * Keeps final references to ten views of one list item layout: a card, two image widgets, a
 * relative layout, five text views and a plain view. It also offers a static inflate. The
 * constructor passes the binding component, root and local field count to ViewDataBinding, then
 * stores each view. inflate asks ViewDataBinding.inflateInternal for R.layout.adapter_address and
 * returns the binding registered for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Base holder for the views of the layout that AddressItemBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class AddressItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardParent;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageButton imgViewRadio;

  @NonNull
  public final RelativeLayout rLAddress;

  @NonNull
  public final TextView tVAddress;

  @NonNull
  public final TextView tVAddress1;

  @NonNull
  public final TextView tVEdit;

  @NonNull
  public final TextView tVName;

  @NonNull
  public final TextView tVphone;

  @NonNull
  public final View view;

  /**
   * Views arrive by position, and five of them are TextViews, so two swapped at the call site
   * still compile and land in the wrong fields.
   */
  protected AddressItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cardParent
      , ImageView imgArrow
      , ImageButton imgViewRadio
      , RelativeLayout rLAddress
      , TextView tVAddress
      , TextView tVAddress1
      , TextView tVEdit
      , TextView tVName
      , TextView tVphone
      , View view
      ) {
    // Must come first, as Java requires; ViewDataBinding keeps the root and sizes its tracking of
    // observable fields from the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardParent = cardParent;
    this.imgArrow = imgArrow;
    this.imgViewRadio = imgViewRadio;
    this.rLAddress = rLAddress;
    this.tVAddress = tVAddress;
    this.tVAddress1 = tVAddress1;
    this.tVEdit = tVEdit;
    this.tVName = tVName;
    this.tVphone = tVphone;
    this.view = view;
  }

  /**
   * Inflates adapter_address; the mapper builds the AddressItemBinding that binds it.
   */
  @NonNull
  public static AddressItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The trailing null means no DataBindingComponent is supplied for this inflation.
    return ViewDataBinding.<AddressItemBaseBinding>inflateInternal(inflater, R.layout.adapter_address, parent, attachToParent,
        null);
  }
}
