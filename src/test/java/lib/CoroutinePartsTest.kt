/*
 * Tests two coroutine helpers under Robolectric. The first checks that MainHandler's dispatcher
 * posts work to the main looper instead of running it inline. The second checks that the
 * undispatched runners execute a suspend block in the caller's frame. The suppression lets the
 * test build kotlinx's internal ScopeCoroutine directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib

import android.app.Application
import android.os.Looper
import handler.MainHandler
import intrinsics.runUndispatched
import intrinsics.runUndispatchedOrReturn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** handler.MainHandler and intrinsics.CoroutineRunners. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoroutinePartsTest {

    @Test
    fun mainHandlerDispatchesOnTheMainLooper() {
        var looper: Looper? = null
        // The handler is nullable, so !! fails the test when it is absent. launch dispatches, so
        // the block is queued on the main looper.
        GlobalScope.launch(MainHandler.handler!!) { looper = Looper.myLooper() }
        // A null looper proves the block was posted, not run during launch.
        assertNull(looper)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), looper)
    }

    @Test
    fun runnersRunUndispatchedAndReturn() {
        var result: Result<Int>? = null
        // The block returns its receiver's length, so "stop" gives 4 and "route" gives 5.
        val block: suspend String.() -> Int = { length }
        block.runUndispatched("stop", Continuation(EmptyCoroutineContext) { result = it })
        // The result is checked without idling any looper. This shows the block ran and resumed
        // its completion synchronously.
        assertEquals(4, result!!.getOrThrow())

        // The ScopeCoroutine's own continuation does nothing. runUndispatchedOrReturn hands the 5
        // straight back as its return value.
        val scope = ScopeCoroutine(EmptyCoroutineContext, Continuation<Int>(EmptyCoroutineContext) {})
        assertEquals(5, scope.runUndispatchedOrReturn("route", block))
    }
}
