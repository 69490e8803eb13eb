/*
 * Acts as a text view that opens a popup list of SpinnerListData items when tapped, and shows the
 * names of the selected items joined by commas. Selection is stored on the items themselves, so
 * the list passed to setItems is shared and changed in place. Each method that changes selection
 * calls refreshText afterwards. When the popup closes, the text is rebuilt and the listener
 * receives the whole item list, not only the selected items.
 */
package com.galdavan.accountcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.galdavan.accountcenter.model.SpinnerListData;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down where several choices can be ticked (transaction types). It shows the ticked
 * names, or the default text when none is ticked.
 */
public class ADSMultiSelectorSpinner extends AppCompatTextView {

    public interface SpinnerListener {
        void onItemsSelected(List<SpinnerListData> items);
    }

    private List<SpinnerListData> items = new ArrayList<>();
    private SpinnerListener listener;
    private String defaultText = "";
    private PopupWindow popupWindow;

    public ADSMultiSelectorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public void setItems(List<SpinnerListData> items, int selectedId, SpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        for (SpinnerListData item : items) {
            // Only items whose id equals selectedId start selected; an id that matches none leaves
            // all unselected and the default text showing.
            item.setSelected(item.getId() == selectedId);
        }
        refreshText();
    }

    public void setDefaultSpinnerText(String defaultText) {
        this.defaultText = defaultText;
        refreshText();
    }

    public List<SpinnerListData> getSelectedItems() {
        List<SpinnerListData> selected = new ArrayList<>();
        for (SpinnerListData item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Ticks the items of the same ids as the given ones, and only those.
     */
    public void setSelectedIds(List<SpinnerListData> selectedItems) {
        for (SpinnerListData item : items) {
            boolean selected = false;
            if (selectedItems != null) {
                for (SpinnerListData other : selectedItems) {
                    // Items are matched by id, not by reference, so copies from another list still
                    // select the right items; a null list clears every selection.
                    selected |= other.getId() == item.getId();
                }
            }
            item.setSelected(selected);
        }
        refreshText();
    }

    public void clearElements() {
        for (SpinnerListData item : items) {
            item.setSelected(false);
        }
        refreshText();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void refreshText() {
        StringBuilder text = new StringBuilder();
        for (SpinnerListData item : getSelectedItems()) {
            // Selected A and B give "A, B": the separator is added only once the text is
            // non-empty.
            text.append(text.length() > 0 ? ", " : "").append(item.getName());
        }
        setText(text.length() > 0 ? text.toString() : defaultText);
    }

    private void showPopup() {
        ListView list = new ListView(getContext());
        // A new list and adapter are built on each tap, over the same item objects this view reads
        // its selection from.
        list.setAdapter(new ADSMultiSelectorSpinnerAdapter(getContext(), items));
        // The popup is as wide as this view, as tall as its content, and focusable (the last
        // argument).
        popupWindow = new PopupWindow(list, getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshText();
                if (listener != null) {
                    listener.onItemsSelected(items);
                }
            }
        });
        popupWindow.showAsDropDown(this);
    }
}
