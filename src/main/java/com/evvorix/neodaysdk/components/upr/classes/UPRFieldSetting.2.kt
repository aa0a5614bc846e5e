package com.evvorix.neodaysdk.components.upr.classes

internal fun UPRFieldSetting.booleanValue(): Boolean {
    // Only the exact string "1" is true; anything else, including "true", is false.
    return this.value == "1"
}

internal fun List<UPRFieldSetting>.getByName(name: String): UPRFieldSetting? {
    return this.firstOrNull {
        // If several settings share a name, the first in list order wins.
        it.property.name == name
    }
}
