/*
 * Callback an order history screen uses to report back-button taps.
 */
package com.evvorix.neodaysdk.interfaces

public interface OrderHistoryListener {
    public fun onTapBackButton()
}
