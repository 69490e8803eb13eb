/*
 * Orders addresses by lastModified parsed with the given format; compareValues puts entries with
 * no date before dated ones.
 */
package checkout

import com.elvatix.torrid.model.Addresses
import java.text.DateFormat

class DateOrderComparator(private val dateFormat: DateFormat):  Comparator<Addresses> {
    override fun compare(o1: Addresses, o2: Addresses): Int {
        val date1 = o1.lastModified?.let(dateFormat::parse)
        val date2 = o2.lastModified?.let(dateFormat::parse)
        return compareValues(date1, date2)
    }
}
