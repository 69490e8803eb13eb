package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for the views of the layout that ExpandableTitleBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseExpandableTitleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subOptionsList;

  @NonNull
  public final ImageButton checkIcon;

  @NonNull
  public final TextView labelText;

  protected BaseExpandableTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView subOptionsList
      , ImageButton checkIcon
      , TextView labelText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subOptionsList = subOptionsList;
    this.checkIcon = checkIcon;
    this.labelText = labelText;
  }

  /**
   * Inflates adapter_communication_pref; the mapper builds the ExpandableTitleBinding that binds it.
   */
  @NonNull
  public static BaseExpandableTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<BaseExpandableTitleBinding>inflateInternal(inflater, R.layout.adapter_communication_pref, parent, attachToParent,
        null);
  }
}
