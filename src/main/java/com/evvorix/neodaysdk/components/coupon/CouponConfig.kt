package com.evvorix.neodaysdk.components.coupon

/**
 * Configuration class for customizing the display of images in the coupon UI.
 * This class allows you to specify local drawable resources for placeholder, no data, and error images.
 *
 * These properties are optional and can be set to `null` if you don't want to override the default behavior.
 * When set, the provided images will replace the default images.
 *
 * @property placeholderImage The resource ID of the drawable to show as a placeholder while the image is loading.
 * If null, the default placeholder image will be used.
 *
 * @property noDataImage The resource ID of the drawable to show when there is no data available (e.g., when the coupon image is missing).
 * If null, the default "no data" image will be used.
 *
 * @property errorImage The resource ID of the drawable to show when there is an error loading the coupon image.
 * If null, the default error image will be used.
 */
data class CouponConfig(
    val placeholderImage: Int? = null,  // Optional resource ID to override the default placeholder image
    val noDataImage: Int? = null,       // Optional resource ID to override the default no data image
    val errorImage: Int? = null         // Optional resource ID to override the default error image
)
