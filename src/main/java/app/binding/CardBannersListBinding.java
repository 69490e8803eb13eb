/*
 * Holds the views of the layout_card_banners_list layout as a data binding: two image buttons and
 * a RecyclerView. Both static inflate methods end in ViewDataBinding.inflateInternal with that
 * layout ID, using either a given binding component or the default one from DataBindingUtil. The
 * view fields are final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;

public abstract class CardBannersListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Hands the component, root and local field count to ViewDataBinding and keeps the three views
   * as given; no check here ties them to root.
   */
  public CardBannersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton leftButton, ImageButton rightButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CardBannersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up and passed on.
    Object component = DataBindingUtil.getDefaultComponent();
    // Delegates with the looked-up default component, so it reaches inflateInternal.
    return inflate(inflater, root, attachToRoot, component);
  }

  /**
   * Inflates layout_card_banners_list with the given binding component.
   */
  @NonNull
  public static CardBannersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument only fixes the return type; the binding object comes from inflateInternal,
    // and it is attached to root only when attachToRoot is true.
    return ViewDataBinding.<CardBannersListBinding>inflateInternal(inflater, R.layout.layout_card_banners_list, root, attachToRoot, component);
  }
}
