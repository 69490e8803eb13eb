package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrid.android.R;

/**
 * Holds the views of one rewards section (a title over a list), an included layout of the how to
 * earn points screen: once for the ways to earn, once for the ways to redeem.
 */
public final class EarnRewardsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtSectionTitle;

  @NonNull
  public final RecyclerView rvSectionList;

  private EarnRewardsSectionBinding(@NonNull View rootView, @NonNull TextView txtSectionTitle,
      @NonNull RecyclerView rvSectionList) {
    this.rootView = rootView;
    this.txtSectionTitle = txtSectionTitle;
    this.rvSectionList = rvSectionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnRewardsSectionBinding bind(@NonNull View rootView) {
    TextView txtSectionTitle = rootView.findViewById(R.id.txtSectionTitle);
    RecyclerView rvSectionList = rootView.findViewById(R.id.rvSectionList);
    if (txtSectionTitle == null || rvSectionList == null) {
      throw new NullPointerException("Missing required view in layout_earn_rewards_section: "
          + rootView.getResources().getResourceName(txtSectionTitle == null
              ? R.id.txtSectionTitle : R.id.rvSectionList));
    }
    return new EarnRewardsSectionBinding(rootView, txtSectionTitle, rvSectionList);
  }
}
