/*
 * Shows the account menu as a RecyclerView of option strings and turns row taps into navigation.
 * onCreateViewHolder wires each row's click to handleMenuClick. That method compares the tapped
 * text with string resources and then shows the sign-out bottom sheet, calls onCountryClick, opens
 * the credit card URL, or swaps a fragment into rlHomeWithNavBar on the back stack.
 * onBindViewHolder matches the same text to choose icons and to restyle the sign-out and country
 * rows. Entries in options that equal none of these resources get no icon and do nothing when
 * tapped.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MenuItemBinding
import app.ui.capitalizeWord
import app.ui.hide
import app.ui.show
import app.ui.underline
import app.util.AnalyticsTracker
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AccountSlotIdResponse
import com.elvatix.torrid.model.CustomerProfileModel
import com.elvatix.torrid.model.CustomerTierInfo
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.GetEpsilonRewardsAndCashResponse
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.fragments.AccountSettingsFragment
import com.elvatix.torrid.view.fragments.BaseFragment
import com.elvatix.torrid.view.fragments.HowCanWeHelpFragment
import com.elvatix.torrid.view.fragments.MyOrdersListFragment
import com.elvatix.torrid.view.fragments.ProfileFragment
import com.elvatix.torrid.view.fragments.ProfileWishListFragment
import com.elvatix.torrid.view.fragments.SignOutFragment
import com.torrid.android.R
import com.torrid.android.R.id as ResourceIds
import java.io.File
import java.lang.ref.SoftReference

/**
 * The navigation branches cast context to AppCompatActivity without a check, so it must be one.
 * The sign-out sheet also needs a BaseActivity and is not shown otherwise.
 */
