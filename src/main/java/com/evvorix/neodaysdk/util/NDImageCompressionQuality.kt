/*
 * Image quality levels; toInt gives a 0 to 100 value, where NONE yields 100 and LOW 25.
 */
package com.evvorix.neodaysdk.util

enum class NDImageCompressionQuality {

    NONE,

    HIGH,

    MEDIUM,

    LOW;

    fun toInt(): Int = when(this) {
        HIGH -> 75
        MEDIUM -> 50
        LOW -> 25
        NONE -> 100
    }

}
