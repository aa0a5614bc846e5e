/*
 * Builds the user-creation request body from a UPR and the entered values. It makes one body step
 * per UPR step, in the same order.
 */
package com.evvorix.neodaysdk.components.upr.classes

internal data class UPRUserCreateRequestBody (
    val steps: List<UPRUserCreateRequestBodyStep>
) {
    companion object {
        fun createFrom(upr: UPR, enteredValues: Map<String, Any>): UPRUserCreateRequestBody {
            val steps = upr.steps.map {
                UPRUserCreateRequestBodyStep.createFrom(it, enteredValues)
            }
            return UPRUserCreateRequestBody(steps)
        }
    }
}
