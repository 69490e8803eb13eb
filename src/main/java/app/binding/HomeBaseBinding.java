package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that HomeBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlHomeWithNavBar;

  protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout rlHome
      , RelativeLayout rlHomeWithNavBar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHome = rlHome;
    this.rlHomeWithNavBar = rlHomeWithNavBar;
  }
}
