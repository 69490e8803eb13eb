package com.galdavan.accountcenter.ui.securehome;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.view.ADSButtonView;

/**
 * The account home's button to the digital card, shown when the configuration offers the card.
 */
public class DigitalCardButtonView extends ADSButtonView {
    @Inject
    protected Bus bus;

    private TiledSecureHomeFragmentPresenter presenter;

    public DigitalCardButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Its row's own colour, as the tiles': it scrolls over the card.
        setBackgroundResource(R.color.ads_body_background);
        if (!isInEditMode()) {
            Injector.inject(this);
        }
    }

    public void setPresenter(TiledSecureHomeFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public void configureDigitalCardButton() {
        if (!configMapper.get("showMvcDigitalCard").toBoolean()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setLabel(configMapper.get("digitalCardButtonText").toString("Show Card"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route's own slide takes the home out (the home's slide-down on the same view
                // left it drawn over the next screens).
                bus.post(new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_VERTICAL));
            }
        });
    }
}
