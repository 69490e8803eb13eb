/*
 * Turns the gap between two dates into a coarse label such as "3 days ago". It picks the largest
 * nonzero unit among years, 31-day months, days, hours and minutes, and prints intermediate values
 * to standard output.
 */
package app.util

import java.util.Date

class TimeAgoFormatter {

    fun formatTimeAgo(startDate: Date,endDate : Date): String {
        // This is negative when endDate precedes startDate; every unit in the label uses an
        // absolute value, so the label carries no direction.
        val different = endDate.time - startDate.time

        println("startDate : $startDate")
        println("endDate : $endDate")
        println("different : $different")

        val secondsInMilli: Long = 1000
        val minutesInMilli = secondsInMilli * 60
        val hoursInMilli = minutesInMilli * 60
        val daysInMilli = hoursInMilli * 24

        val elapsedDays = different / daysInMilli
        var months: Long
        var days: Long
        var years: Long
        var minutes: Long
        var hours: Long
        val tempDays = different % daysInMilli
        years = 0
        months = 0
        days = 0
        hours = 0
        minutes = 0
        // With 365-day years and 31-day months, 400 elapsed days give "1 years ago" and 40 give "1
        // months ago".
        if (Math.abs(elapsedDays) >= 365) {
            years = Math.abs(elapsedDays) / 365
        }
        else if (Math.abs(elapsedDays) >= 31) {
            months = Math.abs(elapsedDays) / 31
        }
        else if (Math.abs(elapsedDays) < 31) {
            days = Math.abs(elapsedDays)
        }
        else if (Math.abs(hours) >= 24) {
            val chours = tempDays / hoursInMilli
            hours = Math.abs(chours)
        }
        else if (Math.abs(minutes) >= 60) {
            val cminutes = tempDays % hoursInMilli / minutesInMilli
            minutes = Math.abs(cminutes)
        }

        // Hours and minutes come from the remainder within one day, so they only decide the label
        // when elapsedDays is 0; for example, a gap of 3 h 25 min yields "3 hours ago".
        val elapsedHours = tempDays / hoursInMilli
        val elapsedMinutes = tempDays % hoursInMilli / minutesInMilli
        val elapsedSeconds = tempDays % minutesInMilli / secondsInMilli

        System.out.printf(
            "%d years,%d days, %d hours, %d minutes, %d seconds%n",
            years,
            elapsedDays,
            elapsedHours,
            elapsedMinutes,
            elapsedSeconds
        )

        return when {
            years != 0L -> {
                years.toString() + " years ago"
            }
            months != 0L -> {
                months.toString() + " months ago"
            }
            days != 0L -> {
                days.toString() + " days ago"
            }
            Math.abs(elapsedHours)!= 0L  -> {
                Math.abs(elapsedHours).toString() + " hours ago"
            }
            // Gaps under a minute skip this branch and return an empty string.
            Math.abs(elapsedMinutes)!=0L -> {
                Math.abs(elapsedMinutes).toString() + " mins ago"
            }
            else -> {
                ""
            }

        }
    }
}
