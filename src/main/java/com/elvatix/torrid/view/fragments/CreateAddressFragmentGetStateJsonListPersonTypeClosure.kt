/*
 * Gson TypeToken subclass that captures StatesListModel so it can be read at runtime.
 */
package com.elvatix.torrid.view.fragments

import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.StatesListModel

class CreateAddressFragmentGetStateJsonListPersonTypeClosure : TypeToken<StatesListModel>()
