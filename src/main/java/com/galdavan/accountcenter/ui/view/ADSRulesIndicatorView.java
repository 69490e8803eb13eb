/*
 * Builds one TextView per configured password rule and, on each edit of the watched field,
 * re-marks every rule with a tick or a bullet by matching the whole text against that rule's
 * regex. The patterns and rules lists are filled together in the constructor, so index i of one
 * always belongs to index i of the other. The marks only change once this view has been added as a
 * TextWatcher to a field.
 */
package com.galdavan.accountcenter.ui.view;

import ads.javax.inject.Inject;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The password rules under a password field, each ticked once the typed password meets it. The
 * rules come from the configuration ("passwordType{n}Rules": "regex;text" entries split by "|").
 */
public class ADSRulesIndicatorView extends LinearLayout implements TextWatcher {
    private static final String MET = "\u2713 ";
    private static final String UNMET = "\u2022 ";

    @Inject
    protected ConfigMapper configMapper;

    private final List<String> patterns = new ArrayList<>();
    private final List<TextView> rules = new ArrayList<>();

    public ADSRulesIndicatorView(Context context, AttributeSet attrs, int rulesTextId) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Injector.inject(this);
        // The key number is offset by three: rulesTextId 1 reads "passwordType4Rules". Injection
        // on the line above must come first, or configMapper is still null here.
        String rulesText = configMapper.get("passwordType" + (rulesTextId + 3) + "Rules").toString();
        for (String rule : rulesText.split("\\|")) {
            // Limit 2 keeps any later ';' inside the text; an entry with no ';' is dropped and
            // gets no view.
            String[] parts = rule.split(";", 2);
            if (parts.length == 2) {
                patterns.add(parts[0]);
                TextView view = new TextView(context);
                // The tag keeps the bare text so the marker can be swapped later without parsing
                // it off the label.
                view.setTag(parts[1]);
                view.setText(UNMET + parts[1]);
                rules.add(view);
                addView(view);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = 0; i < rules.size(); i++) {
            // matches() needs the whole password to fit the pattern, so ".{8,}" is met by
            // "abcdefgh" but not by "abc".
            boolean met = s.toString().matches(patterns.get(i));
            rules.get(i).setText((met ? MET : UNMET) + rules.get(i).getTag());
        }
    }
}
