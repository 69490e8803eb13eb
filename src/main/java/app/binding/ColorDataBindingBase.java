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
public abstract class ColorDataBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final LinearLayout swatchLayout;

  @NonNull
  public final TextView colorText;

  protected ColorDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imgColor
      , LinearLayout swatchLayout
      , TextView colorText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgColor = imgColor;
    this.swatchLayout = swatchLayout;
    this.colorText = colorText;
  }
}
