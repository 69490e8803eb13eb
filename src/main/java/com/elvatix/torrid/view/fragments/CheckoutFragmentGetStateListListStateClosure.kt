/*
 * Gson type token carrying the StatesListModel type, so Gson can deserialize into it.
 */
package com.elvatix.torrid.view.fragments

import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.StatesListModel

class CheckoutFragmentGetStateListListStateClosure: TypeToken<StatesListModel>()
