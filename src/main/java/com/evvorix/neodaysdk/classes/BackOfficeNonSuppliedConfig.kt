package com.evvorix.neodaysdk.classes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontSize
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.stack.model.StackType

/**
 * Holds style values for the SDK screens: colors, fonts, sizes, opacities and alignments. Every
 * property is private, so only code inside this class can read or change them. Colors are
 * ColorStyleMode pairs of mode and tint rather than raw colors, except stackTransactionIconColor.
 */
class BackOfficeNonSuppliedConfig {
    /**
     * Holds the shared instance and the private list of stack types that are handled as campaigns.
     * Only this class can read that list.
     */
    companion object {
        /**
         * The shared instance must be assigned before anything reads it. Reading it earlier throws
         * UninitializedPropertyAccessException. It is a public var, so a later assignment replaces
         * the config for every reader that goes through instance.
         */
        lateinit var instance: BackOfficeNonSuppliedConfig

        /** Stack types that are handled as campaigns. */
        private val supportedCampaignTypes = listOf(
            StackType.CHALLENGE,
            StackType.GAMIFICATION,
            StackType.LOTTERY,
            StackType.WINACTION,
            StackType.RAFFLE,
            StackType.GAMIFICATION_SCRATCH_CARD,
        )
    }

    /** Whether customer card data fields are shown in all caps. */
    private var customerCardDataFieldsAllCaps: Boolean

    /** Whether the no-active-campaigns view shows its header image. */
    private var noActiveCampaignsShowHeaderImage: Boolean

    /** Size of stack block stamps. */
    private var blockStampSize: Size = Size(100.0f, 100.0f)

    /** Size of campaign type background images. */
    private var campaignTypeBackgroundImageSize: Size = Size(256.0f, 320.0f)

    /** Size of campaign thumbnails. */
    private var thumbnailSize: Size = Size(1920.0f, 1080.0f)

