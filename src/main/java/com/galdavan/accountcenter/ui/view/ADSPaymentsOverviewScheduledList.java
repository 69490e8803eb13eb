/*
 * Shows a header title, a vertical RecyclerView of payment rows and a warning text, with only one
 * of the list and the warning visible at a time. The constructor inflates the layout through
 * initializeView while the styled attributes are open, then colors the warning text from
 * configMapper. Title and warning strings arrive through setConfiguration(Map), which the base
 * class calls on attach with values resolved from the keys named in getViewConfiguration. A caller
 * then hands over a PaymentsOverviewListsAdapter with setAdapterToRecycler; an empty data list
 * shows the warning instead of the list.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.ui.payments.PaymentsOverviewListsAdapter;

import java.util.Map;

public class ADSPaymentsOverviewScheduledList extends ADSRelativeLayoutBase {
    private static final String TAG = "ADSPaymentsOverviewScheduledList";

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TextView title;
    private TextView warningText;
    private boolean attrShowMore;
    private PaymentsOverviewListsAdapter adapter;

    /**
     * Applies a color only when the key is configured; otherwise the warning keeps the layout's
     * own text color.
     */
    private void setConfiguration(Context context) {
        if (configMapper.has("formLabelFieldTextColor")) {
            int themeColor = configMapper.get("formLabelFieldTextColor").toColor();
            warningText.setTextColor(themeColor);
        }
    }

    @Override
    public void setConfiguration(Map<Integer, String> configuration) {
        // A key absent from the map gives null, which is passed on to setText as it is.
        setTitle(configuration.get(R.styleable.ADSPaymentsOverviewScheduledList_titleTextKey));
        setWarningText(configuration.get(R.styleable.ADSPaymentsOverviewScheduledList_warningMessageTextKey));
    }

    public ADSPaymentsOverviewScheduledList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is passed straight to initializeView and recycled once it returns.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ADSPaymentsOverviewScheduledList, 0, 0);
        try {
            initializeView(context, a);
        } finally {
            a.recycle();
        }
        // Must follow initializeView, since it writes to warningText, which initializeView looks
        // up.
        setConfiguration(context);
    }

    public PaymentsOverviewListsAdapter getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs) {
        // Runs from the base constructor before this class's fields are set, so it may use only
        // static values such as these styleable indices.
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSPaymentsOverviewScheduledList)
                .withAttributeKey(R.styleable.ADSPaymentsOverviewScheduledList_titleTextKey)
                .withAttributeKey(R.styleable.ADSPaymentsOverviewScheduledList_warningMessageTextKey)
                .build();
    }

    public void initializeView(Context context, TypedArray attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.ads_view_payments_overview_list, this);
        // Defaults to false when the layout gives no showLoadMore attribute.
        attrShowMore = attrs.getBoolean(R.styleable.ADSPaymentsOverviewScheduledList_showLoadMore, false);
        recyclerView = (RecyclerView) findViewById(R.id.adsnac_payments_overview_recyclerview);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        title = (TextView) findViewById(R.id.adsnac_view_header_text);
        warningText = (TextView) findViewById(R.id.adsnac_view_payment_overtview_warning_text);
        warningText.setBackgroundResource(R.drawable.ads_cell_bordertopbottom);
        // getDimension gives pixels as a float and the cast truncates, so 16.5 px becomes 16.
        int padding = (int) getResources().getDimension(R.dimen.adsnac_padding);
        int vMarginHalf = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_half);
        warningText.setPadding(padding, vMarginHalf, padding, vMarginHalf);
    }

    public boolean isShowMore() {
        return attrShowMore;
    }

    public void setAdapterToRecycler(PaymentsOverviewListsAdapter adapter) {
        // The data list size decides visibility: size 0 shows the warning and hides the list. The
        // adapter is stored either way, but is only attached to the RecyclerView when it has rows,
        // so with an empty list the RecyclerView keeps whatever adapter it had.
        boolean showRecyclerView = adapter.getDataList().size() > 0;
        showRecyclerView(showRecyclerView);
        this.adapter = adapter;
        if (showRecyclerView) {
            // The XML showLoadMore flag is pushed into the adapter before the adapter is attached.
            adapter.setShowMore(attrShowMore);
            this.recyclerView.setAdapter(adapter);
        }
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setWarningText(String warningText) {
        this.warningText.setText(warningText);
    }

    /**
     * GONE is used rather than INVISIBLE so the hidden view takes no space in the layout.
     */
    public void showRecyclerView(boolean showRecyclerView) {
        if (!showRecyclerView) {
            warningText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.GONE);
        }
    }
}
