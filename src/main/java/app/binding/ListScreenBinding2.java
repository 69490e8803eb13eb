/*
 * Holds typed references to the views of a toolbar screen with a list, a header, an empty-state
 * text and footer texts, plus a mutable InboxViewModel reference. A subclass supplies the views
 * and implements setViewModel; with no getter, the view model is read through the public field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.InboxViewModel;

/** Binding for a toolbar screen with a list, bound to an {@link InboxViewModel}. */
public abstract class ListScreenBinding2 extends ViewDataBinding {
    public InboxViewModel viewModel;
    public final AppCompatButton actionButton;
    public final ImageButton closeButton;
    public final RelativeLayout headerLayout;
    public final RecyclerView itemList;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final AppCompatTextView subtitleText;
    public final View dividerBottom;
    public final TextView emptyText;
    public final View dividerTop;
    public final AppCompatTextView priceText;
    public final AppCompatTextView actionText;
    public final TextView footerText;
    public final TextView footerNote;

    /**
     * The parameter order differs from the field order: emptyText, priceText, actionText,
     * footerText and footerNote come before dividerTop and dividerBottom, which are last. Both
     * dividers are plain Views, so swapping them would compile and silently exchange the two
     * references.
     */
    public ListScreenBinding2(Object component, View root, int localFieldCount, AppCompatButton actionButton, ImageButton closeButton, RelativeLayout headerLayout, RecyclerView itemList, AppCompatTextView titleText, Toolbar toolbar, AppCompatTextView subtitleText, TextView emptyText, AppCompatTextView priceText, AppCompatTextView actionText, TextView footerText, TextView footerNote, View dividerTop, View dividerBottom) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.priceText = priceText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.footerNote = footerNote;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * The shown class never writes viewModel, so storing it and triggering a rebind are left to
     * the subclass.
     */
    public abstract void setViewModel(InboxViewModel viewModel);

}
