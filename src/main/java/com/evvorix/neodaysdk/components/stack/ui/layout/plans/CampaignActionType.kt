/*
 * Action kinds that a layout plan lists from its makeActions.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans

enum class CampaignActionType {

    REWARD, INFO, DELETE
}
