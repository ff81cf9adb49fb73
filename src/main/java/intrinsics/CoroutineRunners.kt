@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package intrinsics

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Runs the block on the caller's stack with the completion's context installed,
 * then resumes [completion] unless the block suspended.
 */
fun <R, T> (suspend R.() -> T).runUndispatched(receiver: R, completion: Continuation<T>) {
    // The probed continuation is the one resumed from here on, not completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // Restored in finally, so the caller's context state is back before completion is
            // resumed, even when the block throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw goes to the completion instead of propagating to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value === COROUTINE_SUSPENDED) return
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
}

/**
 * Runs the block on the caller's stack as the body of this coroutine and returns its final
 * state, or [COROUTINE_SUSPENDED] if it has not completed yet.
 */
internal fun <T, R> ScopeCoroutine<T>.runUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw becomes an exceptional state and follows the normal completion path.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // A pending completion is reported as suspended; the final state arrives later.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // An exceptional final state is rethrown to the caller.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
