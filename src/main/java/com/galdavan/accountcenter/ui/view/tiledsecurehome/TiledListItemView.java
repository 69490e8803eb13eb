package com.galdavan.accountcenter.ui.view.tiledsecurehome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.ui.view.TappableAnimationView;

/**
 * A row of the account home: a configured label, the account figure it shows and a line under it.
 * A tap opens the row's route.
 */
public abstract class TiledListItemView extends TappableAnimationView {
    protected final LinearLayout background;
    protected final TextView label;
    protected final TextView value;
    protected final TextView detail;

    public TiledListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new LinearLayout(context);
        background.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) getResources().getDimension(R.dimen.adsnac_padding);
        background.setPadding(padding, padding, padding, padding);
        label = new TextView(context);
        value = new TextView(context);
        detail = new TextView(context);
        background.addView(label);
        background.addView(value);
        background.addView(detail);
        addView(background);
        // A row of its own colour: the rows scroll over the card and hide what is under them.
        setBackgroundResource(R.color.ads_body_background);
        if (!isInEditMode()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTap();
                }
            });
        }
    }

    @Override
    public View getBackgroundView() {
        return background;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode() && plugin.getAccount() != null) {
            bind(plugin.getAccount());
        }
    }

    /**
     * Shows the account's figures.
     */
    protected abstract void bind(Account account);

    protected abstract void onTap();

    protected void route(WorkflowRegistry destination, String action) {
        mAnalytics.trackAction("nac.buttonClick", action);
        bus.post(new RouteChangeRequest(destination, TransitionType.SLIDE_HORIZONTAL));
    }
}
