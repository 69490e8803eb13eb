package com.melrifen.ui.example

import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.ui.MelrifenUIApi
import com.melrifen.ui.utils.OutfitsTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Example of a host's part: fetch the outfits of a product through the data SDK and show them in
 * the outfit view with the classic template. MelrifenData.configure must have run, and the view
 * must have layout params (its height is handed to the template).
 */
object OutfitsExample {

    fun show(view: MelrifenUIApi, itemNumber: String, onResult: (NetworkResponse<Outfits>) -> Unit = {}) {
        CoroutineScope(Dispatchers.Main).launch {
            MelrifenData.outfits(params = mapOf("item_number" to itemNumber)) { response ->
                if (response is NetworkResponse.Success) view.load(response.body, OutfitsTemplate.Classic())
                onResult(response)
            }
        }
    }
}
