/*
 * After authentication, builds a ScrollingCalendarFragment from the route request and swaps it in
 * with a horizontal slide; getOmnitureKey supplies no analytics key.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.SecureWorkflow;

public class ScrollingCalendarWorkflow extends SecureWorkflow {

    @Override
    public void afterAuthentication(RouteChangeRequest routeChangeRequest){
        plugin.getFragmentController().changeFragments(ScrollingCalendarFragment.newInstance(routeChangeRequest), TransitionType.SLIDE_HORIZONTAL);
    }

    @Override
    public String getOmnitureKey() {
        return null;
    }
}
