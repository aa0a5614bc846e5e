/*
 * Lets other code assign an optional data-refresh callback to a view.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

internal interface RequireDataRefreshCallback {

    var onDataRefresh: (() -> Unit)?
}
