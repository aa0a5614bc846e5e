package com.evvorix.neodaysdk.classes

import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

// Style fields for the terms, dialog, lottery entry, UPR, opt-in, customer card,
// loyalty connection, stamp, detail screen, campaign, empty-state and bottom sheet views.
class BackOfficeNonSuppliedConfig {
    /**
     * Every lateinit field here throws UninitializedPropertyAccessException if it is read before
     * being assigned. No fallback style exists in this class, so each one must be set before the
     * view that uses it reads it.
     */
    private lateinit var termsContentTextFont: TypographyStyleMode
    private lateinit var stackUppcDialogTitleColor: ColorStyleMode
    private lateinit var stackUppcDialogTitleFont: TypographyStyleMode
    private lateinit var stackUppcDialogContainedButtonBackgroundColor: ColorStyleMode
    private lateinit var stackUppcDialogContainedButtonDisabledBackgroundColor: ColorStyleMode
    private lateinit var stackUppcDialogContainedButtonTextColor: ColorStyleMode
    private lateinit var stackUppcDialogContainedButtonDisabledTextColor: ColorStyleMode
    private lateinit var stackUppcDialogContainedButtonTextFont: TypographyStyleMode
    private lateinit var lotteryEntryEmptyTitleColor: ColorStyleMode
    private lateinit var lotteryEntryEmptyTitleFont: TypographyStyleMode
    private lateinit var lotteryEntryEmptyDescriptionColor: ColorStyleMode
    private lateinit var lotteryEntryEmptyDescriptionFont: TypographyStyleMode
    /**
     * Kotlin does not allow lateinit on primitive types, so the Float, Long, Boolean and Int
     * fields start at 0 or false instead of failing on early reads. A value that was never set
     * cannot be told apart from one set to 0 or false.
     */
    private var lotteryEntryItemHeight: Float = 0.0f
    private var lotteryEntryItemEndTailWidth: Float = 0.0f
    /**
     * Unlike the other colours in this class, this one is a bare Long rather than a
     * ColorStyleMode. Its default of 0 is a readable value, not an unset marker.
     */
    private var lotteryEntryEndGradientColor: Long = 0
    private lateinit var lotteryEntryHeaderColor: ColorStyleMode
    private lateinit var lotteryEntryHeaderFont: TypographyStyleMode
    private lateinit var lotteryEntryReceivedColor: ColorStyleMode
    private lateinit var lotteryEntryReceivedFont: TypographyStyleMode
    /**
     * This is a plain String, not a style. Like the other lateinit fields, it has no default until
     * it is assigned.
     */
    private lateinit var lotteryEntryDateTimeFormat: String
    private lateinit var lotteryEntryFooterColor: ColorStyleMode
    private lateinit var lotteryEntryNumberColor: ColorStyleMode
    private lateinit var lotteryEntryNumberFont: TypographyStyleMode
    private lateinit var uprStepPageTitleColor: ColorStyleMode
    private lateinit var uprStepPageTitleFont: TypographyStyleMode
    private lateinit var uprStepPageDescriptionColor: ColorStyleMode
    private lateinit var uprStepPageDescriptionFont: TypographyStyleMode
    private lateinit var uprStepPageOptinDividerColor: ColorStyleMode
    private lateinit var uprVerificationPageTitleColor: ColorStyleMode
    private lateinit var uprVerificationPageTitleFont: TypographyStyleMode
    private lateinit var uprVerificationDescriptionColor: ColorStyleMode
    private lateinit var uprVerificationDescriptionFont: TypographyStyleMode
    private lateinit var uprVerificationEmailAddressColor: ColorStyleMode
    private lateinit var uprVerificationEmailAddressFont: TypographyStyleMode
    private lateinit var uprVerificationResendCodeButtonTextColor: ColorStyleMode
    private lateinit var uprVerificationResendCodeButtonTextFont: TypographyStyleMode
    private lateinit var uprVerificationResendCodeTimerTextColor: ColorStyleMode
    private lateinit var uprVerificationResendCodeTimerTextFont: TypographyStyleMode
    private lateinit var uprVerificationErrorTextColor: ColorStyleMode
    private lateinit var uprVerificationErrorTextFont: TypographyStyleMode
    private lateinit var optInItemTitleColor: ColorStyleMode
    private lateinit var optInItemDescriptionColor: ColorStyleMode
    private lateinit var optInItemSwitchCheckedColor: ColorStyleMode
    private lateinit var optInItemLinkColor: ColorStyleMode
    private lateinit var optInItemTitleFont: TypographyStyleMode
    private lateinit var optInItemDescriptionFont: TypographyStyleMode
    private lateinit var optInItemLinkFont: TypographyStyleMode
    private var customerCardLogoQRMaxHeight: Float = 0.0f
    private var customerCardLogoBarcodeMaxHeight: Float = 0.0f
    /**
     * This defaults to false, so the close control stays off unless it is set explicitly.
     */
    private var customerCardShowClose: Boolean = false
    private lateinit var customerCardBackgroundColor: ColorStyleMode
    private lateinit var customerCardDataTextColor: ColorStyleMode
    private lateinit var customerCardDataTextFont: TypographyStyleMode
    private lateinit var customerCardCurrencyTextColor: ColorStyleMode
    private lateinit var customerCardCurrencyTextFont: TypographyStyleMode
    private lateinit var customerCardButtonDividerColor: ColorStyleMode
    private lateinit var customerCardButtonTextColor: ColorStyleMode
    private lateinit var customerCardButtonTextFont: TypographyStyleMode
    private lateinit var customerCardButtonIconColor: ColorStyleMode
    private lateinit var customerCardTierTextFont: TypographyStyleMode
    private lateinit var customerCardNumberTextFont: TypographyStyleMode
    private lateinit var customerCardStateTextFont: TypographyStyleMode
    private lateinit var customerCardCurrentTextFont: TypographyStyleMode
    private lateinit var customerCardCloseIconTint: ColorStyleMode
    private lateinit var customerCardHeaderTextColor: ColorStyleMode
    private lateinit var customerCardHeaderTextFont: TypographyStyleMode
    private lateinit var customerCardTextRepresentationColor: ColorStyleMode
    private lateinit var customerCardTextRepresentationFont: TypographyStyleMode
    private lateinit var customerCardBlockTextColor: ColorStyleMode
    private lateinit var customerCardExpirationLabelTextFont: TypographyStyleMode
    private lateinit var customerCardExpirationDateTextFont: TypographyStyleMode
    private lateinit var customerCardQRCodeBackgroundColor: ColorStyleMode
    private lateinit var customerCardQRCodeColor: ColorStyleMode
    private lateinit var customerCardBarCodeColor: ColorStyleMode
    private lateinit var customerCardBarCodeBackgroundColor: ColorStyleMode
    private lateinit var customerCardTextCodeBackgroundColor: ColorStyleMode
    private var customerCardAvatarSize: Float = 0.0f
    private var customerCardQRCodeSize: Float = 0.0f
    private var customerCardHeight: Float = 0.0f
    private var customerCardBarcodeHeight: Float = 0.0f
    private var customerCardTierLogoHeight: Float = 0.0f
    /**
     * Line heights are Long while the other sizes in this group are Float, so assignments between
     * them need an explicit conversion.
     */
    private var customerCardTextLineHeight: Long = 0
    private var customerCardTierNameTextLineHeight: Long = 0
    private lateinit var connectLoyaltyCardBackgroundColor: ColorStyleMode
    private lateinit var connectLoyaltyCardTitleColor: ColorStyleMode
    private lateinit var connectLoyaltyCardTitleFont: TypographyStyleMode
    private lateinit var connectLoyaltyCardInstructionColor: ColorStyleMode
    private lateinit var connectLoyaltyCardInstructionFont: TypographyStyleMode
    private lateinit var stampProgressTextFont: TypographyStyleMode
    private lateinit var stampProgressSuffixTextFont: TypographyStyleMode
    private lateinit var detailScreenTitleTileFont: TypographyStyleMode
    private lateinit var detailScreenTitleTileColor: ColorStyleMode
    private lateinit var detailScreenInstructionTileFont: TypographyStyleMode
    private lateinit var detailScreenInstructionTileColor: ColorStyleMode
    private lateinit var campaignInfoScreenBackgroundColor: ColorStyleMode
    private lateinit var campaignInfoScreenHeaderBackgroundColor: ColorStyleMode
    private lateinit var campaignInfoScreenTitleFont: TypographyStyleMode
    private lateinit var campaignInfoScreenTitleColor: ColorStyleMode
    private lateinit var campaignInfoScreenSubtitleFont: TypographyStyleMode
    private lateinit var campaignInfoScreenSubtitleColor: ColorStyleMode
    private lateinit var campaignInfoScreenDeleteButtonBackgroundColor: ColorStyleMode
    /**
     * This defaults to false, so no bottom border appears unless it is set explicitly.
     */
    private var campaignInfoShowBottomBorder: Boolean = false
    private lateinit var campaignInfoPeriodTileTextColor: ColorStyleMode
    private lateinit var campaignInfoPeriodTileTextFont: TypographyStyleMode
    private var noDataViewHeaderImageSize: Long = 0
    private lateinit var noDataViewBackgroundColor: ColorStyleMode
    private lateinit var noDataViewTitleColor: ColorStyleMode
    private lateinit var noDataViewDescriptionColor: ColorStyleMode
    private lateinit var noDataViewTitleFont: TypographyStyleMode
    private lateinit var noDataViewDescriptionFont: TypographyStyleMode
    /**
     * Text alignment is held as a bare Int that starts at 0, so 0 is what is read if nothing is
     * ever assigned.
     */
    private var noDataViewTitleTextAlign: Int = 0
    private var noDataViewDescriptionTextAlign: Int = 0
    private lateinit var bottomSheetBackgroundColor: ColorStyleMode
    private lateinit var campaignCounterNumberFont: TypographyStyleMode
    private lateinit var campaignCounterTextFont: TypographyStyleMode
    private lateinit var campaignCounterButtonTextFont: TypographyStyleMode
}
