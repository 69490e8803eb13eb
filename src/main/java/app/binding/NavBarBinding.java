/*
 * Abstract data-binding base for a navigation bar with a left and a right button, each in its own
 * container, plus a title and a subtitle. The constructor passes the binding arguments to
 * ViewDataBinding and keeps the seven views in final fields. The viewModel field is declared here,
 * and implementing setViewModel is left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import checkout.ProductDetailViewModel;

public abstract class NavBarBinding extends ViewDataBinding {
  public final ImageButton leftButton;

  public final ImageButton rightButton;

  public final ConstraintLayout rootContainer;

  public final RelativeLayout leftContainer;

  public final RelativeLayout rightContainer;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Public and non-final, so it can also be written directly, which requests no rebind.
   */
  public ProductDetailViewModel viewModel;

  public NavBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton leftButton, ImageButton rightButton, ConstraintLayout rootContainer,
      RelativeLayout leftContainer, RelativeLayout rightContainer, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.rootContainer = rootContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(ProductDetailViewModel viewModel);
}
