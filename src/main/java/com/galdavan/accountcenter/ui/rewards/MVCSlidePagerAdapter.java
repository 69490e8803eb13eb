/*
 * Supplies one MVCSlidePageFragment per MVCItem and, after update passes, posts a one-time
 * CardContainerMeasurementRequest on the injected Bus with the measured size of the card or
 * rewards image. The Bus is set by Injector.inject in the constructor, so it is ready by the first
 * finishUpdate. Items arrive through setMVCItems, and a null or empty list gives zero pages.
 */
package com.galdavan.accountcenter.ui.rewards;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.rewards.common.MVCItem;
import com.galdavan.accountcenter.ui.mvc.MVCSlidePageFragment;

import java.util.List;

public class MVCSlidePagerAdapter extends FragmentStatePagerAdapter {

	public interface Factory {

		MVCSlidePagerAdapter createInstance(FragmentManager fm);
	}

	@Inject
	Bus bus;

	private List<MVCItem> mvcItems;

	private int initialCardImageHeight;
	/**
	 * Set once a measurement has been posted and never reset, so later layout passes post nothing.
	 */
	private boolean measured;

	public MVCSlidePagerAdapter (FragmentManager fragmentManager) {

		super(fragmentManager);

		Injector.inject(this);
	}

	@Override
	public void finishUpdate(ViewGroup container) {

		super.finishUpdate(container);

		View cardImageView = container.findViewById(R.id.adsnac_carousel_card_image);
		View rewardsImageView = container.findViewById(R.id.adsnac_carousel_rewards_image);

		// Records the first nonzero card image height as a baseline for the check below.
		if (cardImageView != null
				&& initialCardImageHeight == 0
				&& cardImageView.getMeasuredHeight() != 0) {

			initialCardImageHeight = cardImageView.getMeasuredHeight();
		}

		// The card branch fires only when the height differs from the baseline. On the pass that
		// records a baseline of 300, the height equals it, so the card branch is skipped and the
		// rewards image posts instead if it has a nonzero height. If a later pass measures 420,
		// the card posts 420 with its width.
		if (!measured
				&& cardImageView != null
				&& cardImageView.getMeasuredHeight() != 0
				&& cardImageView.getMeasuredHeight() != initialCardImageHeight) {

			bus.post(new CardContainerMeasurementRequest(cardImageView.getMeasuredHeight(), cardImageView.getMeasuredWidth()));
			measured = true;
		} else if (!measured
				&& rewardsImageView != null
				&& rewardsImageView.getMeasuredHeight() != 0) {

			bus.post(new CardContainerMeasurementRequest(rewardsImageView.getMeasuredHeight(), rewardsImageView.getMeasuredWidth()));
			measured = true;
		}
	}

    @Override
    public int getCount() {
		return hasMVCItems() ? mvcItems.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are recreated whenever the data set changes
        return -2;
    }

	@Override
	public Fragment getItem(int position) {
		return MVCSlidePageFragment.newInstance(mvcItems.get(position));
	}

	public MVCItem getMvcItem(int position) {
		// Returns null for a null or empty list instead of indexing into it.
		return hasMVCItems() ? mvcItems.get(position) : null;
	}

	public void setMVCItems(List<MVCItem> mvcItems) {
		this.mvcItems = mvcItems;
	}

	private boolean hasMVCItems() {
		return mvcItems != null && mvcItems.size() != 0;
	}
}
