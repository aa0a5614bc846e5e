/*
 * Holds the server time as optional ISO text and Unix text.
 */
package com.evvorix.neodaysdk.features.servertime.response

data class TimeResponse(val iso: String? = null, val unix: String? = null)
