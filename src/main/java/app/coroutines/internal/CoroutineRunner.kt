/*
 * Runs suspend blocks straight on the calling thread, skipping any dispatcher, and turns their
 * immediate outcome into a resumption or a return value. runUndispatched resumes the completion
 * continuation itself. The two await functions pass a finished outcome to the coroutine's
 * tryMakeCompleting and then return the result, throw, or report suspension. The timeout variant
 * differs only in how it handles a TimeoutCancellationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import concurrency.ScopedCoroutine
import concurrency.ThreadContextHelper
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.TimeoutCancellationException
import jobs.CoroutineSentinels
import jobs.FailedResult

object CoroutineRunner {

  @JvmStatic
  fun runUndispatched(
    block: suspend Any.() -> Any?,
    receiver: Any,
    completion: Continuation<Any?>,
  ) {
    // The probe lets a debug agent see the new coroutine, and the continuation it returns is the
    // one used below instead of completion.
    val actual = probeCoroutineCreated(completion)
    val outcome = try {
      val context = actual.context
      // The thread context is switched only for the synchronous start and restored in finally,
      // even if the block throws or suspends.
      val oldValue = ThreadContextHelper.updateThreadContext(context, null)
      try {
        probeCoroutineResumed(actual)
        block.startCoroutineUninterceptedOrReturn(receiver, actual)
      } finally {
        ThreadContextHelper.restoreThreadContext(context, oldValue)
      }
    } catch (error: Throwable) {
      // A throw from the synchronous part goes to the continuation as a failure and does not reach
      // the caller; the return stops a second resume.
      actual.resumeWith(Result.failure(error))
      return
    }
    // A suspended block resumes actual by itself later, so only an immediate value is delivered
    // here.
    if (outcome !== COROUTINE_SUSPENDED) {
      actual.resumeWith(Result.success(outcome))
    }
  }

  @JvmStatic
  fun awaitBlockResult(
    coroutine: ScopedCoroutine<Any?>,
    receiver: Any,
    block: suspend Any.() -> Any?,
  ): Any? {
    val rawOutcome = runCatching {
      block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    }.getOrElse { FailedResult(it) }
    if (rawOutcome === COROUTINE_SUSPENDED) {
      return COROUTINE_SUSPENDED
    }
    val result = coroutine.tryMakeCompleting(rawOutcome)
    when {
      // A RETRY from tryMakeCompleting is reported to the caller as suspension, the same as when
      // the block itself suspends.
      result === CoroutineSentinels.RETRY -> return COROUTINE_SUSPENDED
      result is FailedResult -> throw result.cause
      else -> return CoroutineSentinels.unwrap(result)
    }
  }

  @JvmStatic
  fun awaitBlockResultWithTimeout(
    coroutine: ScopedCoroutine<Any?>,
    receiver: Any,
    block: suspend Any.() -> Any?,
  ): Any? {
    val rawOutcome = runCatching {
      block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    }.getOrElse { FailedResult(it) }
    if (rawOutcome === COROUTINE_SUSPENDED) {
      return COROUTINE_SUSPENDED
    }
    val result = coroutine.tryMakeCompleting(rawOutcome)
    when {
      result === CoroutineSentinels.RETRY -> return COROUTINE_SUSPENDED
      result is FailedResult -> {
        val cause = result.cause
        // A timeout raised by this very coroutine yields the block's own outcome
        if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
          // The block's own failure is rethrown, and a plain value is returned without unwrap.
          if (rawOutcome is FailedResult) throw rawOutcome.cause
          return rawOutcome
        }
        throw cause
      }

      else -> return CoroutineSentinels.unwrap(result)
    }
  }
}
