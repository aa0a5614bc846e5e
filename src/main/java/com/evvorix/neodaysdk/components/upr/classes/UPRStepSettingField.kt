package com.evvorix.neodaysdk.components.upr.classes

/**
 * Gson model of a step setting's field, e.g. {"name":"title"}; UPRStep reads "title" and
 * "subtitle" by this name.
 */
data class UPRStepSettingField(
    val name: String
)
