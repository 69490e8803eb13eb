/*
 * Lets the user choose between linking now and later. Link records an analytics action and posts a
 * route change to the COMPLETE_LINK_ACCOUNTS workflow. Not now records a second action and posts
 * again the RouteChangeRequest passed to newInstance, so the interrupted navigation resumes.
 */
package com.galdavan.accountcenter.ui.link;

import android.view.View;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.common.MessageFragment;

/**
 * After sign-in, offers a trusted host user to link the card account to the host's sign-in; "not
 * now" goes on to where the user was going.
 */
public class LinkNagFragment extends MessageFragment {
    /**
     * The route the user was heading to. It may be null, since LinkAccountsWorkflow passes null
     * when its request carries no DESTINATION_KEY.
     */
    private RouteChangeRequest destination;

    public static LinkNagFragment newInstance(RouteChangeRequest destination) {
        LinkNagFragment fragment = new LinkNagFragment();
        fragment.destination = destination;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("linkNagTitle").toString("Link your accounts"));
        body.setText(configMapper.get("linkNagMessage").toString());
        primaryButton.setLabel(configMapper.get("linkNagLinkButton").toString("Link"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:LinkNag:Link");
                bus.post(new RouteChangeRequest(WorkflowRegistry.COMPLETE_LINK_ACCOUNTS, TransitionType.SLIDE_HORIZONTAL));
            }
        });
        showSecondary(configMapper.get("linkNagNotNowButton").toString("Not now"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.buttonClick", "NAC:LinkNag:NotNow");
                // With no destination, Not now only records the action and the screen stays where
                // it is.
                if (destination != null) {
                    bus.post(destination);
                }
            }
        });
    }
}
