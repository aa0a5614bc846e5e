/*
 * Contract for fetching server time, with failures returned in the Result.
 */
package com.evvorix.neodaysdk.features.servertime.repository

import org.joda.time.DateTime

internal interface ServerTimeRepository {
    suspend fun getServerTime(): Result<DateTime>
}
