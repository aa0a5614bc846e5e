/*
 * Runs the endpoint call through safeApiCall on the IO dispatcher and parses the response's iso
 * string into a Joda DateTime.
 */
package com.evvorix.neodaysdk.features.servertime.repository

import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.features.servertime.networking.ServerTimeEndpoint
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

internal class ServerTimeRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val endpoint: ServerTimeEndpoint,
) : ServerTimeRepository {

    override suspend fun getServerTime(): Result<DateTime> {
        val serverTimeResponse = safeApiCall(ioDispatcher) { endpoint.getServerTime() }

        // A failed call, rethrown by getOrThrow, and a string that does not fit the format both
        // land in the catch, so this method reports failures instead of throwing.
        return try {
            // The format is ISO 8601 without fractional seconds, so a time string that carries
            // milliseconds is rejected.
            ISODateTimeFormat.dateTimeNoMillis().let { formatter ->
                Result.success(
                    DateTime.parse(
                        serverTimeResponse.getOrThrow().iso,
                        formatter
                    )
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
