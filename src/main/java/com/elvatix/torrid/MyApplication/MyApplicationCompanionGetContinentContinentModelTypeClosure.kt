/*
 * Gson type token that holds ContinentListModel as the full type for parsing JSON.
 */
package com.elvatix.torrid.MyApplication

import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.ContinentListModel

class MyApplicationCompanionGetContinentContinentModelTypeClosure : TypeToken<ContinentListModel>() {
}
