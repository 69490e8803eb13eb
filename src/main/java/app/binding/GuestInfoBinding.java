/*
 * Looks up the six child views of the guest info card by id and wraps them, with the root, in an
 * immutable holder. bind checks each view in field order and stops at the first one not found,
 * turning its id into a resource name for the exception. The holder is built only when all six
 * views exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class GuestInfoBinding {

    public final ConstraintLayout rootView;

    public final AppCompatImageView imgEditIcon;
    public final View phoneUnderline;
    public final TextView txtAddress;
    public final TextView txtAddress1;
    public final TextView txtName;
    public final TextView txtPhone;

    public GuestInfoBinding(ConstraintLayout rootView, AppCompatImageView imgEditIcon,
                            View phoneUnderline, TextView txtAddress,
                            TextView txtAddress1, TextView txtName,
                            TextView txtPhone) {
        this.rootView = rootView;
        this.imgEditIcon = imgEditIcon;
        this.phoneUnderline = phoneUnderline;
        this.txtAddress = txtAddress;
        this.txtAddress1 = txtAddress1;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static GuestInfoBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below with a
        // single break.
        missingId: {
            id = R.id.imgEditIcon;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when nothing matches.
            AppCompatImageView imgEditIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgEditIcon == null) {
                break missingId;
            }

            id = R.id.phoneUnderline;
            View phoneUnderline = ViewBindings.findChildViewById(rootView, id);
            if (phoneUnderline == null) {
                break missingId;
            }

            id = R.id.txtAddress;
            TextView txtAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txtAddress1;
            TextView txtAddress1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAddress1 == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtPhone;
            TextView txtPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtPhone == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, so a root of another type throws
            // ClassCastException even when all six children are present.
            return new GuestInfoBinding((ConstraintLayout) rootView, imgEditIcon, phoneUnderline,
                    txtAddress, txtAddress1, txtName, txtPhone);
        }
        // This is reached only through a break, so id names the first missing view;
        // getResourceName gives its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
