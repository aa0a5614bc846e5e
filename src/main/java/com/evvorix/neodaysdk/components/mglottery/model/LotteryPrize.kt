package com.evvorix.neodaysdk.components.mglottery.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.mglottery.model.converter.LotteryPrizeConverter

/**
 * The Lottery Prize model.
 * @constructor
 * @param id Lottery Prize Id
 * @param lotteryId Lottery Id.
 * @param prizeType Prize type.
 * @param prizeData Prize data.
 */
@JsonAdapter(LotteryPrizeConverter::class)
data class LotteryPrize(
    val id: String,
    val lotteryId: String,
    @SerializedName("prize_type")
    val prizeType: String,
    @SerializedName("prize_data")
    val prizeData: LotteryPrizeData)
