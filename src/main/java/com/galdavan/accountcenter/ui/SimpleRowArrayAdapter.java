package com.galdavan.accountcenter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.utility.Utility;

import java.util.List;

public class SimpleRowArrayAdapter extends ArrayAdapter<SimpleRow> {

    private Context mContext;

    public SimpleRowArrayAdapter(Context context, List<SimpleRow> rows ) {
        super(context, 0, rows);
        mContext = context;
    }

    /**
     * A reused convertView is filled again, with the row at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        SimpleRow simpleRow = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ads_simple_list_item, parent, false);
        }

        TextView tvLabel = (TextView) convertView.findViewById(R.id.ads_simple_list_view_item_title);
        TextView tvValue = (TextView) convertView.findViewById(R.id.ads_simple_list_view_item_value);

        final String rowTitle = simpleRow.getRowTitle();

        // The view id is derived from the row title, so two rows with the same title get the
        // same id.
        Utility.setUniqueViewId(tvLabel, rowTitle, "rewards_overview_summary_", "_row_label");

        tvLabel.setText(rowTitle);
        tvValue.setText(simpleRow.getRowValue());
        return convertView;
    }
}
