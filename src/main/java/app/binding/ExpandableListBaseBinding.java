package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for the views of the layout that ExpandableListBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ExpandableListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView expandRecycler;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView titleText;

  protected ExpandableListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView expandRecycler
      , ImageView imgArrow
      , TextView titleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandRecycler = expandRecycler;
    this.imgArrow = imgArrow;
    this.titleText = titleText;
  }
}
