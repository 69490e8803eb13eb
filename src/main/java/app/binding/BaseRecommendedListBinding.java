package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for the views of the layout that RecommendedListBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseRecommendedListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewRecommendedList;

  @NonNull
  public final TextView emptyText;

  @Nullable
  protected Boolean loading;

  protected BaseRecommendedListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerViewRecommendedList
      , TextView emptyText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewRecommendedList = recyclerViewRecommendedList;
    this.emptyText = emptyText;
  }

  public abstract void setLoading(@Nullable Boolean Loading);

  @Nullable
  public Boolean getLoading() {
    return loading;
  }
}
