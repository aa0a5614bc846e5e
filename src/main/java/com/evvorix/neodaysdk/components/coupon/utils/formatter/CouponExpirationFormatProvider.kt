/*
 * Supplies the format strings CouponExpirationCounter fills in, one for each range of remaining
 * time.
 */
package com.evvorix.neodaysdk.components.coupon.utils.formatter

interface CouponExpirationFormatProvider {
    fun getLessThanADayFormat(): String
    fun getBetween1And3DaysFormat(quantity: Number): String
    fun getMoreThan3DaysFormat(quantity: Number): String
}
