/*
 * Row holder for the filter layout that turns any tap on its root view into a
 * DonationSelectListener call carrying the holder, the view and the current adapter position.
 */
package app.ui2

import android.view.View
import app.binding.RowFilterBinding
import app.listener.DonationSelectListener
import app.holder.DonationBaseViewHolder

class SwatchClickViewHolder (val binding: RowFilterBinding) :
            DonationBaseViewHolder (binding.root), View.OnClickListener {

            var clickListener: DonationSelectListener? = null

            init {
                binding.root.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                clickListener?.onItemSelected(this, v, true, absoluteAdapterPosition)
            }
        }
