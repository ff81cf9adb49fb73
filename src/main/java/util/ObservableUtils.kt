package util

import io.reactivex.Maybe

object ObservableUtils {
    /**
     * A Maybe of the value, empty when the value is null.
     */
    fun <T> fromNullable(value: T?): Maybe<T> = if (value == null) Maybe.empty() else Maybe.just(value)
}
