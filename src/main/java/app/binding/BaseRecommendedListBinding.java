package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.RecommendedViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the layout that RecommendedListBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseRecommendedListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewRecommendedList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView tvRecommendationTitle;

  /** The rows of the recommendation screen; a row's own layout has none. */
  @Nullable
  public final ViewGroup container;

  @Nullable
  protected RecommendedViewModel mViewModel;

  @Nullable
  protected Boolean loading;

  /** Set once the list has been drawn on screen; items are tracked only after that. */
  @Nullable
  public Boolean isLoaded;

  protected BaseRecommendedListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerViewRecommendedList
      , TextView emptyText
      , TextView tvRecommendationTitle
      , ViewGroup container
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewRecommendedList = recyclerViewRecommendedList;
    this.emptyText = emptyText;
    this.tvRecommendationTitle = tvRecommendationTitle;
    this.container = container;
  }

  @NonNull
  public static BaseRecommendedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_recommendation, root, attachToRoot);
  }

  @Nullable
  public Boolean getShouldTrack() {
    return isLoaded;
  }

  public abstract void setLoading(@Nullable Boolean Loading);

  public void setViewModel(@Nullable RecommendedViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public RecommendedViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Boolean getLoading() {
    return loading;
  }
}
