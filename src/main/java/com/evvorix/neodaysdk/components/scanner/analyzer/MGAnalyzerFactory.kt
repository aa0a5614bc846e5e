/*
 * Maps a scanner type to its analyzer and passes the result callback through; the exhaustive when
 * needs a branch for each type.
 */
package com.evvorix.neodaysdk.components.scanner.analyzer

import com.evvorix.neodaysdk.components.scanner.MGScannerType

class MGAnalyzerFactory {
    companion object {
        fun build(type: MGScannerType, onResult: (result: String) -> Unit): MGBaseAnalyzer {
            return when (type) {
                MGScannerType.QR -> MGQRCodeAnalyzer(onResult)
            }
        }
    }
}
