/*
 * Abstract wallet contract with four suspend card calls. Only addCard returns a typed Result;
 * selectCard, removeCard and updateCard return Any?, so callers must check the value's type.
 */
package app.api3

import app.network.ResponseListener
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.MenuModel

abstract class BaseWalletService {
    @JvmField
    val environment: String = AppSession.environment.let { if (it.isNullOrEmpty()) "prod" else it }

    abstract suspend fun selectCard(
        walletItemId: String,
        resource: ResponseListener
    ): Any?

    abstract suspend fun addCard(
        params: MutableMap<String, String>,
        resource: ResponseListener
    ): Result<CustomApiResult<MenuModel>>

    abstract suspend fun removeCard(
        walletItemId: String,
        resource: ResponseListener
    ): Any?

    abstract suspend fun updateCard(
        params: MutableMap<String, String>,
        resource: ResponseListener
    ): Any?
}
