package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorValueStyleConverter
import kotlinx.parcelize.Parcelize

/**
 * the basic configuration for a single value color
 *
 * [hex] - hex color value
 */
@Parcelize
@JsonAdapter(ColorValueStyleConverter::class)
data class ColorValueStyle(
    val hex: String
) : Parcelable
