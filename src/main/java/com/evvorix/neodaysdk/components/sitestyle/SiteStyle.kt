/*
 * Resolves colors, Compose text styles, Android typefaces and corner shapes from one
 * SiteStyleConfig, and writes that config to a Parcel and reads it back. Text styling maps a font
 * tag and weight to a file base name. It looks that name up first in the app's font files
 * directory and then in the "fonts" asset folder, and falls back to the platform default when
 * neither gives a usable font. Font sizes are read from BackOfficeNonSuppliedConfig.instance
 * rather than from the site config.
 */
package com.evvorix.neodaysdk.components.sitestyle

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeConfig
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeStyleType
import com.evvorix.neodaysdk.components.sitestyle.model.SiteStyleConfig
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.styling.ColorStyling
import com.evvorix.neodaysdk.components.sitestyle.styling.ShapeStyling
import com.evvorix.neodaysdk.components.sitestyle.styling.TypographyStyling
import com.evvorix.neodaysdk.components.sitestyle.util.ColorModesUtil
import com.evvorix.neodaysdk.components.sitestyle.util.FontFileUtil
import com.evvorix.neodaysdk.util.fontFilesDir

import java.io.File

class SiteStyle(
    internal val siteStyleConfig: SiteStyleConfig
) : Parcelable, ColorStyling, TypographyStyling, ShapeStyling {

    internal val typography
        get() = siteStyleConfig.typography

    override fun getColor(
        mode: ColorStyleMode.ColorMode,
        tint: ColorStyleMode.ColorModeTint,
        context: Context
    ): Int {
        return ColorModesUtil.getColor(mode, tint, siteStyleConfig)
    }

    fun getColor(colorStyleMode: ColorStyleMode, context: Context): Int {
        // A non-null hex takes priority over mode and tint; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        return colorStyleMode.hex?.let {
            Color.parseColor(it)
        } ?: getColor(colorStyleMode.mode, colorStyleMode.tint, context)
    }

    override fun getTextStyle(
        typographyFontTag: TypographyStyleMode.TypographyFontTag,
        weight: TypographyStyleMode.TypographyWeight,
        context: Context
    ): TextStyle {
        val fontWeight = weight.toFontWeight()
        // The base name is the tag's family name joined to the weight name, so a family "Inter"
        // whose weight name is "Bold" resolves to "Inter_Bold".
        val font = getFont(
            fontFilename = getFontName(fontTag = typographyFontTag, weight),
            fontWeight = fontWeight,
            context = context
        )

        // The size here always comes from the tag's back-office sizing, unlike the
        // TypographyStyleMode overload, where an explicit size wins.
        return TextStyle(
            fontSize = getFontSize(typographyFontTag).sp,
            fontWeight = fontWeight,
            fontFamily = font?.toFontFamily() ?: FontFamily.Default
        )
    }

    override fun getTextStyle(typographyStyleMode: TypographyStyleMode, context: Context): TextStyle {
        val fontFilename = typographyStyleMode.getFontFile()
        // A missing weight falls back to Normal, and that weight is used both to load the font and
        // for the style.
        val fontWeight = typographyStyleMode.getWeight()?.toFontWeight() ?: FontWeight.Normal
        val font = getFont(
            fontFilename = fontFilename,
            fontWeight = fontWeight,
            context = context
        )

        return TextStyle(
            fontSize = typographyStyleMode.getFontSize()?.sp ?: getFontSize(typographyStyleMode.getFontTag()).sp,
            fontFamily = font?.toFontFamily() ?: FontFamily.Default,
            fontWeight = fontWeight,
        )
    }

    override fun getTypeface(typographyStyleMode: TypographyStyleMode, context: Context): Typeface {
        val fontFilename = typographyStyleMode.getFontFile()
        val fontWeight = typographyStyleMode.getWeight()?.toFontWeight() ?: FontWeight.Normal
        // The default is picked before loading so that a missing or unloadable file still returns
        // a typeface; only Bold maps to DEFAULT_BOLD, and every other weight gets DEFAULT.
        var fontTypeface: Typeface = if (fontWeight == FontWeight.Bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // Any exception thrown while creating the typeface is printed, and the preselected default
        // is returned.
        try {
            getFontPath(fontFilename, context)?.let {
                val fontFile = File(it)

                if (FontFileUtil.validateFontFile(fontFile)) {
                    fontTypeface = Typeface.createFromFile(fontFile)
                }
            } ?: getFontPathFromAssets(fontFilename, context)?.let {
                fontTypeface = Typeface.createFromAsset(context.assets, it)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fontTypeface
    }

    fun convertToTypographyStyleMode(
        tag: TypographyStyleMode.TypographyFontTag,
        weight: TypographyStyleMode.TypographyWeight
    ): TypographyStyleMode {
        // The fontFile is the resolved base name, so getTextStyle on this mode looks up the same
        // file as the tag-and-weight overload.
        return TypographyStyleMode(
            fontFile = getFontName(fontTag = tag, weight),
            fontTag = tag,
            weight = weight
        )
    }

    fun getFontPath(fontFilename: String, context: Context): String? {
        // Returns null when the app has no font files directory.
        val fontDir = context.fontFilesDir ?: return null

        // Matches on the name without its extension, so "Inter_Bold.ttf" and "Inter_Bold.otf" both
        // match and whichever listFiles returns first wins; a null listing yields null.
        fontDir.listFiles()?.forEach { fontFile ->
            if (fontFile.isFile && fontFile.nameWithoutExtension == fontFilename) {
                return "$fontDir/${fontFile.name}"
            }
        }

        return null
    }

    fun getFontPathFromAssets(fontFilename: String, context: Context): String? {
        val fontsAssetFiles = context.assets.list("fonts")
        // This is a prefix match, so "Inter_Bold" also matches "Inter_BoldItalic.ttf"; the first
        // entry in list order wins, and a null listing returns null.
        return fontsAssetFiles?.firstOrNull { it.startsWith(fontFilename) }?.let {
            "fonts/$it"
        }
    }

    // Assets are only searched when no downloaded font file exists
    private fun getFont(fontFilename: String, fontWeight: FontWeight, context: Context): Font? {
        getFontPath(fontFilename, context)?.let {
            val fontFile = File(it)

            // A downloaded file that fails validation produces no font from this branch, and the
            // method then returns null.
            if (FontFileUtil.validateFontFile(fontFile)) {
                return Font(fontFile, fontWeight)
            }
        } ?: getFontPathFromAssets(fontFilename, context)?.let {
            // The asset path is relative to the assets root, for example "fonts/Inter_Bold.ttf".
            return Font(it, context.assets, fontWeight)
        }

        return null
    }

    fun getFontName(
        fontTag: TypographyStyleMode.TypographyFontTag,
        weight: TypographyStyleMode.TypographyWeight
    ): String {
        // Falls back to the default family both when no per-tag fonts are configured and when the
        // entry for this tag is null.
        val fontsFamily = siteStyleConfig.typography.fonts?.let {
            when (fontTag) {
                TypographyStyleMode.TypographyFontTag.H1 -> it.h1
                TypographyStyleMode.TypographyFontTag.H2 -> it.h2
                TypographyStyleMode.TypographyFontTag.H3 -> it.h3
                TypographyStyleMode.TypographyFontTag.H4 -> it.h4
                TypographyStyleMode.TypographyFontTag.H5 -> it.h5
                TypographyStyleMode.TypographyFontTag.H6 -> it.h6
                TypographyStyleMode.TypographyFontTag.PARAGRAPH -> it.paragraph
                TypographyStyleMode.TypographyFontTag.SMALL -> it.small
            } ?: siteStyleConfig.typography.default
        } ?: siteStyleConfig.typography.default

        return "${fontsFamily.properties.fontFamilyName}_${weight.toFontWeightName()}"
    }

    fun getFontSize(fontTag: TypographyStyleMode.TypographyFontTag): Float {
        // Each tag reads its integer size from the shared back-office singleton on every call and
        // converts it to Float for sp.
        return when (fontTag) {
            TypographyStyleMode.TypographyFontTag.H1 -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.h1
            TypographyStyleMode.TypographyFontTag.H2 -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.h2
            TypographyStyleMode.TypographyFontTag.H3 -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.h3
            TypographyStyleMode.TypographyFontTag.H4 -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.h4
            TypographyStyleMode.TypographyFontTag.H5 -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.h5
            TypographyStyleMode.TypographyFontTag.H6 -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.h6
            TypographyStyleMode.TypographyFontTag.PARAGRAPH -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.paragraph
            TypographyStyleMode.TypographyFontTag.SMALL -> BackOfficeNonSuppliedConfig.instance.typographyFontSizing.small
        }.toFloat()
    }

    override fun shapeConfig(type: ShapeStyleType): ShapeConfig {
        return when(type) {
            ShapeStyleType.BUTTON -> siteStyleConfig.shape.button
            ShapeStyleType.INPUT -> siteStyleConfig.shape.input
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the config is written; CREATOR rebuilds the style by reading it back with
     * SiteStyleConfig.CREATOR, so both sides must stay symmetric.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        siteStyleConfig.writeToParcel(out, flags)
    }

    companion object {
        val TAG = "SiteStyle"

        val supportFontTypes = listOf(
            "otf", "ttf"
        )

        @Suppress("unused")
        @JvmField
        val CREATOR = object: Parcelable.Creator<SiteStyle> {
            // Reads exactly what writeToParcel wrote and wraps it in a new SiteStyle.
            override fun createFromParcel(source: Parcel): SiteStyle {
                return SiteStyle(
                    SiteStyleConfig.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<SiteStyle?> {
                return arrayOfNulls(size)
            }

        }
    }
}
