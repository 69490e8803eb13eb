/*
 * Supplies rows for a list of SpinnerListData, each row showing the item's name beside a checkbox
 * whose tick mirrors the item's selected flag. The constructor injects plugin and configMapper
 * before any row is built, because getView reads the "textLink" color from configMapper on every
 * bind. Tapping a row flips both the checkbox and the item's selected flag, then notifies the
 * adapter so every visible row is bound again from the list.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.SpinnerListData;


import java.util.List;

import androidx.core.widget.CompoundButtonCompat;

public class ADSMultiSelectorSpinnerAdapter extends BaseAdapter {
    private static final String TAG = "ADSMultiSelectorSpinnerAdapter";
    LayoutInflater inflater;

    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected ConfigMapper configMapper;

    /**
     * Held by reference, so taps write the selection straight into the caller's SpinnerListData
     * objects.
     */
    List<SpinnerListData> arrayList;

    public ADSMultiSelectorSpinnerAdapter(Context context, List<SpinnerListData> arrayList) {
        // Must run before the first getView call, which dereferences configMapper.
        Injector.inject(this);
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SpinnerListData; callers that need the item must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Create and initialize list row views and display data for each row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and its children looked up; a recycled row brings its
        // ViewHolder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ads_multi_selector_spinner_list_item, parent, false);
            holder.textView = (ADSTextView) convertView.findViewById(R.id.ads_spinner_list_row_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ads_spinner_list_row_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int linkColor = configMapper.get("textLink").toColor();
        // A single empty state set matches every state, so the checkbox takes the link color
        // whether checked or not.
        ColorStateList colorList = new ColorStateList(new int[][]{new int[0]}, new int[]{linkColor});
        CompoundButtonCompat.setButtonTintList(holder.checkBox, colorList);

        final SpinnerListData data = arrayList.get(position);
        holder.textView.setText(data.getName());
        holder.checkBox.setChecked(data.isSelected());

        // A new listener is set on each bind so it captures this position's data; otherwise a
        // recycled row would toggle the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder holder = (ViewHolder) v.getTag();
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                // Flipped separately from the checkbox; both were set equal at bind time, so they
                // stay in step, and notifyDataSetChanged then rebinds the checkbox from the data.
                data.setSelected(!data.isSelected());
                ADSMultiSelectorSpinnerAdapter.this.notifyDataSetChanged();
            }
        });

        holder.checkBox.setTag(holder);
        return convertView;
    }

    public class ViewHolder {
        ADSTextView textView;
        CheckBox checkBox;

        private ViewHolder() {}
    }
}
