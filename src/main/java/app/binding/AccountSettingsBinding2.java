/*
 * Binds the account settings layout to typed references. bind looks up a fixed sequence of
 * children under a NestedScrollView root, wraps five of them in their own section bindings, and
 * fails with the resource name of the first child it cannot find. inflate builds the layout and
 * passes the new root to bind, and getRoot returns the scroll view. Every field is final, so all
 * lookups happen once, at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.R;

public final class AccountSettingsBinding2 {
    @NonNull
    public final NestedScrollView rootScroll;
    @NonNull
    public final AddressBookBinding addressSection;
    @NonNull
    public final CommSectionBinding commSection;
    @NonNull
    public final PaymentMethodsBinding paymentsSection;
    @NonNull
    public final ProfileBinding profileSection;
    @NonNull
    public final HeaderBinding2 toolbarSection;
    @NonNull
    public final LottieAnimationView loader;
    /**
     * Holds the same root view as rootScroll, because bind passes the cast root for both.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    public AccountSettingsBinding2(@NonNull NestedScrollView rootScroll, @NonNull AddressBookBinding addressSection,
                                   @NonNull CommSectionBinding commSection, @NonNull PaymentMethodsBinding paymentsSection,
                                   @NonNull ProfileBinding profileSection, @NonNull HeaderBinding2 toolbarSection,
                                   @NonNull LottieAnimationView loader, @NonNull NestedScrollView scrollContainer) {
        this.rootScroll = rootScroll;
        this.addressSection = addressSection;
        this.commSection = commSection;
        this.paymentsSection = paymentsSection;
        this.profileSection = profileSection;
        this.toolbarSection = toolbarSection;
        this.loader = loader;
        this.scrollContainer = scrollContainer;
    }

    @NonNull
    public static AccountSettingsBinding2 bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null it still holds the id that
        // failed, and the message after the block names exactly that view.
        int id;
        // The labeled block has no break: a failed null check falls out of the nested ifs to the
        // throw below, and the one success path returns from inside.
        missingId:
        {
            id = R.id.clAddress;
            View clAddress = ViewBindings.findChildViewById(rootView, id);
            if (clAddress != null) {
                // Each section child goes to that section's own bind, which resolves its inner
                // views and can throw on its own missing ids before the outer lookups continue.
                AddressBookBinding addressSection = AddressBookBinding.bind(clAddress);
                id = R.id.clComm;
                View clComm = ViewBindings.findChildViewById(rootView, id);
                if (clComm != null) {
                    CommSectionBinding commSection = CommSectionBinding.bind(clComm);
                    id = R.id.clPayments;
                    View clPayments = ViewBindings.findChildViewById(rootView, id);
                    if (clPayments != null) {
                        PaymentMethodsBinding paymentsSection = PaymentMethodsBinding.bind(clPayments);
                        id = R.id.clProfile;
                        View clProfile = ViewBindings.findChildViewById(rootView, id);
                        if (clProfile != null) {
                            ProfileBinding profileSection = ProfileBinding.bind(clProfile);
                            id = R.id.clToolbar;
                            View clToolbar = ViewBindings.findChildViewById(rootView, id);
                            if (clToolbar != null) {
                                HeaderBinding2 toolbarSection = HeaderBinding2.bind(clToolbar);
                                id = R.id.loader;
                                // The loader is found by id and then cast, so a view of another
                                // type under this id throws ClassCastException instead of the
                                // missing-view error.
                                LottieAnimationView loader = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                if (loader != null) {
                                    // The root itself must be a NestedScrollView, or this cast
                                    // fails.
                                    NestedScrollView scrollContainer = (NestedScrollView) rootView;

                                    return new AccountSettingsBinding2((NestedScrollView) rootView, addressSection,
                                            commSection, paymentsSection, profileSection, toolbarSection, loader,
                                            scrollContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // clComm is reported by that name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToParent false still uses parent for layout parameters, but returns
        // the layout's own root, so bind always gets the inflated layout and not the parent.
        View root = inflater.inflate(R.layout.layout_account_settings, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootScroll;
    }

}
