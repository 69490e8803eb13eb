/*
 * Parses the configured option string into DateRanges items once, at construction. Each item is
 * shown as a single-choice row whose activated state follows the item's checked flag. The same row
 * view serves the closed spinner and its drop-down. The checked flags live on the items rather
 * than in the adapter, and unCheckAllElements clears every one of them.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdavan.accountcenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ready-made date ranges of the transaction filter, from the configuration: comma-separated
 * "label;TYPE" entries, TYPE one of {@link DateRangeType}.
 */
public class FilterFragmentPredefinedDateRangesAdapter extends ArrayAdapter<FilterFragmentPredefinedDateRangesAdapter.DateRanges> {

    public static class DateRanges {
        public final String label;
        public final DateRangeType dateRangeType;
        /**
         * Mutable, unlike label and type; getView reads it to set the row's activated state.
         */
        public boolean checked;

        public DateRanges(String label, DateRangeType dateRangeType) {
            this.label = label;
            this.dateRangeType = dateRangeType;
        }

        @Override
        public String toString() {
            // ArrayAdapter's default views use toString, so they show the label.
            return label;
        }
    }

    public FilterFragmentPredefinedDateRangesAdapter(Context context, String options) {
        super(context, R.layout.ads_item_single_choice_dropdown, parse(options));
    }

    private static List<DateRanges> parse(String options) {
        List<DateRanges> ranges = new ArrayList<>();
        // For example, "Today;TODAY,Week;LAST_7_DAYS" gives two items, while "Bad" (one part) or
        // "X;a;b" (three parts) is skipped.
        for (String option : options.split(",")) {
            String[] parts = option.split(";");
            if (parts.length == 2) {
                try {
                    // valueOf matches names exactly and case-sensitively, so "today" throws and is
                    // dropped.
                    ranges.add(new DateRanges(parts[0].trim(), DateRangeType.valueOf(parts[1].trim())));
                } catch (IllegalArgumentException e) {
                    // a range this version doesn't know is left out
                }
            }
        }
        // Guarantees at least one item, so the spinner is never empty, even when every entry was
        // rejected.
        if (ranges.isEmpty()) {
            ranges.add(new DateRanges("Any", DateRangeType.ANY));
        }
        return ranges;
    }

    public void unCheckAllElements() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).checked = false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may be passed in, so every shown field is set on each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.ads_item_single_choice_dropdown, parent, false);
        ((TextView) view.findViewById(R.id.ads_single_choice_dropdown_text_view)).setText(getItem(position).label);
        // Set both ways, so a recycled row never keeps another row's activated state.
        view.findViewById(R.id.ads_single_choice_dropdown).setActivated(getItem(position).checked);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
