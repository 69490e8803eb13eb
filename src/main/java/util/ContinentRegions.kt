package util

/** Continent codes of continentList.json mapped to the region names analytics reports. */
object ContinentRegions {
    fun all(): Map<String, String> = mapOf(
        "AF" to "Africa",
        "AN" to "Antarctica",
        "AS" to "Asia",
        "EU" to "Europe",
        "NA" to "North America",
        "OC" to "Oceania",
        "SA" to "South America",
        "Universe" to "Universe"
    )
}
