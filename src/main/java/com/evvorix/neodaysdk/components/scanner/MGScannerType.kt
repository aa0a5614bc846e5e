/*
 * Barcode kinds a scanner can target; the analyzer factory switches over these.
 */
package com.evvorix.neodaysdk.components.scanner

enum class MGScannerType {
    QR,
}
