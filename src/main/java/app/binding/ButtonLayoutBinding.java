/*
 * Abstract holder for a layout with a retry button inside a relative layout root. The constructor
 * stores both views, and the public mViewModel field is left for subclasses or callers to set.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import checkout.HomeButtonViewModel;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
  public final Button btnRetry;

  public final RelativeLayout layoutRoot;

  public HomeButtonViewModel mViewModel;

  public ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, RelativeLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.layoutRoot = layoutRoot;
  }
}
