/*
 * IOException subclass for a successful reply that lacks the token field.
 */
package com.evvorix.neodaysdk.features.authentication.networking

import java.io.IOException

internal class InvalidHttpResponseException(message: String) : IOException(message)
