/*
 * Orders Addresses by their lastModified text, parsed with the given DateFormat.
 */
package checkout

import com.elvatix.torrid.model.Addresses
import java.text.DateFormat
import java.util.Comparator

class AddressDateComparator(private val dateFormat: DateFormat) : Comparator<Addresses> {
    override fun compare(o1: Addresses, o2: Addresses): Int {
        val lastModified = o1.lastModified
        val date = lastModified?.let { dateFormat.parse(it) }
        val date2 = o2.lastModified?.let { dateFormat.parse(it) }
        // A null lastModified sorts before any dated one; text the format cannot read makes parse
        // throw.
        return compareValues(date, date2)
    }
}
