/*
 * Checks that a file on disk is a usable font before it is loaded, and deletes files that fail. A
 * file passes when its first four bytes match one of two stored signatures, Typeface can load it,
 * and a Paint using it has a glyph for "A". Paths that pass are remembered for the life of the
 * process.
 */
package com.evvorix.neodaysdk.components.sitestyle.util

import android.graphics.Paint
import android.graphics.Typeface

import androidx.core.graphics.PaintCompat

import java.io.File
import java.io.FileInputStream

object FontFileUtil {

    /**
     * Keyed by absolute path, so a path that passed once returns true later without the file being
     * read again.
     */
    private val validatedFonts = mutableSetOf<String>()

    private val ttfStartBytesSeq =  byteArrayOf(0x00, 0x01, 0x00, 0x00)
    private val otfStartBytesSeq =  byteArrayOf(0x4f, 0x54, 0x54, 0x4f)

    /**
     * Validates the font format by reading the first 4 bytes
     * and checking that the font has a glyph for "A".
     * Bad font files are deleted.
     */
    fun validateFontFile(file: File):Boolean {
        if(validatedFonts.contains(file.absolutePath)) {
            return true
        }
        try {
            val inputStream = FileInputStream(file)
            val buff = ByteArray(4)
            inputStream.use { it.read(buff) }
            val isFontFile = buff.contentEquals(ttfStartBytesSeq) || buff.contentEquals(otfStartBytesSeq)
            if (!isFontFile) {
                deleteFile(file)
                return false
            }
            val tf = Typeface.createFromFile(file)
            if(tf == null) {
                return false
            }
            val paint = Paint()
            paint.typeface = tf
            if (!PaintCompat.hasGlyph(paint, "A")) {
                deleteFile(file)
                return false
            }
            validatedFonts.add(file.absolutePath)
            return true
        }catch (e: Exception){
            // Any exception while reading or loading also deletes the file and makes the method
            // return false.
            e.printStackTrace()
            deleteFile(file)
            return false
        }
    }


    private fun deleteFile(file: File) {
        try {
            file.delete()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
