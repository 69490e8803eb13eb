/*
 * Wraps a mutable ArrayList of CountryModel entries as one value.
 */
package com.elvatix.torrid.model

data class CountryListModel (val countryList: java.util.ArrayList<CountryModel>)
