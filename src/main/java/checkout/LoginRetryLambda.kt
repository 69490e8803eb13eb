/*
 * Calls fetchDeliveryDate with the jwt and base URL read from the atomic references at invocation
 * time.
 */
package checkout

import app.network.ResponseListener
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class LoginRetryLambda(
  private val viewModel: CheckoutViewModel,
  private val listener: ResponseListener,
  private val jwt: AtomicReference<String?>,
  private val restBaseUrl: AtomicReference<String?>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // A null in either reference makes the !! throw a NullPointerException instead of calling the
    // view model.
    viewModel.fetchDeliveryDate(listener, jwt.get()!!, restBaseUrl.get()!!)
    return
  }
}
