/*
 * Reloads the app-wide basket from the encrypted cart table, then switches to the main dispatcher
 * to log and start the view model's authenticated basket fetch with the caller's flag and
 * listener.
 */
package checkout

import com.elvatix.torrid.utils.EncryptedDatabase
import com.elvatix.torrid.MyApplication.MyApplication
import app.network.ResponseListener
import app.util.EmbraceLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the stored cart items into the app-wide list, then refreshes the basket on the main thread.
 */
class CartLoadTask(
    private val viewModel: CheckoutViewModel,
    private val isFromWishListOrSignIn: Boolean,
    private val listener: ResponseListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = EncryptedDatabase.getDatabase(MyApplication.appContext)
            .cartDao()
            .getAll()
        // Either branch assigns a new list, so an empty table clears any earlier basket rather
        // than keeping it.
        if (list.isNotEmpty()) {
            MyApplication.basketItems = ArrayList(list)
        } else {
            MyApplication.basketItems = ArrayList()
        }

        // Only the log and the fetch run on Main; the database read above runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            EmbraceLogger.logInfoWithProps(
                "DELETE CART",
                mapOf("line" to "MyApplication 252")
            )

            viewModel.fetchBasketAuth(isFromWishListOrSignIn, listener)
        }
    }
}
