/*
 * Describes one SDK color as a mode, a tint within that mode and an optional explicit hex. Gson
 * reads the class and both enums through their named converters. Both the transparent shortcut and
 * the two-argument constructor leave hex null.
 */
package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorModeConverter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorModeTintConverter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorStyleModeConverter
import kotlinx.parcelize.Parcelize

/**
 *  [ColorStyleMode] represent each single color value configuration used within the sdk:
 *
 *  [mode] - color mode
 *  [tint] - color tint value for specific [mode]
 *  [hex] - optional explicit hex color value
 */
@Parcelize
@JsonAdapter(ColorStyleModeConverter::class)
data class ColorStyleMode(
  val mode: ColorMode,
  val tint: ColorModeTint,
  val hex: String?
) : Parcelable {
  companion object {
    /**
     * The getter builds a new instance on each access rather than returning one stored value.
     */
    internal val transparent: ColorStyleMode
      get() = ColorStyleMode(ColorMode.TRANSPARENT, ColorModeTint.DEFAULT, null)
  }

  @JsonAdapter(ColorModeConverter::class)
  enum class ColorMode(val rawValue: String, val alternate: List<String> = emptyList()) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    TERTIARY("tertiary"),
    /**
     * Besides the camel-case rawValue, this entry keeps an all-lowercase spelling in alternate, as
     * ACCENT_B does.
     */
    ACCENT_A("accentA", listOf("accenta")),
    ACCENT_B("accentB", listOf("accentb")),
    GOOD("good"),
    CAUTION("caution"),
    ALERT("alert"),
    INFO("info"),
    BLACK("black"),
    GREY("grey"),
    WHITE("white"),
    TRANSPARENT("transparent")
  }

  @JsonAdapter(ColorModeTintConverter::class)
  enum class ColorModeTint(val rawValue: String, val alternate: List<String> = emptyList()) {
    DEFAULT("default"),
    LIGHT("light"),
    LIGHTER("lighter"),
    LIGHTEST("lightest"),
    DARK("dark"),
    DARKER("darker"),
    DARKEST("darkest")
  }
/**
 * For callers with no explicit hex; hex is set to null.
 */
constructor(mode: ColorMode, tint: ColorModeTint): this(mode, tint, null)
}
