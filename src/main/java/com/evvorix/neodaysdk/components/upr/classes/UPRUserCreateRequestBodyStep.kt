/*
 * Turns one UPRStep into a request step that keeps the step id and the entered values of its
 * fields.
 */
package com.evvorix.neodaysdk.components.upr.classes

internal data class UPRUserCreateRequestBodyStep(
    val id: String,
    val fields: List<UPRUserCreateRequestBodyField>
) {
    companion object {
        fun createFrom(step: UPRStep, enteredValues: Map<String, Any>): UPRUserCreateRequestBodyStep {
            val id = step.id
            // Only fields that have an entered value are included
            val fields = step.fields.mapNotNull {
                // Values are looked up by field id. Fields with no key in the map are dropped, so
                // a step with nothing entered gets an empty list.
                enteredValues[it.id]?.let { submitted -> UPRUserCreateRequestBodyField(it.id, submitted) }
            }
            return UPRUserCreateRequestBodyStep(id, fields)
        }
    }
}
