package app.schedule

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.io.InterruptedIOException

/** Why a schedule could not be loaded. */
enum class ErrorType {
    NETWORK_CONNECTIVITY,
    CONNECTION_TIMEOUT,
    UNKNOWN,
    NO_SERVICES,
    INVALID_DATA;

    companion object {
        /**
         * Timeouts, then answers that could not be read (INVALID_DATA), then other I/O failures
         * (no connection). Anything else, such as an HTTP error or a non-OK status, is UNKNOWN.
         */
        fun fromThrowable(throwable: Throwable): ErrorType = when (throwable) {
            is InterruptedIOException -> CONNECTION_TIMEOUT
            is JsonDataException, is JsonEncodingException -> INVALID_DATA
            is IOException -> NETWORK_CONNECTIVITY
            else -> UNKNOWN
        }
    }
}
