/*
 * Lets a model expose its stack type, which may be absent.
 */
package com.evvorix.neodaysdk.components.stack.model

interface CampaignTypeReferenceable {

    val type: StackType?
}
