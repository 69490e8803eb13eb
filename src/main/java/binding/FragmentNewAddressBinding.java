/*
 * Declares the views of fragment_new_address that code reads: the included address form binding
 * and the loading animation. Static inflate and bind entry points build the concrete binding for
 * that layout through the default binding component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.AddressFormBindingBase;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_new_address layout that CreateAddressFragment reads.
 */
public abstract class FragmentNewAddressBinding extends ViewDataBinding {
  /**
   * Binding of the included layout, set once by the constructor; the concrete class also registers
   * it as a contained binding.
   */
  @NonNull
  public final AddressFormBindingBase contentBinding;

  @NonNull
  public final View loadingAnimation;

  protected FragmentNewAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AddressFormBindingBase contentBinding
      , View loadingAnimation
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
    this.loadingAnimation = loadingAnimation;
  }

  @NonNull
  public static FragmentNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewAddressBinding>inflateInternal(inflater, R.layout.fragment_new_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout params that depend on a parent
    // are not applied to the root.
    return ViewDataBinding.<FragmentNewAddressBinding>inflateInternal(inflater, R.layout.fragment_new_address, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for a view tree already inflated from fragment_new_address.
   */
  public static FragmentNewAddressBinding bind(@NonNull View view) {
    return (FragmentNewAddressBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_address);
  }
}
