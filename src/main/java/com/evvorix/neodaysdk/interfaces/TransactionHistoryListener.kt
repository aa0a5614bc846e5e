/*
 * Callback a transaction history screen uses to report back-button taps.
 */
package com.evvorix.neodaysdk.interfaces

public interface TransactionHistoryListener {
    public fun onTapBackButton()
}
