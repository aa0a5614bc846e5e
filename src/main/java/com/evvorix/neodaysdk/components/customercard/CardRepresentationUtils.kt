package com.evvorix.neodaysdk.components.customercard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

internal object CardRepresentationUtils {

    /**
     * Generates a barcode bitmap of the given [codeType] using the provided [content].
     * [width] and [height] describe the resulting barcode size.
     * @param content
     * @param codeType Default is CODE_128
     * @param width in pixels
     * @param height in pixels
     * @param color Default is black
     * @return the barcode bitmap, or null if encoding fails
     */
    fun generateBarcode(
        content: String,
        codeType: BarcodeFormat = BarcodeFormat.CODE_128,
        width: Int,
        height: Int,
        color: Int = Color.BLACK
    ): Bitmap? {
        val writer = MultiFormatWriter()

        val hintMap: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // A margin of 0 means the writer adds no blank border, so any padding has to come from the
        // layout.
        hintMap[EncodeHintType.MARGIN] = 0

        val bitMatrix = try {
            writer.encode(content, codeType, width, height, hintMap)
        } catch (ex: IllegalArgumentException) {
            // Both failure types return null instead of throwing, so callers must handle a missing
            // image.
            ex.printStackTrace()
            return null
        } catch (ex: WriterException) {
            ex.printStackTrace()
            return null
        }
        // The bitmap is sized from the matrix, not from width and height, because the writer may
        // return other dimensions.
        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        // Pixels are stored row by row, so (x, y) sits at y * width + x. For example, in a
        // 100-wide matrix, (3, 2) is index 203.
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
        for (y in 0 until bitMatrixHeight) {
            val offset = y * bitMatrixWidth
            for (x in 0 until bitMatrixWidth) {
                // Set modules get the given color. The rest stay transparent so the background
                // shows through.
                pixels[offset + x] = if (bitMatrix[x, y]) color else Color.TRANSPARENT
            }
        }
        val bitmap: Bitmap = Bitmap.createBitmap(
            bitMatrixWidth,
            bitMatrixHeight,
            Bitmap.Config.ARGB_8888
        )
        // The stride equals the width because the array holds rows back to back with no padding.
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)
        return bitmap
    }

    /**
     * Generates a qr-code bitmap with the given [content] and the size [width] x [height].
     * An optional [overlayImage] is centered in the generated qr-code; in that case error
     * correction level H (high) is used so the code stays readable. The bar color is
     * [color], default black.
     * @param content
     * @param overlayImage The image which will be in the center of the qr code
     * @param width in pixels
     * @param height in pixels
     * @param color Default is black
     * @return the qr-code bitmap, or null if encoding fails
     */
    fun generateQRCode(
        content: String,
        overlayImage: Bitmap?,
        width: Int,
        height: Int,
        color: Int = Color.BLACK
    ): Bitmap? {
        val writer = QRCodeWriter()

        val hintMap: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hintMap[EncodeHintType.MARGIN] = 0
        // Add activation of error correction if an overlay image is placed in the qrcode
        if (overlayImage != null) hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

        val bitMatrix = try {
            writer.encode(content, BarcodeFormat.QR_CODE, width, height, hintMap)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            return null
        } catch (ex: WriterException) {
            ex.printStackTrace()
            return null
        }
        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
        for (y in 0 until bitMatrixHeight) {
            val offset = y * bitMatrixWidth

            for (x in 0 until bitMatrixWidth) {
                pixels[offset + x] = if (bitMatrix[x, y]) color else Color.TRANSPARENT
            }
        }
        val bitmap: Bitmap = Bitmap.createBitmap(
            bitMatrixWidth,
            bitMatrixHeight,
            Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth, bitMatrixHeight)

        // Only here does the result differ from the plain code bitmap; without an overlay it is
        // returned as is.
        if (overlayImage != null) {
            val mergedBitmap = mergeBitmaps(bitmap, overlayImage)
            return mergedBitmap
        } else {
            return bitmap
        }
    }

    /**
     * This returns a new bitmap with the code's size and config and the overlay centred on top. If
     * no resize happens, the overlay itself gets its density changed.
     */
    private fun mergeBitmaps(codeBitmap: Bitmap, overlay: Bitmap): Bitmap {
        val combinedBitmap = Bitmap.createBitmap(
            codeBitmap.width,
            codeBitmap.height,
            codeBitmap.config!!
        )
        val canvas = Canvas(combinedBitmap)
        val canvasWidth = canvas.width
        val canvasHeight = canvas.height
        // The code is drawn first so the overlay paints over the middle modules.
        canvas.drawBitmap(codeBitmap, Matrix(), null)

        var scaledBitmap = overlay
        // If the overlay is too big, resize it
        if (overlay.width > canvasWidth / 3 || overlay.height > canvasHeight / 3) {
            // The overlay is capped at a third of each side, keeping its aspect ratio. For
            // example, with a 300x300 code, a 200x100 overlay becomes 100x50. Smaller overlays
            // keep their size.
            scaledBitmap = overlay.resize(canvasWidth / 3, canvasHeight / 3)
        }
        // Align the density of both bitmaps
        scaledBitmap.setDensity(codeBitmap.density)
        // The overlay is centred. For 300x300 and 100x50 it is drawn at (100, 125).
        canvas.drawBitmap(
            scaledBitmap,
            (canvasWidth - scaledBitmap.width) / 2f,
            (canvasHeight - scaledBitmap.height) / 2f,
            null
        )
        return combinedBitmap
    }
}
