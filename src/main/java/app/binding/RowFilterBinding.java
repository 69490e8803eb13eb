/*
 * Abstract data binding that stores a row's label text view and selection icon in final fields
 * after passing the component, root and field count to ViewDataBinding. It declares no variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the row_filter layout that RefinementFilterAdapter reads.
 */
public abstract class RowFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final ImageView selectionIcon;

  protected RowFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView filterLabel
      , ImageView selectionIcon
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLabel = filterLabel;
    this.selectionIcon = selectionIcon;
  }
}
