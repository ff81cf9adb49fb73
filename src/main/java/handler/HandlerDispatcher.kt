package handler

import kotlinx.coroutines.MainCoroutineDispatcher

/** A main-thread coroutine dispatcher that runs its blocks through an Android [android.os.Handler]. */
abstract class HandlerDispatcher : MainCoroutineDispatcher() {
    abstract override val immediate: HandlerDispatcher
}
