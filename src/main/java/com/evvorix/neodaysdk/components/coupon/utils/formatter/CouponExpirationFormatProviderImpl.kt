/*
 * Gives a fixed zero-padded hours:minutes:seconds pattern for the last day and looks up localized
 * texts through NDLocalization for longer spans, choosing the plural form from the whole-day count
 * passed in.
 */
package com.evvorix.neodaysdk.components.coupon.utils.formatter

import android.content.Context

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization

class CouponExpirationFormatProviderImpl (
    private val context: Context
) : CouponExpirationFormatProvider {
    override fun getLessThanADayFormat(): String = "%02d:%02d:%02d"
    override fun getBetween1And3DaysFormat(quantity: Number): String =
        NDLocalization.pluralTranslationFor("countdown_format_days_and_time_left",quantity)
    override fun getMoreThan3DaysFormat(quantity: Number): String =
        NDLocalization.pluralTranslationFor("countdown_format_days_left", quantity)
}
