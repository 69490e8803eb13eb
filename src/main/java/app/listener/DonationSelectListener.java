package app.listener;

import android.view.View;

import app.holder.DonationBaseViewHolder;

/** Told when a selectable row is tapped: the row, the tapped view, the new state and the position. */
public interface DonationSelectListener {
    void onItemSelected(DonationBaseViewHolder holder, View view, boolean selected, int position);
}
