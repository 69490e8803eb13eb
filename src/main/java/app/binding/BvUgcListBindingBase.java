package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for the views of the layout that BvUgcListBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BvUgcListBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerviewBvUgcList;

  @NonNull
  public final TextView titleText;

  @Nullable
  protected Boolean mVisibleState;

  protected BvUgcListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerviewBvUgcList
      , TextView titleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerviewBvUgcList = recyclerviewBvUgcList;
    this.titleText = titleText;
  }

  public abstract void setVisibleState(@Nullable Boolean VisibleState);

  @Nullable
  public Boolean getVisibleState() {
    return mVisibleState;
  }
}
