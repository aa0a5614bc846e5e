package com.evvorix.neodaysdk.components.stack.usecases

import java.text.NumberFormat
import java.util.Locale

/**
 * Defines the contract for a use case that retrieves the current balance
 * for a given campaign.
 *
 * The balance is calculated by summing the remaining values from the
 * transaction summaries of the campaign's blocks.
 */
interface GetBalanceUseCase {
    suspend fun execute(savingCampaignId: String, blockId: String): Result<Long>

    companion object {
        /**
         * Converts the balance from a base unit (e.g. cents) to a whole number (e.g. points).
         *
         * asumptions:
         * - The base unit must always be 1/100 of the whole unit.
         *
         * @param balance The balance value in the base unit.
         * @return The balance value in the whole unit.
         */
        fun convertToPresentableFormat(balance: Long): Long {
            // Integer division truncates toward zero: 1999 becomes 19, and -150 becomes -1.
            return balance / 100
        }

        /**
         * Converts the balance to a locale-specific string representation.
         *
         * Assumptions:
         * - The balance is already in the whole unit (e.g. points). Ensure to call [convertToPresentableFormat] before
         * calling this method when converting from base units.
         *
         * @param value The balance value.
         * @param locale The locale to be used for formatting. Defaults to the device's default locale.
         * @return locale formatted string value without currency symbol.
         */
        fun convertToLocalizedString(value: Long, locale: Locale = Locale.getDefault()): String {
            // Grouping follows the locale: 1234567 gives "1,234,567" for Locale.US and "1.234.567"
            // for Locale.GERMANY.
            return NumberFormat.getNumberInstance(locale).format(value).toString()
        }
    }
}
