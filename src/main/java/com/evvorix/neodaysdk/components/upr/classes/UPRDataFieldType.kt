/*
 * Lists the data field kinds, each tied by SerializedName to its JSON string, such as
 * "optin-toggle".
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

enum class UPRDataFieldType {
    @SerializedName("text") TEXT,
    @SerializedName("email") EMAIL,
    @SerializedName("optin-toggle") OPTIN_TOGGLE,
    ;
}
