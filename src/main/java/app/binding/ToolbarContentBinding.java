/*
 * Stores view references and nested bindings handed over by a subclass. Because the constructor
 * only assigns its arguments, the argument positions, not their names, decide which view lands in
 * which field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.ViewDataBinding;

import checkout.RewardsViewModel;

/**
 * Abstract binding for a toolbar layout with an optional scrolling body. The concrete subclass
 * wires these views to a RewardsViewModel.
 */
public abstract class ToolbarContentBinding extends ViewDataBinding {

    /**
     * Stays null until the subclass's setViewModel assigns it, so getViewModel may return null.
     */
    public RewardsViewModel viewModel;


    @NonNull
    public final AppCompatImageView image2;

    @NonNull
    public final Button btnCta;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final AppCompatImageView image1;

    /**
     * One of two ToolbarSectionBinding fields; the left and right sections are separate instances
     * of the same included layout.
     */
    @NonNull
    public final ToolbarSectionBinding contentLayoutLeft;

    /**
     * HeaderBinding is also the type of layoutGlobalBanner, whose fully qualified name refers to
     * the same class in this package.
     */
    @NonNull
    public final HeaderBinding orderNumberAndDateLayout;

    @NonNull
    public final RelativeLayout mainContentLayout;

    @NonNull
    public final NestedScrollView orderDetailScrollLayout;

    @NonNull
    public final AppCompatTextView txvLabel;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final AppCompatTextView txvMessage;

    @NonNull
    public final AppCompatTextView orderNumber;

    @NonNull
    public final View viewLine;

    @NonNull
    public final AppCompatImageView image3;

    @NonNull
    public final ToolbarSectionBinding contentLayoutRight;


  @NonNull
  public final app.binding.HeaderBinding layoutGlobalBanner;

  /**
   * One of two EarnRewardsSectionBinding fields, distinguished only by field name.
   */
  @NonNull
  public final EarnRewardsSectionBinding layoutWaysToEarn;

  @NonNull
  public final EarnRewardsSectionBinding layoutRedeemRewards;

    /**
     * The parameter order differs from the order in which the fields are declared. Callers must
     * pass arguments by position: contentLayoutLeft first and contentLayoutRight second, before
     * btnCta, with the three extra bindings last.
     */
    public ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarSectionBinding contentLayoutLeft, ToolbarSectionBinding contentLayoutRight, Button btnCta, ImageButton closeButton, ImageButton backButton, AppCompatImageView image2, AppCompatImageView image1, AppCompatImageView image3, HeaderBinding orderNumberAndDateLayout, RelativeLayout mainContentLayout, NestedScrollView orderDetailScrollLayout, AppCompatTextView txvLabel, Toolbar toolBar, AppCompatTextView txvMessage, AppCompatTextView orderNumber, View viewLine
      , app.binding.HeaderBinding layoutGlobalBanner
      , EarnRewardsSectionBinding layoutWaysToEarn, EarnRewardsSectionBinding layoutRedeemRewards
      ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.layoutWaysToEarn = layoutWaysToEarn;
    this.layoutRedeemRewards = layoutRedeemRewards;

        this.contentLayoutLeft = contentLayoutLeft;
        this.contentLayoutRight = contentLayoutRight;
        this.btnCta = btnCta;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.image2 = image2;
        this.image1 = image1;
        this.image3 = image3;
        this.orderNumberAndDateLayout = orderNumberAndDateLayout;
        this.mainContentLayout = mainContentLayout;
        this.orderDetailScrollLayout = orderDetailScrollLayout;
        this.txvLabel = txvLabel;
        this.toolBar = toolBar;
        this.txvMessage = txvMessage;
        this.orderNumber = orderNumber;

        this.viewLine = viewLine;
    }


    /**
     * Left to the subclass, which is expected to store the model in viewModel.
     */
    public abstract void setViewModel(@Nullable RewardsViewModel viewModel);

    /**
     * Returns the stored model, or null if none has been set.
     */
    public RewardsViewModel getViewModel() {
        return viewModel;
    }
}
