package com.galdavan.accountcenter.bus;

import androidx.core.widget.NestedScrollView;

/**
 * A class that represents a scroll change of the payment scroll view.
 *
 */
public class PaymentScrollViewChanged {
    /**
     * Scroll event fields: x and y are the new offsets, oldx and oldy the previous ones.
     */
    private NestedScrollView scrollView;
    /**
     * A vertical delta is y minus oldy, for example 120 minus 80 gives 40 pixels scrolled down.
     */
    private int x, y;
    private int oldx, oldy;

    /**
     * The no-arg constructor leaves the view null and all offsets at zero, so a zero delta alone
     * does not prove there was no scroll.
     */
    public PaymentScrollViewChanged() {}

    public PaymentScrollViewChanged(NestedScrollView scrollView, final int x, final int y, final int oldx, final int oldy) {
        this.scrollView = scrollView;
        this.x = x;
        this.y = y;
        this.oldx = oldx;
        this.oldy = oldy;
    }
    
    /**
     * @return the oldx
     */
    public int getOldx() {
        return oldx;
    }
    
    /**
     * @return the oldy
     */
    public int getOldy() {
        return oldy;
    }
    
    /**
     * @return the scrollView
     */
    public NestedScrollView getScrollView() {
        return scrollView;
    }

    /**
     * @param scrollView the scrollView to set
     */
    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * @return the x
     */
    public int getX() {
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(int x) {
        this.x = x;
    }

    /**
     * @return the y
     */
    public int getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(int y) {
        this.y = y;
    }

	public void setOldx(final int oldx) {
		this.oldx = oldx;
	}

	public void setOldy(final int oldy) {
		this.oldy = oldy;
	}
}
