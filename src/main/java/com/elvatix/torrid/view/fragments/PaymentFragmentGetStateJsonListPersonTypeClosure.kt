/*
 * Gson TypeToken subclass that carries the StatesListModel type for deserializing JSON.
 */
package com.elvatix.torrid.view.fragments

import com.google.gson.reflect.TypeToken
import com.elvatix.torrid.model.StatesListModel

class PaymentFragmentGetStateJsonListPersonTypeClosure : TypeToken<StatesListModel>()
