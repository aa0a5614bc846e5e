/*
 * Defines the contract for a controller that supplies a composable view and lets callers adjust
 * its back and close buttons, back handling and title.
 */
package com.evvorix.neodaysdk.classes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager

interface NeoDayViewController {
    val view: @Composable () -> Unit
    var id: Int
    /**
     * Nullable, so an implementation can exist without a fragment manager being assigned.
     */
    var fragmentManager: FragmentManager?
    var backButtonListener: (() -> Unit)?
    var showCloseButton: Boolean
    var showBackButton: Boolean
    var modifier: Modifier?
    fun setTitle(title: String?)
}
