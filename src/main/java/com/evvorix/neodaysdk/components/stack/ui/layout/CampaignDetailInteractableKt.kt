/*
 * Names the callback type that receives each campaign detail interaction.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout

internal typealias CampaignDetailInteractableHandlerType = (CampaignDetailInteractable) -> Unit
