/*
 * Either a Custom width and height bound or None for no scaling.
 */
package com.evvorix.neodaysdk.util

sealed class NDImageScalingSize {

    class Custom(val width: Int, val height: Int): NDImageScalingSize()

    object None: NDImageScalingSize()

}
