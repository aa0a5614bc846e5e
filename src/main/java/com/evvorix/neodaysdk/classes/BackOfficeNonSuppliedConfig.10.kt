package com.evvorix.neodaysdk.classes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

/**
 * A new instance holds no values except stackTransactionIconColor. Each lateinit property must be
 * assigned before its first read, or the read throws UninitializedPropertyAccessException. No
 * property here is nullable, so an unset one can't be detected by a null check, only by
 * isInitialized on the property reference.
 */
class BackOfficeNonSuppliedConfig() {
    //region DETAIL VIEW - CAMPAIGN
    lateinit var detailScreenCampaignPeriodTextColor: ColorStyleMode
    lateinit var detailScreenCampaignPeriodTextFont: TypographyStyleMode
    lateinit var detailScreenCampaignPeriodLabelTextFont: TypographyStyleMode
    lateinit var detailScreenCampaignPeriodLabelTextColor: ColorStyleMode
    lateinit var detailScreenTCReadMoreLinkTextFont: TypographyStyleMode
    lateinit var detailScreenTCReadMoreLinkTextColor: ColorStyleMode
    //endregion
    //region STAMP VIEW - OVERVIEW ITEM
    lateinit var overviewItemTitleFont: TypographyStyleMode
    lateinit var overviewItemTitleColor: ColorStyleMode

    lateinit var overviewItemInstructionFont: TypographyStyleMode
    lateinit var overviewItemInstructionColor: ColorStyleMode

    lateinit var overviewItemPeriodFont: TypographyStyleMode
    lateinit var overviewItemPeriodColor: ColorStyleMode

    lateinit var overviewItemStampsCollectedTextFont: TypographyStyleMode
    lateinit var overviewItemStampsCollectedTextColor: ColorStyleMode

    lateinit var overviewItemClaimViewBackgroundColor: ColorStyleMode
    lateinit var overviewItemClaimButtonBackgroundColor: ColorStyleMode
    lateinit var overviewItemClaimButtonTextColor: ColorStyleMode
    lateinit var overviewItemClaimButtonTextFont: TypographyStyleMode
    lateinit var overviewItemBackgroundColor: ColorStyleMode
    lateinit var overviewItemDeleteViewBackgroundColor: ColorStyleMode
    lateinit var overviewItemDeleteButtonBackgroundColor: ColorStyleMode
    lateinit var overviewItemDeleteButtonTextColor: ColorStyleMode
    lateinit var overviewItemDeleteButtonTextFont: TypographyStyleMode
    /**
     * The shapes follow the same lateinit rule as the colors and fonts.
     */
    lateinit var overviewItemClaimButtonShape: Shape
    lateinit var overviewItemDeleteButtonShape: Shape
    //endregion

    //region STACK TRANSACTIONS
    lateinit var stackTransactionBackgroundColor: ColorStyleMode

    lateinit var stackTransactionHeaderTextColor: ColorStyleMode

    lateinit var stackTransactionHeaderTextFont: TypographyStyleMode

    lateinit var stackTransactionItemBackgroundColor: ColorStyleMode

    lateinit var stackTransactionConsumedStateIconColor: ColorStyleMode

    lateinit var stackTransactionNonConsumedStateIconColor: ColorStyleMode

    lateinit var stackTransactionValueTextColor: ColorStyleMode

    lateinit var stackTransactionValueTextFont: TypographyStyleMode

    lateinit var stackTransactionReasonTextColor: ColorStyleMode

    lateinit var stackTransactionReasonTextFont: TypographyStyleMode

    lateinit var stackTransactionDateTextColor: ColorStyleMode

    lateinit var stackTransactionDateTextFont: TypographyStyleMode

    lateinit var stackTransactionLegendTextColor: ColorStyleMode

    lateinit var stackTransactionLegendTextFont: TypographyStyleMode

    /**
     * This is the only property with an initial value because Color is a value class, and Kotlin
     * does not allow lateinit on value class types. Reading it before assignment therefore returns
     * this default instead of throwing.
     */
    var stackTransactionIconColor: Color = Color(0x00000000)
    //endregion

    //region STACK CURRENCY PURCHASE
    lateinit var stackCurrencyPurchaseTitleTextColor: ColorStyleMode

    lateinit var stackCurrencyPurchaseTitleTextFont: TypographyStyleMode

    lateinit var stackCurrencyPurchaseBorderColor: ColorStyleMode

    lateinit var stackCurrencyPurchaseFieldBackgroundColor: ColorStyleMode
    //endregion
}
