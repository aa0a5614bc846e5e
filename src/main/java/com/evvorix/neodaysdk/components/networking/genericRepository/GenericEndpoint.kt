/*
 * Declares Retrofit suspend calls for the four HTTP verbs. Each call takes its URL at call time
 * and returns the decoded body as untyped Any.
 */
package com.evvorix.neodaysdk.components.networking.genericRepository

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface GenericEndpoint {

    @DELETE
    suspend fun delete(
        @Url url: String,
    ): Any

    @GET
    suspend fun get(
        @Url url: String,
    ): Any

    @PUT
    suspend fun put(
        @Url url: String,
        @Body body: Any = Any()
    ): Any

    @POST
    suspend fun post(
        @Url url: String,
        @Body body: Any = Any()
    ): Any

}
