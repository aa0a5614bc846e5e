/*
 * Declares Retrofit calls for a stack instance's transaction list and for stack summaries. The two
 * summary methods use the same paths and grouped_types[] query as StackEndpoint, so a caller that
 * holds only this endpoint can still fetch summaries.
 */
package com.evvorix.neodaysdk.components.stack.networking

import com.evvorix.neodaysdk.components.stack.response.StackSummariesResponse
import com.evvorix.neodaysdk.components.stack.response.StackSummaryResponse
import com.evvorix.neodaysdk.components.stack.response.StackTransactionsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StackTransactionEndpoint {
    @GET("/api/1/stack-instances/transactions/{stackInstanceId}")
    suspend fun getTransactions(
        @Path("stackInstanceId") stackInstanceId: String
    ): StackTransactionsResponse

    @GET("/api/5/stack-summaries")
    suspend fun getStackSummaries(
        @Query("grouped_types[]") groupTypes : List<String>
    ): StackSummariesResponse

    @GET("/api/5/stack-summaries/{stackId}")
    suspend fun getStackSummaryByStackId(
        @Path("stackId") stackId: String,
        @Query("grouped_types[]") groupTypes : List<String>
    ): StackSummaryResponse
}
