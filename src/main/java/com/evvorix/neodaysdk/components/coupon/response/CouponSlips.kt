/*
 * Pairs a list of coupon slips with the server's date-time, both built from one JSON response.
 */
package com.evvorix.neodaysdk.components.coupon.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.model.converter.CouponSlipsConverter
import org.joda.time.DateTime

/**
 * Gson hands this type's JSON conversion to CouponSlipsConverter.
 */
@JsonAdapter(CouponSlipsConverter::class)
data class CouponSlips(
    val serverDateTime: DateTime,
    val couponSlips: ArrayList<CouponSlipModel>
)
