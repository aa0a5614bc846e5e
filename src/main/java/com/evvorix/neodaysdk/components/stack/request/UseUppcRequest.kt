/*
 * Request body pairing a code with the stack and block it targets.
 */
package com.evvorix.neodaysdk.components.stack.request

import com.google.gson.annotations.SerializedName

class UseUppcRequest(val code: String, val intention: Intention) {

    /**
     * Gson writes these two keys as stack_id and block_id.
     */
    data class IntentionStack(
            @SerializedName("stack_id") val stackId: String,
            @SerializedName("block_id") val blockId: String
    )

    data class Intention(val stack: IntentionStack)
}
