/*
 * Gson TypeToken subclass that keeps the StatesListModel type argument at runtime.
 */
package com.elvatix.torrid.view.fragments

import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.StatesListModel

class CreateAddressFragmentUpdateListStateClosure : TypeToken<StatesListModel>()
