/*
 * Abstract holder for a bottom sheet's views: two cards, a refinements list inside a scroll view,
 * a tag view and two text labels, plus a view model slot. A subclass finds the views and passes
 * them to the constructor, which stores each in a final field once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.HomeActionsViewModel;
import com.elvatix.torrid.custom.tagView.CustomTagView;

/**
 * Base holder for the views of the layout that BottomSheetFilterBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BottomSheetBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final CardView handle;

  @NonNull
  public final RecyclerView rvRefinements;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTagView tagsView;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtTitle;

  /**
   * Starts null; this class has no setter, so only a subclass assigns it.
   */
  @Nullable
  protected HomeActionsViewModel mViewModel;

  protected BottomSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView bottomCard
      , CardView handle
      , RecyclerView rvRefinements
      , NestedScrollView scrollView
      , CustomTagView tagsView
      , TextView txtFilter
      , TextView txtTitle
      ) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCard = bottomCard;
    this.handle = handle;
    this.rvRefinements = rvRefinements;
    this.scrollView = scrollView;
    this.tagsView = tagsView;
    this.txtFilter = txtFilter;
    this.txtTitle = txtTitle;
  }
}
