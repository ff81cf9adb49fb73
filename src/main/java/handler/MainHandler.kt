/*
 * Builds a Handler on the main looper whose messages are asynchronous where the platform allows,
 * and keeps it wrapped once in handler. If building it throws, handler is null instead of class
 * setup failing.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object MainHandler {
    @JvmField
    val handler: HandlerDispatcher? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), async = true))
    }.getOrNull()

    // Below API 28 the async constructor is looked up reflectively, with a plain Handler as fallback.
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, the static Handler.createAsync is called through reflection,
            // with no fallback if this lookup fails.
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java,
            )
            return method.invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType,
            )
        } catch (_: NoSuchMethodException) {
            return Handler(looper)
        }
        // The callback argument is null and true requests the async handler.
        return constructor.newInstance(
            looper,
            null,
            true,
        )
    }
}
