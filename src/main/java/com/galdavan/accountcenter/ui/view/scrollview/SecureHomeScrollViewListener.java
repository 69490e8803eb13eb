package com.galdavan.accountcenter.ui.view.scrollview;

/**
 * Used to return the parent scrollView and its scroll position on scrollChanged
 */
public interface SecureHomeScrollViewListener
{
   /**
    * @param scrollView  - The parent ScrollView
    * @param parentLeftX - Current horizontal scroll position
    * @param parentTopY  - Current vertical scroll position
    * @param oldLeftX    - Previous horizontal scroll position
    * @param oldTopY     - Previous vertical scroll position
    */
   void onScrollChanged(SecureHomeScrollView scrollView, int parentLeftX, int parentTopY, int oldLeftX, int oldTopY);
}
