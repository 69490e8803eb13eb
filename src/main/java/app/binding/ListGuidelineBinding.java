/*
 * Declares an abstract data-binding holder for a ConstraintLayout screen with a divider view, a
 * guideline and a RecyclerView of items. A subclass supplies the resolved views, which the
 * constructor stores once as final fields after handing the binding component, root and local
 * field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListGuidelineBinding extends ViewDataBinding {
  public final View divider;

  public final ConstraintLayout contentLayout;

  public final Guideline guideline;

  public final RecyclerView itemsRecycler;

  public ListGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout contentLayout, Guideline guideline,
      RecyclerView itemsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.itemsRecycler = itemsRecycler;
  }
}
