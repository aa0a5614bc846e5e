package com.evvorix.neodaysdk.components.stack.ui.component.dialog.util

/**
 * calculateMaxTickets never returns less than 1. For example, balance 5 at price 150 gives 500 /
 * 150 = 3, then the purchase limit caps it, and balance 0 still gives 1.
 */
internal object CalculateTicket {

  // Ticket prices are given in hundredths of the balance unit.
  public fun calculateMaxTickets(balance: Long, ticketPrice: Int, maxPurchaseLimit: Int): Int = Math.max(1, Math.min((balance * 100 / ticketPrice).toInt(), maxPurchaseLimit))

  public fun isButtonEnabled(
    currentBalance: Long,
    selections: IntArray,
    ticketCost: Int,
  ): Boolean {
    var selectedIndex: Int = -1
    for (i in 0 until selections.size) {
      if (selections.get(i) > 0) {
        selectedIndex = i
        break
      }
    }

    // Cost of the first non-zero selection.
    val totalCost: Int = selections.get(selectedIndex) * ticketCost / 100
    // The cost rounds down. For example, 3 tickets at 150 is 450 / 100 = 4, so a balance of 4
    // enables the button.
    return currentBalance >= totalCost
  }
}
