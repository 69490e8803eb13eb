/*
 * Confirmation step shown once linking is done, with configured title and text and a Done button
 * whose label falls back to "Done". Done does not go back through the stack. It posts a
 * RouteChangeRequest for the SECURE_HOME workflow with a horizontal slide on the event bus,
 * leaving whatever routing listens on the bus to make the change.
 */
package com.galdavan.accountcenter.ui.link;

import android.view.View;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.common.MessageFragment;

/**
 * Tells the user the card account is now linked to the host's sign-in; done opens the account home.
 */
public class LinkAccountsSuccessFragment extends MessageFragment {

    public static LinkAccountsSuccessFragment newInstance() {
        return new LinkAccountsSuccessFragment();
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("linkAccountsSuccessTitle").toString("Accounts linked"));
        body.setText(configMapper.get("linkAccountsSuccessMessage").toString());
        primaryButton.setLabel(configMapper.get("linkAccountsSuccessDoneButton").toString("Done"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new RouteChangeRequest(WorkflowRegistry.SECURE_HOME, TransitionType.SLIDE_HORIZONTAL));
            }
        });
    }
}
