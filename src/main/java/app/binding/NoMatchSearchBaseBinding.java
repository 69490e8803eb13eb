/*
 * Keeps the views of a no-match search screen as public final fields. A subclass finds the views
 * first and passes them in once through the constructor. The class also has a nullable
 * ErrorScreenViewModel slot: the subclass fills it through setViewModel, and callers read it
 * through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.ErrorScreenViewModel;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that NoMatchSearchBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class NoMatchSearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewLine;

  @NonNull
  public final CardView cardViewLineTop;

  @NonNull
  public final ImageView imgBarCode;

  @NonNull
  public final ImageButton imgBtnCross;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final TextView tVNoMatchDesc;

  @NonNull
  public final TextView tVNoMatchHeader;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnTryAgain;

  @Nullable
  protected ErrorScreenViewModel viewModel;

  /**
   * Arguments are matched by position. The two CardView parameters and the four TextView
   * parameters share types, so swapping two of them still compiles but stores the wrong view in
   * each field.
   */
  protected NoMatchSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cardViewLine
      , CardView cardViewLineTop
      , ImageView imgBarCode
      , ImageButton imgBtnCross
      , ImageView imgSearch
      , LottieAnimationView loader
      , TextView tVNoMatchDesc
      , TextView tVNoMatchHeader
      , TextView btnAction
      , TextView btnTryAgain
      ) {
    // The bindingComponent, root and observable-field count go straight to ViewDataBinding, which
    // sizes its table of field listeners from the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewLine = cardViewLine;
    this.cardViewLineTop = cardViewLineTop;
    this.imgBarCode = imgBarCode;
    this.imgBtnCross = imgBtnCross;
    this.imgSearch = imgSearch;
    this.loader = loader;
    this.tVNoMatchDesc = tVNoMatchDesc;
    this.tVNoMatchHeader = tVNoMatchHeader;
    this.btnAction = btnAction;
    this.btnTryAgain = btnTryAgain;
  }

  /**
   * Abstract so the concrete binding can store the model and schedule a rebind; getViewModel only
   * returns what was last stored, and it returns null until something is stored.
   */
  public abstract void setViewModel(@Nullable ErrorScreenViewModel viewModel);

  @Nullable
  public ErrorScreenViewModel getViewModel() {
    return viewModel;
  }
}
