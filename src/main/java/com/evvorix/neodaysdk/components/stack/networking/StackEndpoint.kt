/*
 * Declares the Retrofit calls for stacks: listing templates, fetching summaries for all stacks,
 * for one stack or for one stack instance, reading a stack's visualization counter, and deleting
 * or claiming a stack instance. Each summary call sends the group types as repeated
 * grouped_types[] query parameters, one per list element. Delete and claim return Unit, so their
 * response body is not parsed.
 */
package com.evvorix.neodaysdk.components.stack.networking

import com.evvorix.neodaysdk.components.stack.response.StackCounterNumberResponse
import com.evvorix.neodaysdk.components.stack.response.StackSummariesResponse
import com.evvorix.neodaysdk.components.stack.response.StackSummaryResponse
import com.evvorix.neodaysdk.components.stack.response.StackTemplatesResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StackEndpoint {
    @GET("/api/2/stacks")
    suspend fun getStacks(): StackTemplatesResponse

    @GET("/api/5/stack-summaries")
    suspend fun getStackSummaries(
        @Query("grouped_types[]") groupTypes : List<String>
    ): StackSummariesResponse

    @GET("/api/5/stack-summaries/{stackId}")
    suspend fun getStackSummaryByStackId(
        @Path("stackId") stackId: String,
        @Query("grouped_types[]") groupTypes : List<String>
    ): StackSummaryResponse

    @GET("/api/5/stack-summaries/instance/{stackInstanceId}")
    suspend fun getStackSummaryByStackInstanceId(
        @Path("stackInstanceId") stackInstanceId: String,
        @Query("grouped_types[]") groupTypes : List<String>
    ): StackSummaryResponse

    @GET("/api/1/stacks/visualisation/counters/{stackId}")
    suspend fun getStackCounterNumber(
        @Path("stackId") stackId: String,
    ): StackCounterNumberResponse

    /**
     * Delete is sent as a POST with the instance id in the path rather than as an HTTP DELETE.
     */
    @POST("/api/1/stack-instances/delete/{stackInstanceId}")
    suspend fun deleteStackInstance(
        @Path("stackInstanceId") stackInstanceId: String,
    )

    @POST("/api/1/stack-instances/claim/{stackInstanceId}")
    suspend fun claimStackInstance(
        @Path("stackInstanceId") stackInstanceId: String,
    )
}
