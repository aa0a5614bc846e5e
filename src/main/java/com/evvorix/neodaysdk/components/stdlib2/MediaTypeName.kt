/*
 * Kinds of media, with lowercase JSON names for Gson; isImageType is true only for IMAGE.
 */
package com.evvorix.neodaysdk.components.stdlib2

import com.google.gson.annotations.SerializedName

enum class MediaTypeName {
    @SerializedName("youtube")
    YOUTUBE,
    @SerializedName("lottie")
    LOTTIE,
    @SerializedName("image")
    IMAGE,
    @SerializedName("unknown")
    UNKNOWN;

    fun isImageType(): Boolean = this == IMAGE
}
