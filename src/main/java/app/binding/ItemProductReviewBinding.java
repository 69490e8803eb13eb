/*
 * Abstract data binding base that keeps a radio group and a title text view for one review field
 * row; the subclass passes them in and does the binding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the item_product_review layout that ReviewFieldAdapter reads.
 */
public abstract class ItemProductReviewBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  protected ItemProductReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RadioGroup radioGroup
      , TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.title = title;
  }
}
