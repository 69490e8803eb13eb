package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that ColorSwatchBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class RefinementColorRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView swatch;

  @NonNull
  public final LinearLayout swatchLayout;

  @NonNull
  public final TextView label;

  protected RefinementColorRowBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView swatch
      , LinearLayout swatchLayout
      , TextView label
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swatch = swatch;
    this.swatchLayout = swatchLayout;
    this.label = label;
  }
}
