/*
 * Wraps card loading in suspend calls that return Kotlin Result, so callers unwrap success or
 * failure as a value.
 */
package com.evvorix.neodaysdk.components.customercard.repository

import com.evvorix.neodaysdk.components.customercard.model.CustomerCardDefaultDefinitionResponse
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardResponse

interface CustomerCardRepository {
    suspend fun getCustomerCard(): Result<CustomerCardResponse>
    suspend fun getDefaultDefinition(): Result<CustomerCardDefaultDefinitionResponse>
}
