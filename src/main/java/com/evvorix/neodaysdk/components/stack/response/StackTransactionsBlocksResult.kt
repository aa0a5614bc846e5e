/*
 * One block of a transactions result: an instruction string and its transactions.
 */
package com.evvorix.neodaysdk.components.stack.response

import com.evvorix.neodaysdk.components.stack.model.StackTransaction

class StackTransactionsBlocksResult(
        val instruction: String,
        val transactions: List<StackTransaction>
)
