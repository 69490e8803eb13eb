/*
 * Abstract data binding base that keeps a label TextView and its ConstraintLayout container; the
 * constructor passes the component, root and local field count to ViewDataBinding and stores both
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout labelContainer;

  public HeaderLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, ConstraintLayout labelContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.labelContainer = labelContainer;
  }
}
