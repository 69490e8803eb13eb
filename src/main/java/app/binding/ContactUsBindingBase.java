/*
 * Holds the close button and the contact-us and thank-you texts as final fields, and keeps one
 * nullable ContactUsViewModel. The model field is named viewModel, without an m prefix, and
 * getViewModel returns it. Because setViewModel is abstract, the getter only reflects a model if
 * the subclass assigns that field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.ContactUsViewModel;

/**
 * Base holder for the views of the layout that ContactUsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ContactUsBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvContactUsHeader;

  @NonNull
  public final TextView tvthankYouDesc;

  @NonNull
  public final TextView tvthankYouHeader;

  @Nullable
  protected ContactUsViewModel viewModel;

  protected ContactUsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView closeButton
      , TextView tvContactUsHeader
      , TextView tvthankYouDesc
      , TextView tvthankYouHeader
      ) {
    // Initialises ViewDataBinding first, then stores the four views passed by the subclass in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.tvContactUsHeader = tvContactUsHeader;
    this.tvthankYouDesc = tvthankYouDesc;
    this.tvthankYouHeader = tvthankYouHeader;
  }

  public abstract void setViewModel(@Nullable ContactUsViewModel ViewModel);

  @Nullable
  public ContactUsViewModel getViewModel() {
    return viewModel;
  }
}
