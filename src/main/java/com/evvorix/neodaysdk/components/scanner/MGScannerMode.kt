/*
 * The two input modes: camera scanning or typing the code manually.
 */
package com.evvorix.neodaysdk.components.scanner

enum class MGScannerMode {
    SCAN,
    MANUAL_ENTRY;

    fun isScan() = this == SCAN
    fun isManualEntry() = this == MANUAL_ENTRY
}
