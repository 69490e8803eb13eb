/*
 * Holds a maintenance screen's two images, two texts and a ConstraintLayout Group as final fields,
 * set once by a subclass through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that MaintenanceBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class MaintenanceBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView ivMaintenance;

  @NonNull
  public final TextView tvMaintenanceTextOne;

  @NonNull
  public final TextView tvMaintenanceTextTwo;

  @NonNull
  public final ImageView logo;
  @NonNull
  public final androidx.constraintlayout.widget.Group maintenanceTextGroup;


  /**
   * logo and ivMaintenance are both ImageView, and the two texts are both TextView, so the
   * subclass must pass them in parameter order or the fields swap silently.
   */
  protected MaintenanceBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivMaintenance
      , TextView tvMaintenanceTextOne
      , TextView tvMaintenanceTextTwo
      , ImageView logo
      , androidx.constraintlayout.widget.Group maintenanceTextGroup
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maintenanceTextGroup = maintenanceTextGroup;
    this.ivMaintenance = ivMaintenance;
    this.tvMaintenanceTextOne = tvMaintenanceTextOne;
    this.tvMaintenanceTextTwo = tvMaintenanceTextTwo;
    this.logo = logo;
  }
}
