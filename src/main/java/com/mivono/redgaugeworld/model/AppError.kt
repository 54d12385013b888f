/*
 * Wraps an error message for display, built either from a thrown cause or from given text.
 */
package com.mivono.redgaugeworld.model

import android.content.Context
import com.mivono.redgaugeworld.R

class AppError(val message: String) {
    companion object {
        /**
         * Falls back to the generic unexpected-error string when the cause's localized message is
         * null.
         */
        fun from(context: Context, cause: Throwable): AppError =
            AppError(cause.localizedMessage ?: context.getString(R.string.error_unexpected))

        fun message(text: String): AppError =
            AppError(text)
    }
}
