/*
 * Analyzer limited to QR codes by supplying the QR format to the base class.
 */
package com.evvorix.neodaysdk.components.scanner.analyzer

import com.google.mlkit.vision.barcode.common.Barcode

class MGQRCodeAnalyzer(onResult: (result: String) -> Unit) : MGBaseAnalyzer(onResult) {
    override fun getFormat(): Int = Barcode.FORMAT_QR_CODE
}
