package com.evvorix.neodaysdk.components.stack.ui.layout.contents.types

/**
 * A description of a tile type.
 * [factoryName] is the system name of the tile factory that builds tiles of this type.
 */
open class CampaignContentType(val factoryName: String)
