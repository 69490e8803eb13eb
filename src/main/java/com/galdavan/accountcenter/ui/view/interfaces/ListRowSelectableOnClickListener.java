package com.galdavan.accountcenter.ui.view.interfaces;

import android.view.View;

/**
 * Told which selectable row was chosen, with the value it carries.
 */
public interface ListRowSelectableOnClickListener<T> {
    void onClick(View v, T value);
}
