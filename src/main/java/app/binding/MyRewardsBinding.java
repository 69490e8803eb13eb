/*
 * Wraps a rewards screen's root, its text, two progress bars, two plain views and two included
 * layouts. inflate always inflates detached and attaches only on request, then passes the root to
 * bind. bind finds each child by id in field order and wraps the two included roots in their own
 * binding classes. The first missing id stops the lookups with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.LayoutToolbarBinding;
import com.elvatix.torrid.custom.rewards.LoyaltyTierProgressBar;
import com.elvatix.torrid.custom.rewards.RewardsProgressBar;
import com.torrid.android.R;

/**
 * View binding for the my_rewards layout that MyRewardsFragment reads.
 */
public final class MyRewardsBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach the root through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final RewardsProgressBar rewardsProgress;

  @NonNull
  public final LoyaltyTierProgressBar tierProgress;

  @NonNull
  public final View errorText;

  @NonNull
  public final View scrollView;

  @NonNull
  public final AccountRewardsBinding2 accountRewards;

  private MyRewardsBinding(@NonNull View rootView, @NonNull LayoutToolbarBinding toolbarBinding, @NonNull TextView expiryText, @NonNull RewardsProgressBar rewardsProgress, @NonNull LoyaltyTierProgressBar tierProgress, @NonNull View errorText, @NonNull View scrollView, @NonNull AccountRewardsBinding2 accountRewards) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.expiryText = expiryText;
    this.rewardsProgress = rewardsProgress;
    this.tierProgress = tierProgress;
    this.errorText = errorText;
    this.scrollView = scrollView;
    this.accountRewards = accountRewards;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its own layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; with attachToParent true, a null parent makes the addView call
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.my_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarBinding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The included toolbar is wrapped as soon as it is found, before the remaining lookups run.
      LayoutToolbarBinding binding_toolbarBinding = LayoutToolbarBinding.bind(toolbarBinding);

      id = R.id.expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.rewardsProgress;
      RewardsProgressBar rewardsProgress = ViewBindings.findChildViewById(rootView, id);
      if (rewardsProgress == null) {
        break missingId;
      }

      id = R.id.tierProgress;
      LoyaltyTierProgressBar tierProgress = ViewBindings.findChildViewById(rootView, id);
      if (tierProgress == null) {
        break missingId;
      }

      id = R.id.errorText;
      // errorText and scrollView are kept as plain View, so only View methods can be used on them
      // without a cast.
      View errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.accountRewards;
      View accountRewards = ViewBindings.findChildViewById(rootView, id);
      if (accountRewards == null) {
        break missingId;
      }
      // Like the toolbar, the accountRewards root is handed to its own binding class, and the
      // result is what the field holds.
      AccountRewardsBinding2 binding_accountRewards = AccountRewardsBinding2.bind(accountRewards);

      // rootView is stored as given with no cast, so any root type passes this step.
      return new MyRewardsBinding(rootView, binding_toolbarBinding, expiryText, rewardsProgress, tierProgress, errorText, scrollView, binding_accountRewards);
    }
    // id holds the first lookup that came back null, which getResourceName turns into
    // package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
