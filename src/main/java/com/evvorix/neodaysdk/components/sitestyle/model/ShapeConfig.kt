package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.sitestyle.converters.ShapeConfigConverter
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

/**
 * [ShapeConfig] represent single configuration element that contains:
 *
 * [cornerRadius] -  configuration for specifics radius
 */
@Parcelize
@JsonAdapter(ShapeConfigConverter::class)
data class ShapeConfig(
    @SerializedName("radius")
    val cornerRadius: Int
) : Parcelable {
    // Corner radius mapped from the 0..40 range onto a 0..100 percentage
    fun getPercentage(): Int {
        // Example: radius 10 gives 10 / 40 * 100 = 25, and 15 gives 37.5, which rounds to 38.
        // Nothing clamps the result, so 60 yields 150.
        return (cornerRadius.toDouble() / 40 * 100).roundToInt()
    }
}
