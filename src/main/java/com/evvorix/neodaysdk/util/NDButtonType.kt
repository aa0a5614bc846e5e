/*
 * Enum naming five button kinds, with no extra data or behavior.
 */
package com.evvorix.neodaysdk.util

enum class NDButtonType {

    BACK,

    CLOSE,

    DELETE,

    INFO,

    REWARD

}
