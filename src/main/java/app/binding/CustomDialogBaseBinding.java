package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that CustomDialogBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class CustomDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView customEditText;

  @NonNull
  public final TextView customNegative;

  @NonNull
  public final Button customPositive;

  @NonNull
  public final TextView customTitle;

  protected CustomDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView customEditText
      , TextView customNegative
      , Button customPositive
      , TextView customTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customEditText = customEditText;
    this.customNegative = customNegative;
    this.customPositive = customPositive;
    this.customTitle = customTitle;
  }
}
