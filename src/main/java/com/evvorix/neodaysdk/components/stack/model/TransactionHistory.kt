package com.evvorix.neodaysdk.components.stack.model

import org.joda.time.DateTime

/**
 * Transaction history in Stack S/L
 */
class TransactionHistory(
        val id: String,
        val value: Long,
        val reason: String?,
        val date: DateTime,
        val isConsumed: Boolean,
)
