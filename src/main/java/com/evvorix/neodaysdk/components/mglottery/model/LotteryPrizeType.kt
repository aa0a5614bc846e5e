package com.evvorix.neodaysdk.components.mglottery.model

/**
 * The Lottery Prize Type.
 * @param rawValue Prize Type String.
 */
enum class LotteryPrizeType(val rawValue: String) {

    /**
     * Loser Prize.
     */
    LOSER("loser-prize"),

    /**
     * Message Prize.
     */
    MESSAGE("message-prize"),

    /**
     * Survey Reservation Prize.
     */
    SURVEY_RESERVATION("survey-reservation-prize");

    companion object {

        /**
         * Get LotteryPrizeType enum from LotteryPrizeType String.
         * @param rawValue Prize Type String.
         * @return The Nullable LotteryPrizeType.
         */
        fun from(rawValue: String): LotteryPrizeType? {
            // The match is exact and case sensitive. "loser-prize" gives LOSER, while
            // "Loser-Prize" or an unknown type gives null.
            LotteryPrizeType.values().forEach {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return null
        }
    }
}
