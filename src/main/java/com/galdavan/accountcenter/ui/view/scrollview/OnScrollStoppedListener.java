package com.galdavan.accountcenter.ui.view.scrollview;

/**
 * Listener interface to bubble up scroll stopped events
 */
public interface OnScrollStoppedListener
{
   /**
    * Triggers when scrolling has stopped
    */
   void onScrollStopped();
}
