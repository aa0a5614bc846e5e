/*
 * Holds the list of font file entries returned by the font files request.
 */
package com.evvorix.neodaysdk.components.sitestyle.response

import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontData

data class FontFilesResponse(
    val fontFiles: List<TypographyFontData>,
)