    /** Foreground color for campaigns screen titles. */
    private var campaignsScreenTitleTextColor: ColorStyleMode =
        ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)

    /** Typography rule for campaigns screen titles. */
    private var campaignsScreenTitleTextFont: TypographyStyleMode

    /** Default background color of the campaigns screen. */
    private var campaignScreenBackgroundColorDefault: ColorStyleMode

    /** Background color of the campaigns screen when the list is empty. */
    private var campaignScreenBackgroundColorEmpty: ColorStyleMode

    /** Foreground color for the campaign reward history section headline. */
    private var campaignRewardHistoryTitleColor: ColorStyleMode

    /** Font rule for the campaign reward history section headline. */
    private var campaignRewardHistoryTitleFont: TypographyStyleMode

    /** Background color for campaign reward history rows. */
    private var campaignRewardHistoryItemBackgroundColor: ColorStyleMode

    /** Color for campaign reward history row titles. */
    private var campaignRewardHistoryItemTitleColor: ColorStyleMode

    /** Font for campaign reward history row titles. */
    private var campaignRewardHistoryItemTitleFont: TypographyStyleMode

    /** Color for campaign reward history opened dates. */
    private var campaignRewardHistoryItemDateOpenedColor: ColorStyleMode

    /** Font for campaign reward history opened dates. */
    private var campaignRewardHistoryItemDateOpenedFont: TypographyStyleMode

    /** Border width for claimable campaign reward history rows. */
    private var campaignRewardHistoryItemClaimableBorderWidth: Float

    /** Border color for claimable campaign reward history rows. */
    private var campaignRewardHistoryItemClaimableBorderColor: ColorStyleMode

    /** Font for campaign reward history claimable tags. */
    private var campaignRewardHistoryItemClaimableTagFont: TypographyStyleMode

    /** Text color for campaign reward history claimable tags. */
    private var campaignRewardHistoryItemClaimableTagTextColor: ColorStyleMode

    /** Background color for campaign reward history claimable tags. */
    private var campaignRewardHistoryItemClaimableTagBackgroundColor: ColorStyleMode

    /** Background color for campaign reward history thumbnail frames. */
    private var campaignRewardHistoryThumbnailBackgroundColor: ColorStyleMode

    /** Background color for back buttons. */
    private var backButtonBackgroundColor: ColorStyleMode

    /** Icon tint for back buttons. */
    private var backButtonTintColor: ColorStyleMode

    /** Title color for alert dialogs. */
    private var alertDialogTitleTextColor: ColorStyleMode

    /** Title font for alert dialogs. */
    private var alertDialogTitleTextFont: TypographyStyleMode

    /** Content color for alert dialogs. */
    private var alertDialogContentTextColor: ColorStyleMode

    /** Content font for alert dialogs. */
    private var alertDialogContentTextFont: TypographyStyleMode

    /** Button text color for alert dialogs. */
    private var alertDialogButtonTextColor: ColorStyleMode

    /** Button text font for alert dialogs. */
    private var alertDialogButtonTextFont: TypographyStyleMode

    /** Background color for contained buttons. */
    private var containedButtonBackgroundColor: ColorStyleMode

    /** Background color for disabled contained buttons. */
    private var containedButtonDisabledBackgroundColor: ColorStyleMode

    /** Text color for contained buttons. */
    private var containedButtonTextColor: ColorStyleMode

    /** Text color for disabled contained buttons. */
    private var containedButtonDisabledTextColor: ColorStyleMode

    /** Text font for contained buttons. */
    private var containedButtonTextFont: TypographyStyleMode

    /** Border color for bordered buttons in the idle state. */
    private var borderedButtonIdleBorderColor: ColorStyleMode

    /** Border color for disabled bordered buttons. */
    private var borderedButtonDisabledBorderColor: ColorStyleMode

    /** Text color for bordered buttons in the idle state. */
    private var borderedButtonIdleTextColor: ColorStyleMode

    /** Text color for disabled bordered buttons. */
    private var borderedButtonDisabledTextColor: ColorStyleMode

    /** Text font for bordered buttons. */
    private var borderedButtonTextFont: TypographyStyleMode

    /** Background color for form fields. */
    private var fieldBackgroundColor: ColorStyleMode

    /** Label color for form text fields. */
    private var fieldLabelColor: ColorStyleMode

    /** Label font for form text fields. */
    private var fieldLabelFont: TypographyStyleMode

    /** Typed value font for form text fields. */
    private var fieldValueFont: TypographyStyleMode

    /** Typed value color for form text fields. */
    private var fieldValueColor: ColorStyleMode

    /** Placeholder font for form text fields. */
    private var fieldPlaceholderFont: TypographyStyleMode

    /** Placeholder color for form text fields. */
    private var fieldPlaceholderColor: ColorStyleMode

    /** Tint color applied to field icons. */
    private var fieldIconTintColor: ColorStyleMode

    /** Border color for focused form fields. */
    private var fieldFocusedBorderColor: ColorStyleMode

    /** Border color for unfocused form fields. */
    private var fieldUnfocusedBorderColor: ColorStyleMode

    /** Border color for form fields in the error state. */
    private var fieldErrorBorderColor: ColorStyleMode

    /** Error message color for form validation failures. */
    private var fieldErrorMessageColor: ColorStyleMode

    /** Error message font for form validation failures. */
    private var fieldErrorMessageFont: TypographyStyleMode

    /** Background color for field popups. */
    private var fieldPopupBackgroundColor: ColorStyleMode

    /** Tint color for trailing icons in dropdown fields. */
    private var dropdownFieldTrailingIconTintColor: ColorStyleMode

    /** Font for code field values. */
    private var codeFieldValueFont: TypographyStyleMode

    /** Text color for code field values. */
    private var codeFieldValueColor: ColorStyleMode

    /** Idle border color for code field cells. */
    private var codeFieldBorderColorIdle: ColorStyleMode

    /** Focused border color for code field cells. */
    private var codeFieldBorderColorFocused: ColorStyleMode

    /** Background color for the shared success confirmation view. */
    private var successConfirmationViewBackgroundColor: ColorStyleMode

    /** Foreground color for the shared success confirmation view. */
    private var successConfirmationViewTextColor: ColorStyleMode

    /** Text style for the shared success confirmation view. */
    private var successConfirmationViewTextStyle: TypographyStyleMode

    /** Lottery draw prize section title color. */
    private var lotteryDrawPrizeTitleColor: ColorStyleMode

    /** Lottery draw prize section title font. */
    private var lotteryDrawPrizeTitleFont: TypographyStyleMode

    /** Lottery draw prize text color. */
    private var lotteryDrawPrizeTextColor: ColorStyleMode

    /** Lottery draw prize text font. */
    private var lotteryDrawPrizeTextFont: TypographyStyleMode

    /** Background color for lottery ticket cards. */
    private var lotteryTicketsBlockContentBackgroundColor: ColorStyleMode

    /** Border color for lottery ticket cards. */
    private var lotteryTicketsBlockContentTicketBorderColor: ColorStyleMode

    /** Text color for lottery ticket cards. */
    private var lotteryTicketsBlockContentTicketTextColor: ColorStyleMode

    /** Text font for lottery ticket cards. */
    private var lotteryTicketsBlockContentTicketTextFont: TypographyStyleMode

    /** Tint color for lottery ticket card icons. */
    private var lotteryTicketsBlockContentTicketIconTint: ColorStyleMode

    /** Lottery entries section header color. */
    private var lotteryEntriesHeaderColor: ColorStyleMode

    /** Lottery entries section header font. */
    private var lotteryEntriesHeaderFont: TypographyStyleMode

    /** Title text color for the MG scanner screen. */
    private var mgScannerScreenTitleTextColor: ColorStyleMode

    /** Title text font for the MG scanner screen. */
    private var mgScannerScreenTitleTextFont: TypographyStyleMode

    /** Title text alignment for the MG scanner screen. */
    private var mgScannerScreenTitleTextAlign: Int

    /** Instruction text color for the MG scanner screen. */
    private var mgScannerScreenInstructionTextColor: ColorStyleMode

    /** Instruction text font for the MG scanner screen. */
    private var mgScannerScreenInstructionTextFont: TypographyStyleMode

    /** Instruction text alignment for the MG scanner screen. */
    private var mgScannerScreenInstructionTextAlign: Int

    /** Overlay color for the MG scanner screen. */
    private var mgScannerScreenOverlayColor: ColorStyleMode

    /** Overlay opacity for the MG scanner screen. */
    private var mgScannerScreenOverlayOpacity: Float

    /** Crosshair color for the MG scanner screen. */
    private var mgScannerScreenCrosshairColor: ColorStyleMode

    /** Torch-light button color on the MG scanner screen in the active state. */
    private var mgScannerScreenTorchLightButtonActiveColor: ColorStyleMode

    /** Torch-light button color on the MG scanner screen in the idle state. */
    private var mgScannerScreenTorchLightButtonIdleColor: ColorStyleMode

    /**
     * Icon for the torch-light button on the MG scanner screen in the active state, held as an
     * Int. It pairs with mgScannerScreenTorchLightButtonActiveColor.
     */
    private var mgScannerScreenTorchLightButtonActiveIcon: Int

    /**
     * Icon for the torch-light button on the MG scanner screen in the idle state, held as an Int.
     * It pairs with mgScannerScreenTorchLightButtonIdleColor.
     */
    private var mgScannerScreenTorchLightButtonIdleIcon: Int

    /** Background color for the MG scanner screen mode button group. */
    private var mgScannerScreenModeButtonGroupBackgroundColor: ColorStyleMode

    /** Background opacity for the MG scanner screen mode button group. */
    private var mgScannerScreenModeButtonGroupBackgroundOpacity: Float

    /** Background color for the active MG scanner screen mode button. */
    private var mgScannerScreenModeButtonActiveBackgroundColor: ColorStyleMode

    /** Text color for the active MG scanner screen mode button. */
    private var mgScannerScreenModeButtonActiveTextColor: ColorStyleMode

    /** Text font for the active MG scanner screen mode button. */
    private var mgScannerScreenModeButtonActiveTextFont: TypographyStyleMode

    /** Text color for idle MG scanner screen mode buttons. */
    private var mgScannerScreenModeButtonIdleTextColor: ColorStyleMode

    /** Text font for idle MG scanner screen mode buttons. */
    private var mgScannerScreenModeButtonIdleTextFont: TypographyStyleMode

    /** Background color for the manual mode of the MG scanner screen. */
    private var mgScannerScreenManualModeBackgroundColor: ColorStyleMode

    /** Overlay background color for the manual mode of the MG scanner screen. */
    private var mgScannerScreenManualModeOverlayBackgroundColor: ColorStyleMode

    /** Overlay background opacity for the manual mode of the MG scanner screen. */
    private var mgScannerScreenManualModeOverlayBackgroundOpacity: Float

    /** Background color for the field container in the MG scanner screen manual mode. */
    private var mgScannerScreenManualModeFieldContainerBackgroundColor: ColorStyleMode

    /** Background color for the confirm button in the MG scanner screen manual mode. */
    private var mgScannerScreenManualModeConfirmButtonBackgroundColor: ColorStyleMode

    /** Tint color for the confirm button in the MG scanner screen manual mode. */
    private var mgScannerScreenManualModeConfirmButtonTintColor: ColorStyleMode

    /**
     * Icon for the confirm button in the MG scanner screen manual mode, held as an Int. It is
     * tinted by mgScannerScreenManualModeConfirmButtonTintColor.
     */
    private var mgScannerScreenManualModeConfirmButtonIcon: Int

    /** Size of the not-logged-in view header image. */
    private var notLoggedInViewHeaderImageSize: Long

    /** Padding around the not-logged-in view header image. */
    private var notLoggedInViewHeaderImagePadding: Float

    /** Elevation for the not-logged-in view. */
    private var notLoggedInViewElevation: Float

    /** Background color for the not-logged-in view. */
    private var notLoggedInViewBackgroundColor: ColorStyleMode

    /** Title text color for the not-logged-in view. */
    private var notLoggedInViewTitleTextColor: ColorStyleMode

    /** Instruction text color for the not-logged-in view. */
    private var notLoggedInViewInstructionTextColor: ColorStyleMode

    /** Title text font for the not-logged-in view. */
    private var notLoggedInViewTitleTextFont: TypographyStyleMode

    /** Instruction text font for the not-logged-in view. */
    private var notLoggedInViewInstructionTextFont: TypographyStyleMode

    /** Title text alignment for the not-logged-in view. */
    private var notLoggedInViewTitleTextAlignment: Int

    /** Instruction text alignment for the not-logged-in view. */
    private var notLoggedInViewInstructionTextAlignment: Int

    /** Contained button background color for the not-logged-in view. */
    private var notLoggedInViewContainedButtonBackgroundColor: ColorStyleMode

    /** Contained button text color for the not-logged-in view. */
    private var notLoggedInViewContainedButtonTextColor: ColorStyleMode

    /** Contained button text font for the not-logged-in view. */
    private var notLoggedInViewContainedButtonTextFont: TypographyStyleMode

    /** App version text color for the not-logged-in view. */
    private var notLoggedInViewAppVersionTextColor: ColorStyleMode

    /** App version text font for the not-logged-in view. */
    private var notLoggedInViewAppVersionTextFont: TypographyStyleMode

    /** Background color for the non-200 response card. */
    private var non200ResponseScreenCardBackgroundColor: ColorStyleMode

    /** Title text color for the non-200 response card. */
    private var non200ResponseScreenCardTitleTextColor: ColorStyleMode

    /** Title text font for the non-200 response card. */
    private var non200ResponseScreenCardTitleTextFont: TypographyStyleMode

    /** Title text alignment for the non-200 response card. */
    private var non200ResponseScreenCardTitleTextAlignment: Int

    /** Description text color for the non-200 response card. */
    private var non200ResponseScreenCardDescriptionTextColor: ColorStyleMode

    /** Description text font for the non-200 response card. */
    private var non200ResponseScreenCardDescriptionTextFont: TypographyStyleMode

    /** Description text alignment for the non-200 response card. */
    private var non200ResponseScreenCardDescriptionTextAlign: Int

    /** Background color for the contained button on the non-200 response screen. */
    private var non200ResponseScreenContainedButtonBackgroundColor: ColorStyleMode

    /** Text color for the contained button on the non-200 response screen. */
    private var non200ResponseScreenContainedButtonTexColor: ColorStyleMode

    /** Text font for the contained button on the non-200 response screen. */
    private var non200ResponseScreenContainedButtonTextFont: TypographyStyleMode

    /** Coupons screen title color. */
    private var couponsScreenTitleTextColor: ColorStyleMode

    /** Coupons screen title font. */
    private var couponsScreenTitleTextFont: TypographyStyleMode

    /** Default background color of the coupons screen. */
    private var couponsScreenBackgroundColorDefault: ColorStyleMode

    /** Background color of the coupons screen when the user is not logged in. */
    private var couponsScreenBackgroundColorNotLoggedIn: ColorStyleMode

    /** Background color of the coupons screen when the list is empty. */
    private var couponsScreenBackgroundColorEmpty: ColorStyleMode

    /** Background color for the coupon delete button. */
    private var couponDeleteButtonBackgroundColor: ColorStyleMode

    /** Icon tint for the coupon delete button. */
    private var couponDeleteButtonTintColor: ColorStyleMode

    /**
     * Background color for snackbars.
     */
    private var snackbarBackgroundColor: ColorStyleMode

    /**
     * Content text color for snackbars.
     */
    private var snackbarContentTextColor: ColorStyleMode

    /**
     * Content text font for snackbars.
     */
    private var snackbarContentTextFont: TypographyStyleMode

    /**
     * Action text color for snackbars.
     */
    private var snackbarActionTextColor: ColorStyleMode

    /**
     * Action text font for snackbars.
     */
    private var snackbarActionTextFont: TypographyStyleMode

    /** Background color for coupon overview items. */
    private var couponOverviewItemBackgroundColor: ColorStyleMode

    /** Background color for the delete action in coupon overview items. */
    private var couponOverviewItemDeleteBackgroundColor: ColorStyleMode

    /** Icon tint for the delete action in coupon overview items. */
    private var couponOverviewItemDeleteTintColor: ColorStyleMode

    /** Title color for coupon overview items. */
    private var couponOverviewItemTitleColor: ColorStyleMode

    /** Title font for coupon overview items. */
    private var couponOverviewItemTitleFont: TypographyStyleMode

    /** Whether the coupons overview empty state should show its title text. */
    private var couponOverviewEmptyShowTitle: Boolean

    /** Background color for the coupons overview empty state card. */
    private var couponsOverviewEmptyCardBackgroundColor: ColorStyleMode

    /** Title text color for the coupons overview empty state card. */
    private var couponsOverviewEmptyCardTitleTextColor: ColorStyleMode

    /** Title text font for the coupons overview empty state card. */
    private var couponsOverviewEmptyCardTitleTextFont: TypographyStyleMode

    /** Title text alignment for the coupons overview empty state card. */
    private var couponsOverviewEmptyCardTitleTextAlignment: Int

    /** Description text color for the coupons overview empty state card. */
    private var couponsOverviewEmptyCardDescriptionTextColor: ColorStyleMode

    /** Description text font for the coupons overview empty state card. */
    private var couponsOverviewEmptyCardDescriptionTextFont: TypographyStyleMode

    /** Description text alignment for the coupons overview empty state card. */
    private var couponsOverviewEmptyCardDescriptionTextAlign: Int

    /** Coupon detail screen background color. */
    private var couponDetailScreenBackgroundColor: ColorStyleMode

    /** Coupon detail date-time color. */
    private var couponDetailScreenDateTimeColor: ColorStyleMode

    /** Coupon detail used-state color. */
    private var couponDetailScreenUsedStateColor: ColorStyleMode

    /** Coupon detail expired-state color. */
    private var couponDetailScreenExpiredStateColor: ColorStyleMode

    /** Coupon detail date-time font. */
    private var couponDetailScreenDateTimeFont: TypographyStyleMode

    /** Coupon detail title color. */
    private var couponDetailScreenTitleColor: ColorStyleMode

    /** Coupon detail title font. */
    private var couponDetailScreenTitleFont: TypographyStyleMode

    /** Coupon detail description title color. */
    private var couponDetailScreenDescriptionTitleColor: ColorStyleMode

    /** Coupon detail description title font. */
    private var couponDetailScreenDescriptionTitleFont: TypographyStyleMode

    /** Coupon detail description color. */
    private var couponDetailScreenDescriptionColor: ColorStyleMode

    /** Coupon detail description font. */
    private var couponDetailScreenDescriptionFont: TypographyStyleMode

    /**
     * Upper bound on the logo size in the QR code ticket display on the coupon detail screen. Held
     * as a Long, like the other image sizes here, not as a Size.
     */
    private var couponDetailScreenTicketDisplayQRCodeLogoMaxSize: Long

    /**
     * Upper bound on the logo size in the string-code ticket display on the coupon detail screen.
     * Held as a Long, as for the QR code logo.
     */
    private var couponDetailScreenTicketDisplayStringCodeLogoMaxSize: Long

    /** Background color of the new badge on coupon slips. */
    private var couponSlipNewBadgeBackgroundColor: ColorStyleMode

    /** Text color of the new badge on coupon slips. */
    private var couponSlipNewBadgeTextColor: ColorStyleMode

    /** Text font of the new badge on coupon slips. */
    private var couponSlipNewBadgeTextFont: TypographyStyleMode

    /**
     * Background color for the instruction area in the link-code ticket display module.
     */
    private var ticketDisplayLinkCodeViewInstructionBackgroundColor: ColorStyleMode

    /**
     * Text color for the instruction in the link-code ticket display module.
     */
    private var ticketDisplayLinkCodeViewInstructionTextColor: ColorStyleMode

    /**
     * Text font for the instruction in the link-code ticket display module.
     */
    private var ticketDisplayLinkCodeViewInstructionTextFont: TypographyStyleMode

    /**
     * First of the two animation colors in the link-code ticket display module. It pairs with
     * ticketDisplayLinkCodeViewAnimationColorB.
     */
    private var ticketDisplayLinkCodeViewAnimationColorA: ColorStyleMode

    /**
     * Second of the two animation colors in the link-code ticket display module.
     */
    private var ticketDisplayLinkCodeViewAnimationColorB: ColorStyleMode

    /** Color for the timer title in the link-code ticket display module. */
    private var ticketDisplayLinkCodeViewTimerTitleTextColor: ColorStyleMode

    /** Font for the timer title in the link-code ticket display module. */
    private var ticketDisplayLinkCodeViewTimerTitleTextFont: TypographyStyleMode

    /** Color for the timer text in the link-code ticket display module. */
    private var ticketDisplayLinkCodeViewTimerTextColor: ColorStyleMode

    /** Font for the timer text in the link-code ticket display module. */
    private var ticketDisplayLinkCodeViewTimerTextFont: TypographyStyleMode

    /** Color for the link-code ticket display module code text. */
    private var ticketDisplayLinkCodeViewCodeTextColor: ColorStyleMode

    /** Font for the link-code ticket display module code text. */
    private var ticketDisplayLinkCodeViewCodeTextFont: TypographyStyleMode

    /**
     * Background color for the instruction area in the barcode ticket display module.
     */
    private var ticketDisplayBarCodeViewInstructionBackgroundColor: ColorStyleMode

    /**
     * Text color for the instruction in the barcode ticket display module.
     */
    private var ticketDisplayBarCodeViewInstructionTextColor: ColorStyleMode

    /**
     * Text font for the instruction in the barcode ticket display module.
     */
    private var ticketDisplayBarCodeViewInstructionTextFont: TypographyStyleMode

    /**
     * First of the two animation colors in the barcode ticket display module. It pairs with
     * ticketDisplayBarCodeViewAnimationColorB.
     */
    private var ticketDisplayBarCodeViewAnimationColorA: ColorStyleMode

    /**
     * Second of the two animation colors in the barcode ticket display module.
     */
    private var ticketDisplayBarCodeViewAnimationColorB: ColorStyleMode

    /** Color for the timer title in the barcode ticket display module. */
    private var ticketDisplayBarCodeViewTimerTitleTextColor: ColorStyleMode

    /** Font for the timer title in the barcode ticket display module. */
    private var ticketDisplayBarCodeViewTimerTitleTextFont: TypographyStyleMode

    /** Color for the timer text in the barcode ticket display module. */
    private var ticketDisplayBarCodeViewTimerTextColor: ColorStyleMode

    /** Font for the timer text in the barcode ticket display module. */
    private var ticketDisplayBarCodeViewTimerTextFont: TypographyStyleMode

    /** Background color for the barcode container in the barcode ticket display module. */
    private var ticketDisplayBarCodeViewBarcodeBackgroundColor: ColorStyleMode

    /**
     * Color for the white parts of the barcode in the barcode ticket display module.
     */
    private var ticketDisplayBarCodeViewBarcodeWhiteColor: ColorStyleMode

    /**
     * Color for the black parts of the barcode in the barcode ticket display module.
     */
    private var ticketDisplayBarCodeViewBarcodeBlackColor: ColorStyleMode

    /**
     * Background color for the instruction area in the date-text ticket display module.
     */
    private var ticketDisplayDateTextViewInstructionBackgroundColor: ColorStyleMode

    /**
     * Text color for the instruction in the date-text ticket display module.
     */
    private var ticketDisplayDateTextViewInstructionTextColor: ColorStyleMode

    /**
     * Text font for the instruction in the date-text ticket display module.
     */
    private var ticketDisplayDateTextViewInstructionTextFont: TypographyStyleMode

    /**
     * Text color for the description in the date-text ticket display module.
     */
    private var ticketDisplayDateTextViewDescriptionTextColor: ColorStyleMode

    /**
     * Text font for the description in the date-text ticket display module.
     */
    private var ticketDisplayDateTextViewDescriptionTextFont: TypographyStyleMode

    /**
     * Color for the expiration in the date-text ticket display module. It pairs with
     * ticketDisplayDateTextViewExpirationTextFont.
     */
    private var ticketDisplayDateTextViewExpirationtColor: ColorStyleMode

    /**
     * Text font for the expiration in the date-text ticket display module.
     */
    private var ticketDisplayDateTextViewExpirationTextFont: TypographyStyleMode

    /**
     * First of the two animation colors in the date ticket display module. It pairs with
     * ticketDisplayDateViewAnimationColorB.
     */
    private var ticketDisplayDateViewAnimationColorA: ColorStyleMode

    /**
     * Second of the two animation colors in the date ticket display module.
     */
    private var ticketDisplayDateViewAnimationColorB: ColorStyleMode

    /**
     * Text font for the instruction in the QR code ticket display module.
     */
    private var ticketDisplayQrCodeViewInstructionTextFont: TypographyStyleMode

    /**
     * Text font for the title in the QR code ticket display module.
     */
    private var ticketDisplayQrCodeViewTitleTextFont: TypographyStyleMode

    /**
     * Text font for the code in the QR code ticket display module.
     */
    private var ticketDisplayQrCodeViewCodeTextFont: TypographyStyleMode

    /**
     * Text font for the timer in the QR code ticket display module.
     */
    private var ticketDisplayQrCodeViewTimerTextFont: TypographyStyleMode

    /**
     * Background color for the QR code container in the QR code ticket display module.
     */
    private var ticketDisplayQrCodeViewQrCodeContainerBackgroundColor: ColorStyleMode

    /**
     * Color for the white parts of the QR code in the QR code ticket display module.
     */
    private var ticketDisplayQrCodeViewQrCodeWhiteColor: ColorStyleMode

    /**
     * Color for the black parts of the QR code in the QR code ticket display module.
     */
    private var ticketDisplayQrCodeViewQrCodeBlackColor: ColorStyleMode

    /**
     * Text font for the instruction in the string-code ticket display module.
     */
    private var ticketDisplayStringCodeViewInstructionTextFont: TypographyStyleMode

    /**
     * Text font for the title in the string-code ticket display module.
     */
    private var ticketDisplayStringCodeViewTitleTextFont: TypographyStyleMode

    /**
     * Text font for the code in the string-code ticket display module.
     */
    private var ticketDisplayStringCodeViewCodeTextFont: TypographyStyleMode

    /**
     * Text font for the timer in the string-code ticket display module.
     */
    private var ticketDisplayStringCodeViewTimerTextFont: TypographyStyleMode

    /**
     * Text color for the instruction in the text ticket display module.
     */
    private var ticketDisplayTextViewInstructionTextColor: ColorStyleMode

    /**
     * Text font for the instruction in the text ticket display module.
     */
    private var ticketDisplayTextViewInstructionTextFont: TypographyStyleMode

    /**
     * Background color for the instruction area in the text ticket display module.
     */
    private var ticketDisplayTextViewInstructionBackgroundColor: ColorStyleMode

    /**
     * First of the two animation colors in the text ticket display module. It pairs with
     * ticketDisplayTextViewAnimationColorB.
     */
    private var ticketDisplayTextViewAnimationColorA: ColorStyleMode

    /**
     * Second of the two animation colors in the text ticket display module.
     */
    private var ticketDisplayTextViewAnimationColorB: ColorStyleMode

    /**
     * Text color for the description in the text ticket display module.
     */
    private var ticketDisplayTextViewDescriptionTextColor: ColorStyleMode

    /**
     * Text font for the description in the text ticket display module.
     */
    private var ticketDisplayTextViewDescriptionTextFont: TypographyStyleMode

    /**
     * Text color for the string code in the text ticket display module.
     */
    private var ticketDisplayTextViewStringCodeTextColor: ColorStyleMode

    /**
     * Text font for the string code in the text ticket display module.
     */
    private var ticketDisplayTextViewStringCodeTextFont: TypographyStyleMode

    /**
     * Background color for the string code in the text ticket display module.
     */
    private var ticketDisplayTextViewStringCodeBackgroundColor: ColorStyleMode

    /**
     * Text font for the date next to the string code in the text ticket display module.
     */
    private var ticketDisplayTextViewStringCodeDateTextFont: TypographyStyleMode

    /**
     * Text color for the timer next to the string code in the text ticket display module.
     */
    private var ticketDisplayTextViewStringCodeTimerTextColor: ColorStyleMode

    /**
     * Text font for the timer next to the string code in the text ticket display module.
     */
    private var ticketDisplayTextViewStringCodeTimerTextFont: TypographyStyleMode

    /**
     * Font sizing set for typography, held as a TypographyFontSize rather than a per-element
     * TypographyStyleMode.
     */
    private var typographyFontSizing: TypographyFontSize

    /** Detail screen title color. */
    private var detailScreenTitleColor: ColorStyleMode

    /** Detail screen title font. */
    private var detailScreenTitleFont: TypographyStyleMode

    /** Detail screen instruction color. */
    private var detailScreenInstructionColor: ColorStyleMode

    /** Detail screen period color. */
    private var detailScreenPeriodColor: ColorStyleMode

    /** Detail screen instruction font. */
    private var detailScreenInstructionFont: TypographyStyleMode

    /** Detail screen period font. */
    private var detailScreenPeriodFont: TypographyStyleMode

    /** Detail screen background color. */
    private var detailScreenBackgroundColor: ColorStyleMode

    /** Background color for the blocks section. */
    private var blocksSectionBackgroundColor: ColorStyleMode

    /** Text color for the earned amount in the blocks section. */
    private var blocksSectionEarnedTextColor: ColorStyleMode

    /** Font for the earned amount in the blocks section. */
    private var blocksSectionEarnedTextFont: TypographyStyleMode

    /** Font for the earned amount suffix in the blocks section. */
    private var blocksSectionEarnedSuffixTextFont: TypographyStyleMode

    /** Detail screen section title color. */
    private var detailScreenSectionTitleColor: ColorStyleMode

    /** Detail screen section title font. */
    private var detailScreenSectionTitleFont: TypographyStyleMode

    /** Detail screen section content color. */
    private var detailScreenContentColor: ColorStyleMode

    /** Detail screen section content font. */
    private var detailScreenContentFont: TypographyStyleMode

    /** Background color for the login-to-participate view. */
    private var loginToParticipateBackgroundColor: ColorStyleMode

    /** Bottom border color of the detail screen sections. */
    private var campaignDetailScreenSectionBottomBorderColor: ColorStyleMode

    /** Bottom border weight of the detail screen sections. */
    private var campaignDetailScreenSectionBottomBorderWeight: Float

    /** Color for campaign period range label. */
    private var detailScreenCampaignPeriodTextColor: ColorStyleMode

    /** Font for campaign period range label. */
    private var detailScreenCampaignPeriodTextFont: TypographyStyleMode

    /** Font for campaign period static label. */
    private var detailScreenCampaignPeriodLabelTextFont: TypographyStyleMode

    /** Color for campaign period static label. */
    private var detailScreenCampaignPeriodLabelTextColor: ColorStyleMode

    /** Font for detail screen read more links. */
    private var detailScreenTCReadMoreLinkTextFont: TypographyStyleMode

    /** Color for detail screen read more links. */
    private var detailScreenTCReadMoreLinkTextColor: ColorStyleMode

    /** Title font for overview cards. */
    private var overviewItemTitleFont: TypographyStyleMode

    /** Title color for overview cards. */
    private var overviewItemTitleColor: ColorStyleMode

    /** Instruction font for overview cards. */
    private var overviewItemInstructionFont: TypographyStyleMode

    /** Instruction color for overview cards. */
    private var overviewItemInstructionColor: ColorStyleMode

    /** Period font for overview cards. */
    private var overviewItemPeriodFont: TypographyStyleMode

    /** Period color for overview cards. */
    private var overviewItemPeriodColor: ColorStyleMode

    /** Font for the stamps collected text on overview cards. */
    private var overviewItemStampsCollectedTextFont: TypographyStyleMode

    /** Color for the stamps collected text on overview cards. */
    private var overviewItemStampsCollectedTextColor: ColorStyleMode

    /** Background color of the claim view. */
    private var overviewItemClaimViewBackgroundColor: ColorStyleMode

    /** Background color of the claim button. */
    private var overviewItemClaimButtonBackgroundColor: ColorStyleMode

    /** Text color of the claim button. */
    private var overviewItemClaimButtonTextColor: ColorStyleMode

    /** Text font of the claim button. */
    private var overviewItemClaimButtonTextFont: TypographyStyleMode

    /** Background color of overview cards. */
    private var overviewItemBackgroundColor: ColorStyleMode

    /** Background color of the delete view. */
    private var overviewItemDeleteViewBackgroundColor: ColorStyleMode

    /** Background color of the delete button. */
    private var overviewItemDeleteButtonBackgroundColor: ColorStyleMode

    /** Text color of the delete button. */
    private var overviewItemDeleteButtonTextColor: ColorStyleMode

    /** Text font of the delete button. */
    private var overviewItemDeleteButtonTextFont: TypographyStyleMode

    /** Shape of the overview claim button. */
    private var overviewItemClaimButtonShape: Shape

    /** Shape of the overview delete button. */
    private var overviewItemDeleteButtonShape: Shape

    /**
     * Background color for the stack transaction section.
     */
    private var stackTransactionBackgroundColor: ColorStyleMode

    /**
     * Header text color for the stack transaction section.
     */
    private var stackTransactionHeaderTextColor: ColorStyleMode

    /**
     * Header text font for the stack transaction section.
     */
    private var stackTransactionHeaderTextFont: TypographyStyleMode

    /**
     * Background color for stack transaction rows.
     */
    private var stackTransactionItemBackgroundColor: ColorStyleMode

    /**
     * Icon color for stack transaction rows in the consumed state.
     */
    private var stackTransactionConsumedStateIconColor: ColorStyleMode

    /**
     * Icon color for stack transaction rows in the non-consumed state.
     */
    private var stackTransactionNonConsumedStateIconColor: ColorStyleMode

    /**
     * Value text color for stack transaction rows.
     */
    private var stackTransactionValueTextColor: ColorStyleMode

    /**
     * Value text font for stack transaction rows.
     */
    private var stackTransactionValueTextFont: TypographyStyleMode

    /**
     * Reason text color for stack transaction rows.
     */
    private var stackTransactionReasonTextColor: ColorStyleMode

    /**
     * Reason text font for stack transaction rows.
     */
    private var stackTransactionReasonTextFont: TypographyStyleMode

    /**
     * Date text color for stack transaction rows.
     */
    private var stackTransactionDateTextColor: ColorStyleMode

    /**
     * Date text font for stack transaction rows.
     */
    private var stackTransactionDateTextFont: TypographyStyleMode

    /**
     * Legend text color for the stack transaction section.
     */
    private var stackTransactionLegendTextColor: ColorStyleMode

    /**
     * Legend text font for the stack transaction section.
     */
    private var stackTransactionLegendTextFont: TypographyStyleMode

    /**
     * Icon color for stack transaction rows, held as a raw Long. The other stack transaction
     * colors are ColorStyleMode values, so this one takes no mode or tint.
     */
    private var stackTransactionIconColor: Long

    /** Currency purchase title color. */
    private var stackCurrencyPurchaseTitleTextColor: ColorStyleMode

    /** Currency purchase title font. */
    private var stackCurrencyPurchaseTitleTextFont: TypographyStyleMode

    /** Border color for currency purchase. */
    private var stackCurrencyPurchaseBorderColor: ColorStyleMode

    /** Field background color for currency purchase. */
    private var stackCurrencyPurchaseFieldBackgroundColor: ColorStyleMode

    /** Content text color for currency purchase. */
    private var stackCurrencyPurchaseContentTextColor: ColorStyleMode

    /** Content text font for currency purchase. */
    private var stackCurrencyPurchaseContentTextFont: TypographyStyleMode

    /** Value text font for currency purchase. */
    private var stackCurrencyPurchaseValueTextFont: TypographyStyleMode

    /** Close button background color for currency purchase. */
    private var stackCurrencyPurchaseCloseButtonBackgroundColor: ColorStyleMode

    /** Contained button background color for currency purchase. */
    private var stackCurrencyPurchaseContainedButtonBackgroundColor: ColorStyleMode

    /** Size of the no-active-campaigns header image. */
    private var noActiveCampaignsHeaderImageSize: Long

    /** Background color for the no-active-campaigns card. */
    private var noActiveCampaignsBackgroundColor: ColorStyleMode

    /** Title text color for the no-active-campaigns card. */
    private var noActiveCampaignsTitleColor: ColorStyleMode

    /** Description text color for the no-active-campaigns card. */
    private var noActiveCampaignsDescriptionColor: ColorStyleMode

    /** Title text font for the no-active-campaigns card. */
    private var noActiveCampaignsTitleFont: TypographyStyleMode

    /** Description text font for the no-active-campaigns card. */
    private var noActiveCampaignsDescriptionFont: TypographyStyleMode

    /** Title text alignment for the no-active-campaigns card. */
    private var noActiveCampaignsTitleTextAlign: Int

    /** Description text alignment for the no-active-campaigns card. */
    private var noActiveCampaignsDescriptionTextAlign: Int

    /** Elevation for the no-active-campaigns card. */
    private var noActiveCampaignsElevation: Float

    /** Title color for T&C sections. */
    private var termsTitleColor: ColorStyleMode

    /** Title font for T&C sections. */
    private var termsTitleFont: TypographyStyleMode

    /** Content text color for T&C sections. */
    private var termsContentTextColor: ColorStyleMode
}
