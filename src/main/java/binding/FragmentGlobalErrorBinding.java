package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the fragment_global_error layout that GlobalErrorFragment reads.
 */
public abstract class FragmentGlobalErrorBinding extends ViewDataBinding {
  protected FragmentGlobalErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
