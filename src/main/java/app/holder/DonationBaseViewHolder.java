package app.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The base of the selectable rows (donation amounts, filter values, preference options). */
public class DonationBaseViewHolder extends RecyclerView.ViewHolder {
    public DonationBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
