package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the fragment_select_sort layout that SelectSortFragment reads.
 */
public abstract class SelectSortBinding extends ViewDataBinding {
  protected SelectSortBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
