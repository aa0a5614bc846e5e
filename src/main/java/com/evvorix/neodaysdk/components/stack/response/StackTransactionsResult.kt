/*
 * Holds the transaction blocks, each pairing an instruction with its transactions.
 */
package com.evvorix.neodaysdk.components.stack.response

class StackTransactionsResult(
        val blocks: List<StackTransactionsBlocksResult>
)
