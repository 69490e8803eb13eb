/*
 * Drives the secure home screen's scroll effects. As the scroll view moves, the container
 * fragment's card container shrinks and moves down in proportion to the scroll offset, and a
 * Rebound spring handles the bounce. The scroll listener writes the offset and reads the bouncing
 * flag, while the spring callbacks set and clear both flags. initializeSpringSystem must run
 * before scrollViewSpring is used, and setCardContainerOrigY should be called before scrolling,
 * since the card's Y is computed from it.
 */
package com.galdavan.accountcenter.ui.securehome;

import android.view.View;

import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment;
import com.galdavan.accountcenter.ui.view.scrollview.OnScrollStoppedListener;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollViewListener;
import com.galdavan.accountcenter.utility.Constants;

import com.facebook.rebound.SpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

public abstract class SecureHomeBase extends ADSNACFragment implements SecureHome {
    protected SpringSystem springSystem;
    protected Spring scrollViewSpring;
	private float cardContainerOrigY;
	private int scrollY;
	private boolean scrollViewBouncing;
	private boolean scrollViewHitTop;

	public float getCardContainerOrigY() {
		return cardContainerOrigY;
	}

	public int getScrollY() {
		return this.scrollY;
	}

	/**
	 * Flags a bounce so the scroll listener resets the card instead of scaling it. The spring
	 * value is multiplied by the measured height: with height 1000, a value of 0.2 moves the view
	 * down 200 pixels, while -0.1 gives -100, which clears the translation and smooth-scrolls to
	 * 100. The negated test also catches NaN. Once hitTop is set, later updates keep taking the
	 * scroll path until the spring rests.
	 */
	public void handleScrollOnSpringUpdate(SecureHomeScrollView v, Spring spring) {
		setScrollViewBouncing(true);
		float movementScale = (float)spring.getCurrentValue()*(float)v.getMeasuredHeight();
		if(!(movementScale >= 0) || isScrollViewHitTop()) {
		    setScrollViewHitTop(true);
			v.setTranslationY(0);
			v.smoothScrollTo(0, (int)Math.abs(movementScale));
		} else {
			v.setTranslationY(movementScale);
		}
	}

	/**
	 * Runs when the spring settles and clears both flags, so scaling resumes and the next bounce
	 * starts fresh.
	 */
	public void handleScrollViewOnSprintAtRest() {
		setScrollViewBouncing(false);
		setScrollViewHitTop(false);
	}

	public void initializeSpringSystem(SpringListener listener) {
		springSystem = SpringSystem.create();
	    scrollViewSpring = springSystem.createSpring();
	    scrollViewSpring.addListener(listener);
	}

	@Override
	public abstract Boolean isOffline();
	
	public boolean isScrollViewHitTop() {
		return this.scrollViewHitTop;
	}

	public abstract void refreshStickyButton();
	
	public void resetScrollParallax() {
		plugin.getFragmentController().getContainerFragment().getCardContainer().setScaleX(1.0f);
		plugin.getFragmentController().getContainerFragment().getCardContainer().setScaleY(1.0f);
		plugin.getFragmentController().getContainerFragment().getCardContainer().setTranslationY(0);
	}

	public void setCardContainerOrigY(float cardContainerOrigY) {
		this.cardContainerOrigY = cardContainerOrigY;		
	}

	@Override
	public abstract void setOffline(Boolean offline);

	public void setScrollViewBouncing(boolean scrollViewBouncing) {
		this.scrollViewBouncing = scrollViewBouncing;
	}

	public void setScrollViewHitTop(boolean scrollViewHitTop) {
		this.scrollViewHitTop = scrollViewHitTop;
	}
	
	public void setScrollViewListener(SecureHomeScrollView homeScrollView) {
        homeScrollView.setScrollViewListener(new SecureHomeScrollViewListener() {
            @Override
            public void onScrollChanged(SecureHomeScrollView scrollView, int x, int scrollY, int oldx, int oldy) {
            	setScrollY(scrollY);
            	if(!scrollViewBouncing && scrollY > 0) {
	            	// Scale falls linearly from 1 as the offset grows, relative to the view
	            	// height, and the card's Y moves down by the offset times the same constant
	            	// from its recorded origin. An offset of 0, or a running bounce, restores the
	            	// card instead.
	            	double scale = 1.0 - (double)getScrollY() * Constants.ZOOM_FACTOR_CONSTANT / (double)scrollView.getMeasuredHeight();
	            	View cardContainer = plugin.getFragmentController().getContainerFragment().getCardContainer();
	            	cardContainer.setScaleX((float)scale);
	            	plugin.getFragmentController().getContainerFragment().getCardContainer().setScaleY((float)scale);

	            	plugin.getFragmentController().getContainerFragment().getCardContainer().setY((int)(getCardContainerOrigY() + (getScrollY() * Constants.ZOOM_FACTOR_CONSTANT)));
	            	refreshStickyButton();
            	} else {
            		resetScrollParallax();
            	}
            }
        });
    }


	public void setScrollY(int scrollY) {
		this.scrollY = scrollY;
	}


	@Override
	public boolean shouldAllowPrompt() {
        // Prompts are refused while the controller holds the registration create-account fragment.
        return !plugin.getFragmentController().containsFragment(RegistrationCreateAccountFragment.class.getSimpleName());
    }

	@Override
	public abstract void showDigitalCard();

    /**
     * Snaps a partly scrolled view to topMargin. With topMargin 200, offset 150 snaps to 200.
     * Offset 50 is below the integer half, 100, so it snaps only if the container height is at
     * least 550. Offsets of 0, and of 200 or more, are left alone.
     */
    public class SecureHomeScrollStoppedListener implements OnScrollStoppedListener {
    private int topMargin;
    private SecureHomeScrollView scrollView;

    public SecureHomeScrollStoppedListener(SecureHomeScrollView scrollView, int topMargin) {
      this.scrollView = scrollView;
      this.topMargin = topMargin;
    }

    @Override
    public void onScrollStopped() {
        if (getScrollY()  < topMargin && getScrollY()  > 0) {
        	if(getScrollY()  < (topMargin / 2)){
        		plugin.getFragmentController().getContainerFragment();
        		if (ContainerFragment.getContainerHeight() < 550) {
        			return;
        		}
        	}
            // The scroll is queued on the view rather than run inside this callback.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, topMargin);
                }
            });
        }
    }
  }
}
