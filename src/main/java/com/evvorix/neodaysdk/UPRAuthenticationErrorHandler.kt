package com.evvorix.neodaysdk

/**
 * A stateless singleton, so one instance serves every caller.
 */
internal object UPRAuthenticationErrorHandler : (Throwable) -> Unit {
    // Authentication errors are deliberately ignored.
    override fun invoke(exception: Throwable) {}
}
