/*
 * Describes one step with its fields and settings, and reads the optional title and subtitle from
 * those settings.
 */
package com.evvorix.neodaysdk.components.upr.classes

data class UPRStep(
    val id: String,
    val name: String,
    val fields: List<UPRField>,
    val settings: List<UPRStepSetting>,
) {
    val title: String?
        get() = try {
            // Takes the first setting whose field name is "title". It yields null when none
            // matches or the lookup throws.
            this.settings.firstOrNull{ it.field.name == "title" }?.value
        } catch (e: Exception) { null }

    val subtitle: String?
        get() = try {
            this.settings.firstOrNull{ it.field.name == "subtitle" }?.value
        } catch (e: Exception) { null }
}
