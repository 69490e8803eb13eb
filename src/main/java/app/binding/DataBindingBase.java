/*
 * Holds the views of the product listing layout for a data-binding subclass, which looks them up
 * and passes them to the protected constructor. Each view is kept in a public final field so
 * screen code can reach it directly. Included layouts such as the header, search bar, product list
 * and collapsing header are held as their own binding objects rather than as views. The view model
 * is kept in a protected field that the subclass's setViewModel writes and getViewModel reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import checkout.ProductListViewModel2;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that ProductListMasterBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class DataBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView jumpToTopButton;

  @NonNull
  public final ConstraintLayout filterText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * Binding of an included layout, not a View; its own views are reached through this object.
   */
  @NonNull
  public final binding.LayoutHeaderBinding header;

  /**
   * The product list area is held as a ProductDataBindingBase binding, so its views are reached
   * through it rather than directly.
   */
  @NonNull
  public final ProductDataBindingBase productLayout;

  @NonNull
  public final app.binding.SearchBarBinding searchBar;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final AppCompatRadioButton radioGrid;

  @NonNull
  public final AppCompatRadioButton radioList;

  @NonNull
  public final RadioGroup radioViewMode;

  @NonNull
  public final RelativeLayout filterTextView;

  /**
   * A ConstraintLayout Group; a visibility set on it applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group refinementGroup;

  @NonNull
  public final TextView tVFilter;

  @NonNull
  public final TextView sortTextView;

  @NonNull
  public final AppCompatTextView categoryTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView gridViewText;

  @NonNull
  public final TextView listViewText;

  @NonNull
  public final TextView tvOutOfStock;

  /**
   * Null until the subclass's setViewModel stores a value here; unlike the view fields it is not
   * final.
   */
  @Nullable
  protected ProductListViewModel2 viewModel;
  @NonNull
  public final binding.LayoutCollapsingHeaderBinding collapsingHeader;

  @NonNull
  public final android.widget.TextView itemsFoundText;

  @NonNull
  public final android.view.View noResultsView;

  @NonNull
  public final android.widget.TextView sortFilterText;


  /**
   * Arguments arrive in the order the subclass passes them. Several share a type (TextView,
   * ImageButton, AppCompatRadioButton), so a swapped pair would still compile and put the wrong
   * view in a field.
   */
  protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , CardView jumpToTopButton
      , ConstraintLayout filterText
      , ImageButton backButton
      , ImageButton btnSearch
      , binding.LayoutHeaderBinding header
      , ProductDataBindingBase productLayout
      , app.binding.SearchBarBinding searchBar
      , LottieAnimationView loadingView
      , AppCompatRadioButton radioGrid
      , AppCompatRadioButton radioList
      , RadioGroup radioViewMode
      , RelativeLayout filterTextView
      , Group refinementGroup
      , TextView tVFilter
      , TextView sortTextView
      , AppCompatTextView categoryTitle
      , Toolbar toolBar
      , TextView gridViewText
      , TextView listViewText
      , TextView tvOutOfStock
      , binding.LayoutCollapsingHeaderBinding collapsingHeader
      , android.widget.TextView itemsFoundText
      , android.view.View noResultsView
      , android.widget.TextView sortFilterText
      ) {
    // The superclass must be set up before the fields are filled; after that the assignment order
    // does not matter, since each field is written once.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingHeader = collapsingHeader;
    this.itemsFoundText = itemsFoundText;
    this.noResultsView = noResultsView;
    this.sortFilterText = sortFilterText;
    this.jumpToTopButton = jumpToTopButton;
    this.filterText = filterText;
    this.backButton = backButton;
    this.btnSearch = btnSearch;
    this.header = header;
    this.productLayout = productLayout;
    this.searchBar = searchBar;
    this.loadingView = loadingView;
    this.radioGrid = radioGrid;
    this.radioList = radioList;
    this.radioViewMode = radioViewMode;
    this.filterTextView = filterTextView;
    this.refinementGroup = refinementGroup;
    this.tVFilter = tVFilter;
    this.sortTextView = sortTextView;
    this.categoryTitle = categoryTitle;
    this.toolBar = toolBar;
    this.gridViewText = gridViewText;
    this.listViewText = listViewText;
    this.tvOutOfStock = tvOutOfStock;
  }

  public abstract void setViewModel(@Nullable ProductListViewModel2 viewModel);

  @Nullable
  public ProductListViewModel2 getViewModel() {
    // Returns whatever setViewModel last stored, or null before the first call.
    return viewModel;
  }
}
