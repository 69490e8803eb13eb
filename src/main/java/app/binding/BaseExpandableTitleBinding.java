package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for the views of the layout that ExpandableTitleBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseExpandableTitleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView expandRecycler;

  @NonNull
  public final ImageButton imgViewRadio;

  @NonNull
  public final TextView labelText;

  protected BaseExpandableTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView expandRecycler
      , ImageButton imgViewRadio
      , TextView labelText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandRecycler = expandRecycler;
    this.imgViewRadio = imgViewRadio;
    this.labelText = labelText;
  }
}
