/*
 * Pairs one coupon slip with the server's date-time, both built from a single JSON response.
 */
package com.evvorix.neodaysdk.components.coupon.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.model.converter.CouponSlipConverter
import org.joda.time.DateTime

/**
 * Gson hands this type's JSON conversion to CouponSlipConverter.
 */
@JsonAdapter(CouponSlipConverter::class)
data class CouponSlip(val serverDateTime: DateTime, val couponSlip: CouponSlipModel)
