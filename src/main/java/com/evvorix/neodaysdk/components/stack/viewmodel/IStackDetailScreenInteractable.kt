/*
 * Declares the tap callbacks that a stack detail screen forwards to its view model; each one
 * receives the tapped StackDetailItem, and two also carry a type string or an optional data map.
 */
package com.evvorix.neodaysdk.components.stack.viewmodel

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem

import java.util.HashMap

internal interface IStackDetailScreenInteractable {
    fun onTappedCampaignVisualization(stackDetailItem: StackDetailItem, type: String)

    fun onTappedTermsAndConditions(stackDetailItem: StackDetailItem)

    fun onTappedDelete(stackDetailItem: StackDetailItem)

    fun onTappedRewards(stackDetailItem: StackDetailItem)

    fun onTappedInfo(stackDetailItem: StackDetailItem)

    fun onTappedInputMethod(stackDetailItem: StackDetailItem, data: HashMap<String, Any>?)
}
