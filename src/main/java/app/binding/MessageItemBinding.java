/*
 * Binds a row layout rooted at a RelativeLayout by finding nine required children by id: a
 * CardView, a MaterialCheckBox, an image, two nested RelativeLayouts, three text views and a plain
 * View. These are stored in final fields. inflate builds the view from the adapter_messages layout
 * and then calls bind, so both paths end in the same checks. A missing child is reported by its
 * resource name through a NullPointerException, and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class MessageItemBinding {
    @NonNull
    public final MaterialCheckBox chkBox;

    @NonNull
    public final CardView cViewDot;

    @NonNull
    public final AppCompatImageView imgViewProduct;

    @NonNull
    public final RelativeLayout rlMessage;

    @NonNull
    public final RelativeLayout rlMessageDetails;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View underLine;

    /**
     * Stores the views as given without checking them. The parameters put cViewDot before chkBox,
     * unlike the field order, so positional callers must follow this signature.
     */
    public MessageItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cViewDot, @NonNull MaterialCheckBox chkBox,
            @NonNull AppCompatImageView imgViewProduct, @NonNull RelativeLayout rlMessage,
            @NonNull RelativeLayout rlMessageDetails, @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle,
            @NonNull View underLine) {
        this.rootView = rootView;
        this.cViewDot = cViewDot;
        this.chkBox = chkBox;
        this.imgViewProduct = imgViewProduct;
        this.rlMessage = rlMessage;
        this.rlMessageDetails = rlMessageDetails;
        this.tvDate = tvDate;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.underLine = underLine;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Declared after getRoot but assigned in the constructor like the other fields; it is the
     * RelativeLayout that bind received.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // Each step writes the id it is about to search into id, and the nested ifs stop at the
        // first null, which leaves that id for the message below.
        int id;
        missingId:
        {
            // Lookups run in a fixed order: cViewDot, chkBox, imgViewProduct, rlMessage,
            // rlMessageDetails, tvDate, tvMessage, tvTitle, underLine.
            id = R.id.cViewDot;
            CardView cViewDot = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cViewDot != null) {
                id = R.id.chkBox;
                MaterialCheckBox chkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
                if (chkBox != null) {
                    id = R.id.imgViewProduct;
                    // Each cast is unchecked, so a child with the right id but another class
                    // throws ClassCastException rather than the missing-view error.
                    AppCompatImageView imgViewProduct = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgViewProduct != null) {
                        id = R.id.rlMessage;
                        RelativeLayout rlMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rlMessage != null) {
                            id = R.id.rlMessageDetails;
                            RelativeLayout rlMessageDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rlMessageDetails != null) {
                                id = R.id.tvDate;
                                AppCompatTextView tvDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvDate != null) {
                                    id = R.id.tvMessage;
                                    AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvMessage != null) {
                                        id = R.id.tvTitle;
                                        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = R.id.underLine;
                                            // underLine is kept as a plain View, so any view class
                                            // with this id is accepted.
                                            View underLine = ViewBindings.findChildViewById(rootView, id);
                                            if (underLine != null) {
                                                // Reached only when all nine lookups succeed; the
                                                // root cast to RelativeLayout is unchecked as well.
                                                return new MessageItemBinding((RelativeLayout) rootView,
                                                        cViewDot, chkBox, imgViewProduct, rlMessage,
                                                        rlMessageDetails, tvDate, tvMessage, tvTitle,
                                                        underLine);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to tvMessage is found but tvTitle is not, id still holds
        // R.id.tvTitle and the message ends with that id's package:type/entry name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent supplies layout params. The view is added
        // to the parent only when attachToParent is true, and bind runs on it in both cases.
        View root = inflater.inflate(R.layout.adapter_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
