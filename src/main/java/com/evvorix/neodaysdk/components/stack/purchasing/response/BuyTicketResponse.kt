/*
 * Result of a ticket purchase: the consumption recorded, the stack instance it affected, and an
 * optional list of named action reports that carry raw JSON data.
 */
package com.evvorix.neodaysdk.components.stack.purchasing.response

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.BuyTicketResponseConverter
import com.evvorix.neodaysdk.components.stack.model.Consumption
import com.evvorix.neodaysdk.components.stack.model.StackInstance

import java.util.ArrayList

/**
 * Gson hands reading and writing of this class to BuyTicketResponseConverter, so the
 * SerializedName keys only matter if that converter uses them.
 */
@JsonAdapter(BuyTicketResponseConverter::class)
class BuyTicketResponse(
    var consumption: Consumption? = null,
    @SerializedName("stack_instance")
    var instance: StackInstance,
    @SerializedName("action_reports")
    var actionReports: ArrayList<ActionReport>? = null,
) {
    /**
     * Being an inner class, each report needs an enclosing BuyTicketResponse instance to be
     * created.
     */
    inner class ActionReport(
        var name: String? = null,
        var data: JsonObject? = null,
    )
}
