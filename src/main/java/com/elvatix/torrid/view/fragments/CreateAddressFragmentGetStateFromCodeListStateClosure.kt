/*
 * Gson type token that keeps the StatesListModel type available at runtime despite erasure.
 */
package com.elvatix.torrid.view.fragments

import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.StatesListModel

class CreateAddressFragmentGetStateFromCodeListStateClosure : TypeToken<StatesListModel>()
