package com.evvorix.neodaysdk.components.mglottery.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.mglottery.model.converter.LotteryStatusResponseConverter
import kotlinx.parcelize.Parcelize

/**
 * The Lottery Status Response model.
 * @constructor
 * @param status Lottery status.
 */
@Parcelize
@JsonAdapter(LotteryStatusResponseConverter::class)
class LotteryStatusResponse(val status: LotteryStatus) : Parcelable
