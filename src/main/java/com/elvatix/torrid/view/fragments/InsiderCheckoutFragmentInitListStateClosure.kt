/*
 * Gson type token that carries StatesListModel as a runtime type.
 */
package com.elvatix.torrid.view.fragments

import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.StatesListModel

class InsiderCheckoutFragmentInitListStateClosure : TypeToken<StatesListModel>()
