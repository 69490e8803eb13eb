/*
 * Abstract holder for a search screen. It holds a search input with search, clear, filter and back
 * icons, a loader animation, result and suggestion lists, title and subtitle texts and a divider,
 * plus a SearchViewModel read through getViewModel. Subclasses supply the views and implement
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import checkout.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {
  public final AppCompatTextView txtTitle;

  public final TextView txtSubtitle;

  public final EditText searchInput;

  public final ImageView imgSearch;

  public final ImageView imgClear;

  public final ImageView imgFilter;

  public final ImageView imgBack;

  public final LinearLayout layoutSearch;

  public final LottieAnimationView lottieLoader;

  public final RelativeLayout parentLayout;

  public final RecyclerView recyclerResults;

  public final RecyclerView recyclerSuggestions;

  public final View divider;

  /**
   * Public and returned unchanged by getViewModel. It stays null until something assigns it.
   */
  public SearchViewModel mViewModel;

  /**
   * The title and subtitle come near the end of the parameter list although their fields are
   * declared first, so callers must follow the parameter order here, not the field order.
   */
  public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, ImageView imgSearch, ImageView imgClear, ImageView imgFilter,
      ImageView imgBack, LinearLayout layoutSearch, LottieAnimationView lottieLoader,
      RelativeLayout parentLayout, RecyclerView recyclerResults, RecyclerView recyclerSuggestions,
      AppCompatTextView txtTitle, TextView txtSubtitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtTitle = txtTitle;
    this.txtSubtitle = txtSubtitle;
    this.searchInput = searchInput;
    this.imgSearch = imgSearch;
    this.imgClear = imgClear;
    this.imgFilter = imgFilter;
    this.imgBack = imgBack;
    this.layoutSearch = layoutSearch;
    this.lottieLoader = lottieLoader;
    this.parentLayout = parentLayout;
    this.recyclerResults = recyclerResults;
    this.recyclerSuggestions = recyclerSuggestions;
    this.divider = divider;
  }

  /**
   * getViewModel reads mViewModel, so it reflects this setter only if the subclass stores the
   * value into that field.
   */
  public abstract void setViewModel(SearchViewModel viewModel);

  public SearchViewModel getViewModel() {
    return mViewModel;
  }
}
