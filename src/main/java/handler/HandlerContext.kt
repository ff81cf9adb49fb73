package handler

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Posts every block to [handler]; the [immediate] variant runs a block in place when the caller is
 * already on the handler's looper.
 */
class HandlerContext private constructor(
    private val handler: Handler,
    private val invokeImmediately: Boolean,
) : HandlerDispatcher() {

    constructor(handler: Handler) : this(handler, false)

    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