class AccountMenuAdapter(
    private val context: Context,
    private val fragment: ProfileFragment,
    private var options: ArrayList<String>,
    private var profileResponse: SignInResponse,
    private var customerProfile: CustomerProfileModel,
    private var tierInfo: CustomerTierInfo,
    private var rewardsAndCash: GetEpsilonRewardsAndCashResponse,
    private var accountSlotId: AccountSlotIdResponse,
    private var wishlistResponse: GetCustomerWishlistResponse,
    private val onCountryClick: (() -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var photoFile: File? = null
    private var photoUri: Uri? = null
    /**
     * Held softly so an idle sheet can be reclaimed under memory pressure. handleMenuClick creates
     * a new one when get() returns null.
     */
    private var signOutFragmentRef = SoftReference(SignOutFragment())
    companion object {
        // Runs for each tap with the row's position as read at click time. Branches are tried in
        // order and the first resource string equal to options[position] wins, so two resources
        // with the same text always resolve to the earlier branch.
        private fun handleMenuClick(
            adapter: AccountMenuAdapter,
            position: Int,
            viewType: Int
        ) {
            if (adapter.options[position] == adapter.context.getString(R.string.sign_out)) {
                // If the soft reference was cleared, a new sheet is created and stored back into
                // signOutFragmentRef, which the show call below reads again.
                val signOutFragment = adapter.signOutFragmentRef.get()
                    ?: SignOutFragment().also { adapter.signOutFragmentRef = SoftReference(it) }
                // A sheet that is already added is left alone, so repeated taps do not show a
                // second copy.
                if (signOutFragment?.isAdded == true) return
                // The safe cast yields null for any other activity type, and then nothing is
                // shown.
                val fragmentManager = (adapter.context as? BaseActivity)?.supportFragmentManager
                fragmentManager?.let {
                    adapter.signOutFragmentRef.get()?.show(
                        it,
                        adapter.context.getString(R.string.bottom_sheet_id)
                    )
                }
            } else if (adapter.options[position] == adapter.context.getString(R.string.global_e_lhn_menu_item_us_id)) {
                // Country selection is left entirely to the caller. With no callback the tap does
                // nothing.
                adapter.onCountryClick?.invoke()
            } else if (adapter.options[position] == adapter.context.getString(R.string.account_settings)) {
                // Copies the view model's profile into a static field on BaseFragment before the
                // transaction creates AccountSettingsFragment.
                BaseFragment.accountSettingsProfileResponse =
                    adapter.fragment.viewModel.customerProfile
                        .getCustomerProfileResponse
                val activity = adapter.context as AppCompatActivity
                // commit() throws once the activity's state is saved, so the tap is dropped
                // instead. The other fragment branches use commitAllowingStateLoss and have no
                // such check.
                if (activity.supportFragmentManager.isStateSaved) return
                val transaction = activity.supportFragmentManager.beginTransaction()

                transaction.setCustomAnimations(
                    R.anim.fragment_in,      // Enter
                    R.anim.exit,      // Exit
                    R.anim.exit,        // Pop enter
                    R.anim.fragment_out        // Pop exit
                )
                // Replaces whatever fragment fills rlHomeWithNavBar. Using the same string as tag
                // and back-stack name lets Back restore the previous content and lets the fragment
                // be found by tag.
                transaction.replace(
                    ResourceIds.rlHomeWithNavBar,
                    AccountSettingsFragment(),
                    adapter.context.getString(R.string.fragment_id_account_settings)
                )
                transaction.addToBackStack(adapter.context.getString(R.string.fragment_id_account_settings))
                transaction.commit()
            } else if (adapter.options[position] == adapter.context.getString(R.string.wishlist_caps)) {
                val activity = adapter.context as AppCompatActivity
                val transaction = activity.supportFragmentManager.beginTransaction()

                transaction.setCustomAnimations(
                    R.anim.fragment_in,      // Enter
                    R.anim.exit,      // Exit
                    R.anim.exit,        // Pop enter
                    R.anim.fragment_out        // Pop exit
                )
                transaction.replace(
                    ResourceIds.rlHomeWithNavBar,
                    ProfileWishListFragment(),
                    adapter.context.getString(R.string.fragment_id_wishlist)
                )
                transaction.addToBackStack(adapter.context.getString(R.string.fragment_id_wishlist))
                // commitAllowingStateLoss does not throw after state is saved, so this branch
                // skips the isStateSaved check.
                transaction.commitAllowingStateLoss()
            } else if (adapter.options[position] == adapter.context.getString(R.string.orders_caps)) {
                // Same replace-and-push pattern as the wishlist branch, with its own tag and
                // back-stack name.
                val activity = adapter.context as AppCompatActivity
                val transaction = activity.supportFragmentManager.beginTransaction()

                transaction.setCustomAnimations(
                    R.anim.fragment_in,      // Enter
                    R.anim.exit,      // Exit
                    R.anim.exit,        // Pop enter
                    R.anim.fragment_out        // Pop exit
                )
                transaction.replace(
                    ResourceIds.rlHomeWithNavBar, MyOrdersListFragment(true),
                    adapter.context.getString(R.string.fragment_id_order_list)
                )
                transaction.addToBackStack(adapter.context.getString(R.string.fragment_id_order_list))
                transaction.commitAllowingStateLoss()
            } else if (adapter.options[position] == adapter.context.getString(R.string.torrid_credit_card)) {
                AnalyticsTracker.clearTccEvent(false)
                // The URL comes from the shared static content. When the content or its URL is
                // null, the tap only runs the analytics call above.
                if (MyApplication.staticContent != null
                    && MyApplication.staticContent?.applyTCCURL != null
                ) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(MyApplication.staticContent?.applyTCCURL)
                    )
                    // Starting only when some activity can handle the VIEW intent avoids
                    // ActivityNotFoundException, for example on a device with no browser.
                    if (intent.resolveActivity(adapter.context.packageManager) != null) {
                        adapter.context.startActivity(intent)
                    }
                }
            } else if (adapter.options[position] == adapter.context.getString(R.string.how_can_we_help)) {
                // Same pattern as the wishlist branch: replace, push under its tag, and commit
                // allowing state loss.
                val activity = adapter.context as AppCompatActivity
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.fragment_in,      // Enter
                    R.anim.exit,      // Exit
                    R.anim.exit,        // Pop enter
                    R.anim.fragment_out        // Pop exit
                )
                transaction.replace(
                    ResourceIds.rlHomeWithNavBar,
                    HowCanWeHelpFragment(),
                    adapter.context.getString(R.string.fragment_id_how_can_we_help)
                )
                transaction.addToBackStack(adapter.context.getString(R.string.fragment_id_how_can_we_help))
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Replaces every held model and the option list together, then rebinds the rows.
     */
    fun updateData(
        listOptions: ArrayList<String>,
        profileResponse: SignInResponse,
        rewardsAndCash: GetEpsilonRewardsAndCashResponse,
        customerProfile: CustomerProfileModel,
        tierInfo: CustomerTierInfo,
        accountSlotId: AccountSlotIdResponse,
        wishlistResponse: GetCustomerWishlistResponse,
    ) {
        this.customerProfile = customerProfile
        this.profileResponse = profileResponse
        this.rewardsAndCash = rewardsAndCash
        this.options = listOptions
        this.tierInfo = tierInfo
        this.accountSlotId = accountSlotId
        this.wishlistResponse = wishlistResponse
        // itemCount is read after options is replaced, so the range starts at row 0 and spans the
        // new list's size.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    fun setPhotoFile(photoFile: File?) {
        this.photoFile = photoFile
    }

    fun setPhotoUri(photoUri: Uri?) {
        this.photoUri = photoUri
    }

    /**
     * Rows are recycled, so every view property that a special case changes is reset before the
     * cases run.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MenuItemViewHolder
        // getOrNull yields null for a position past the end, and the row is then left as it was.
        var titleText = options.getOrNull(position)

        // Guard title exists
        titleText?.let { title ->
            // Set title
            viewHolder.titleView.text = title.capitalizeWord()
            // Clearing all paint flags removes an underline left behind by a recycled sign-out
            // row.
            viewHolder.titleView.paintFlags = 0

            // Set icon
            viewHolder.iconView.setImageDrawable(getOptionIcon(title))

            // Show arrow and divider by default
            viewHolder.arrowView.show()
            // Shown here because the sign-out and country cases below hide them.
            viewHolder.bottomLineView.show()

            // Special case: Sign out
            if (title == context.getString(R.string.sign_out)) {
                // Sign out is drawn as an underlined link with no arrow or divider.
                viewHolder.titleView.underline()
                viewHolder.arrowView.hide()
                viewHolder.bottomLineView.hide()
            }

            // Special case: Country selector
            if (title == context.getString(R.string.global_e_lhn_menu_item_us_id)) {
                // Shows the name of the country whose code matches the current location when the
                // switch is on, or "US" when it is off. If nothing matches, no name is shown.
                viewHolder.titleView.text = AnalyticsTracker.getCountriesList()
                    .filter {
                        // With the switch on, a location that renders as CA selects the entry
                        // whose Code is CA. With it off, only the US entry can match.
                        it.Code == if (MyApplication.killSwitchModel
                                ?.isNGAGlobalEEnabledAndroidV2 == true
                        ) AnalyticsTracker.getLocationObj().toString() else "US"
                    }
                    .firstOrNull()?.Name.orEmpty()
                // The icon follows the same switch. The country option's own text makes
                // getOptionIcon draw the current location's flag, while the united states string
                // makes it draw the US flag.
                viewHolder.iconView.setImageDrawable(
                    getOptionIcon(
                        if (MyApplication.killSwitchModel
                                ?.isNGAGlobalEEnabledAndroidV2 == true
                        ) title else context.getString(R.string.global_e_lhn_united_states)
                    )
                )
                viewHolder.arrowView.hide() // Country row has no arrow
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = MenuItemViewHolder(binding)
        // The lambda passes this adapter into the static handler along with the position and view
        // type read at click time.
        return attachClickListener(holder) { adapterPosition, itemViewType ->
            handleMenuClick(
                this, adapterPosition, itemViewType
            )
        }
    }

    private fun attachClickListener(
        holder: RecyclerView.ViewHolder,
        function: (Int, Int) -> Unit
    ): RecyclerView.ViewHolder {
        // The position is read when the click happens, not when the holder is created, so recycled
        // holders report their current row. It can be NO_POSITION (-1) during layout changes, and
        // such taps are ignored.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                function.invoke(holder.adapterPosition, holder.itemViewType)
            }
        }
        return holder
    }

    /**
     * Maps an option's text to its icon. The two country strings produce flag glyphs, the fixed
     * menu items use drawable resources, and anything else yields null, which clears the image
     * view when bound.
     */
    private fun getOptionIcon(option: String): Drawable? {
        return when {
            option == context.getString(R.string.global_e_lhn_menu_item_us_id) -> loadGlyphDrawable(
                AnalyticsTracker.getLocationObj()
            )
            option == context.getString(R.string.global_e_lhn_united_states) -> loadGlyphDrawable(
                "US"
            )
            else -> {
                val drawableId = when (option) {
                    // This matches R.string.orders; the click handler matches R.string.orders_caps,
                    // which holds the same text.
                    context.getString(R.string.orders) -> R.drawable.ic_orders
                    context.getString(R.string.account_settings) -> R.drawable.ic_account
                    context.getString(R.string.wishlist_caps) -> R.drawable.ic_wishlist
                    context.getString(R.string.torrid_credit_card) -> R.drawable.ic_tcc
                    context.getString(R.string.how_can_we_help) -> R.drawable.ic_how_can_we_help
                    context.getString(R.string.sign_out) -> R.drawable.ic_sign_out
                    else -> null
                }
                drawableId?.let { id ->
                    ContextCompat.getDrawable(context, id)
                }
            }
        }
    }

    /**
     * Renders the flag emoji for the given country code, or an empty glyph if the font lacks it.
     */
    fun loadGlyphDrawable(location: String?): Drawable? {
        // A fresh Paint with the default typeface is used only to ask whether the font can draw
        // the flag sequence.
        val paint = Paint()
        // A null location becomes the text "null" through toString before conversion.
        return if (paint.hasGlyph(GlobalFunctions.countryCodeToFlagEmoji(location.toString()))) {
            GlobalFunctions.textToDrawable(
                GlobalFunctions.countryCodeToFlagEmoji(location.toString()),
                context,
                60f * 2
            )
        } else {
            // The fallback still builds a drawable from empty text with the same size argument, so
            // it still returns a drawable rather than null.
            GlobalFunctions.textToDrawable(
                "",
                context,
                60f * 2
            )
        }
    }

    /**
     * View holder for a single account menu row.
     */
    class MenuItemViewHolder(binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleView: AppCompatTextView = binding.tVTitle
        val iconView: AppCompatImageView = binding.imgTitle
        val arrowView: AppCompatImageView = binding.imgViewNext
        val bottomLineView = binding.viewBottomLine
    }
}
