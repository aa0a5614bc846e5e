/*
 * Top-level wrapper whose result field holds the transaction blocks.
 */
package com.evvorix.neodaysdk.components.stack.response

class StackTransactionsResponse (
		val result: StackTransactionsResult
)
