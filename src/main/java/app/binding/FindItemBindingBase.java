package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that FindItemBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class FindItemBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView handle;

  @NonNull
  public final ImageButton imgBtnCross;

  @NonNull
  public final TextView lblCheck;

  @NonNull
  public final TextView txtFind;

  protected FindItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , CardView handle
      , ImageButton imgBtnCross
      , TextView lblCheck
      , TextView txtFind
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handle = handle;
    this.imgBtnCross = imgBtnCross;
    this.lblCheck = lblCheck;
    this.txtFind = txtFind;
  }
}
