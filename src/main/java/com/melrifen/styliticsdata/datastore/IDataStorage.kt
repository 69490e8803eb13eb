/*
 * Stores two separate lists of item numbers, hands each back as one string through a callback, and
 * clears both.
 */
package com.melrifen.styliticsdata.datastore

interface IDataStorage {
    fun storePBData(itemNumbers: List<String>)

    fun storePPData(itemNumbers: List<String>)

    suspend fun fetchPBData(callback: (String) -> Unit)

    suspend fun fetchPPData(callback: (String) -> Unit)

    fun deleteAllData()
}
