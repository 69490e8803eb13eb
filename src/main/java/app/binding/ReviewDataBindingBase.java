/*
 * Abstract data binding that holds four views of a review list screen (a product image, a list, a
 * submit button and a title) and a nullable showAction flag. The constructor passes the binding
 * component, root and local field count to ViewDataBinding and stores each view. A subclass must
 * implement setShowAction, while getShowAction only returns the stored value.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for the views of the layout that ReviewListBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ReviewDataBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imgViewBvProduct;

  @NonNull
  public final RecyclerView recyclerviewBvUgcList;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Starts null and is never written in this class, so only a subclass's setShowAction can change
   * what getShowAction returns.
   */
  @Nullable
  protected Boolean showAction;

  protected ReviewDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imgViewBvProduct
      , RecyclerView recyclerviewBvUgcList
      , Button submitButton
      , TextView titleText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgViewBvProduct = imgViewBvProduct;
    this.recyclerviewBvUgcList = recyclerviewBvUgcList;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  public abstract void setShowAction(@Nullable Boolean ShowAction);

  @Nullable
  public Boolean getShowAction() {
    return showAction;
  }
}
