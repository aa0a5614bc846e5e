package com.evvorix.neodaysdk

/**
 * Stateless singleton, so one instance can serve every caller needing this handler.
 */
internal object AuthenticateWithTokenErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Authentication errors are ignored.
    }
}
