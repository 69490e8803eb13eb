/*
 * Shows saved addresses in a RecyclerView in one of two looks chosen by mode: 0 gives a plain card
 * with an arrow, and any other value gives a checkout card whose selected entry gets a border and
 * raised elevation. Rows read straight from listAddresses, which setAddresses replaces before a
 * full refresh. In mode 1 a tap moves the selected flag onto the tapped address, stores it in
 * selectedAddress and selectedPosition, redraws every row and then calls onSelected. In every
 * other mode the tap goes to the host fragment for editing.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddressItemBaseBinding
import androidx.core.content.ContextCompat
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.model.CountryModel
import com.elvatix.torrid.view.fragments.CreateAddressFragment
import com.elvatix.torrid.view.fragments.UserAddressesFragment
import com.torrid.android.R

class AddressAdapter(
    private val context: Fragment,
    private val countryList: List<CountryModel>?,
    private var listAddresses: ArrayList<Addresses>,
    private val mode: Int,
    private val onSelected: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class AddressViewHolder(view: AddressItemBaseBinding) :
        RecyclerView.ViewHolder(view.root) {
        val addressText: TextView = view.tVAddress
        val address1Text: TextView = view.tVAddress1
        val phoneText: TextView = view.tVphone
        val radioButton: ImageButton = view.imgViewRadio
        val editText: TextView = view.tVEdit
        val nameText: TextView = view.tVName
        val addressLayout: RelativeLayout = view.rLAddress
        val arrowImage: ImageView = view.imgArrow
        val container: View = view.view
        val cardView: CardView = view.cardParent

    }

    /**
     * Index of the address last tapped in mode 1, or NO_POSITION until then; only the click
     * handler writes it, just before onSelected runs.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    var selectedAddress: Addresses? = null
    /**
     * Copies the entries into a new list, so later changes to the caller's list are not seen here,
     * though the Addresses objects are shared and isSelected flags written on tap show up in them.
     */
    fun setAddresses(list: List<Addresses>) {
        this.listAddresses = ArrayList()
        this.listAddresses.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listAddresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Mode 0 binds a read-only card and returns early; every other mode falls through to the
        // checkout binding below.
        if (mode == 0) {
            (holder as AddressViewHolder).apply {
                radioButton.visibility = View.GONE
                nameText.visibility = View.VISIBLE
                editText.visibility = View.GONE
                arrowImage.visibility = View.VISIBLE
                container.visibility = View.INVISIBLE

                val contryFlag = listAddresses[position].countryCode

                nameText.text = listAddresses[position].fullName
                addressLayout.background = context.context?.let { ContextCompat.getDrawable(it, R.drawable.bg_address_adapter) }

                val country = countryList?.find {
                    it.value == contryFlag
                }?.label

                addressText.text = listAddresses[position].address1
                var address2a = ""
                // A missing address2, or the literal text "null", drops the second line: with
                // address2 "A2", city "C", stateCode "S" and postalCode "P" the text is "A2\nC, S
                // P", and without address2 it is "C, S P".
                address2a = if (listAddresses[position].address2.isNullOrEmpty() ||
                    listAddresses[position].address2.equals("null")
                ) {
                    listAddresses[position].city + ", " + listAddresses[position].stateCode + " " + listAddresses[position].postalCode
                } else {
                    listAddresses[position].address2 + "\n" + listAddresses[position].city + ", " + listAddresses[position].stateCode + " " + listAddresses[position].postalCode
                }

                address1Text.text = address2a
                phoneText.text = formatPhone(position)
            }
            return
        }
        (holder as AddressViewHolder).apply {
            radioButton.visibility = View.GONE
            nameText.visibility = View.VISIBLE
            editText.visibility = View.GONE
            arrowImage.visibility = View.GONE
            container.visibility = View.VISIBLE
            nameText.text = listAddresses[position].fullName
            addressText.text = listAddresses[position].address1

            var address2a = ""
            // Unlike mode 0, a whitespace-only address2 is also treated as missing here, so it
            // never leaves a blank line above the city.
            address2a = if (listAddresses[position].address2.isNullOrEmpty() ||
                listAddresses[position].address2?.isBlank() == true ||
                listAddresses[position].address2.equals("null")
            ) {
                listAddresses[position].city + ", " + listAddresses[position].stateCode + " " + listAddresses[position].postalCode
            } else {
                listAddresses[position].address2 + "\n" + listAddresses[position].city + ", " + listAddresses[position].stateCode + " " + listAddresses[position].postalCode
            }

            address1Text.text = address2a
            phoneText.text = formatPhone(position)
            radioButton.isSelected = listAddresses[position].isSelected == true
            if (listAddresses[position].isSelected != null && listAddresses[position].isSelected == true) {
                addressLayout.background = context.context?.let { ContextCompat.getDrawable(it, R.drawable.selected_border_curved) }
                // The first let stores the value_4 dimension in elevationValue and the second let
                // reads it back, so the card gets that elevation when the fragment has a context
                // and 0 otherwise.
                var elevationValue: Float = 0F
                cardView.elevation =
                context.context?.resources?.getDimension(R.dimen.value_4)?.let { elevationValue = it }.let { elevationValue } ?: 0f
            } else {
                // Resetting background and elevation here keeps a recycled row from showing the
                // raised look of the address it held before.
                addressLayout.background = context.context?.let { ContextCompat.getDrawable(it, R.drawable.bg_address_checkout) }
                cardView.elevation= 0f
            }

            editText.setOnClickListener {
                val fragment = CreateAddressFragment(listAddresses[position])
                context.activity?.supportFragmentManager?.let {
                    fragment.show(it, "bottom_sheet")
                }

            }

        }
    }

    // Formats the phone number as XXX-XXX-XXXX; yields "null" when no phone is set
    private fun formatPhone(position: Int): String {
        var phone = listAddresses[position].phone
        val sb = phone?.let { StringBuilder(it) }
        // With "0123456789" the first insert gives "012-3456789" and the second, at index 7 after
        // the shift, gives "012-345-6789"; strings shorter than six characters come back
        // unchanged.
        if ((sb?.length ?: 0) >= 6) {
            sb?.insert(3, "-")
            sb?.insert(7, "-")
        }
        phone = sb.toString()
        return phone
    }

    override fun onCreateViewHolder (
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val promoCodeBinding = AddressItemBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val holder = AddressViewHolder(promoCodeBinding)
        holder.setItemClickListener { layoutPosition, _ ->
            if (layoutPosition != RecyclerView.NO_POSITION) {
                // Any mode other than 1, including 0, hands the address to the host, which must be
                // a UserAddressesFragment or the cast throws ClassCastException.
                if (mode == 1) {
                    // Selection mode: mark the tapped address as the only selected one
                    selectedPosition = layoutPosition
                    // Clears the flag on each address with a different id; entries sharing the
                    // tapped id keep their flag, and the full notify redraws all rows so the old
                    // border disappears.
                    val remainingAddresses = listAddresses.filterNot { it.addressId == listAddresses[layoutPosition].addressId }

                    remainingAddresses.forEach {
                        it.isSelected = false
                    }

                    listAddresses[layoutPosition].isSelected = true
                    selectedAddress = listAddresses[layoutPosition]
                    notifyDataSetChanged()
                    onSelected?.invoke()

                } else {
                    // For UserAddressesFragment, open address editing
                    (context as UserAddressesFragment).navigateToEditAddress(listAddresses[layoutPosition],false);
                }
            }
        }
        return holder
    }

    private fun RecyclerView.ViewHolder.setItemClickListener(event: (Int, Int) -> Unit): RecyclerView.ViewHolder {
        // adapterPosition is read at tap time, so the handler follows the row after rebinds, and
        // it can be NO_POSITION during updates, which the handler checks.
        itemView.setOnClickListener { event.invoke(adapterPosition, itemViewType) }
        return this
    }
}
