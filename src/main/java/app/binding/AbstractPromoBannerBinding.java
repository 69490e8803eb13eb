package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for the views of the layout that PromoBannerBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class AbstractPromoBannerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewPromoBanner;

  protected AbstractPromoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerViewPromoBanner
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewPromoBanner = recyclerViewPromoBanner;
  }
}
