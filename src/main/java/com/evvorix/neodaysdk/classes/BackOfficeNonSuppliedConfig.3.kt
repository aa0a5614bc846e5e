package com.evvorix.neodaysdk.classes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.buttonShape
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontSize
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

/**
 * Holds mutable style defaults, one property per screen element. siteStyle and preferredDateFormat
 * are plain constructor parameters, not properties, so the class keeps no reference to them. Every
 * value derived from them is computed once, while the initializers run in declaration order, and
 * reassigning a property later changes only that property. The constructor is private, so
 * instances can only be created from code inside this class. From the Campaign Detail Screen group
 * onward, the ColorStyleMode, TypographyStyleMode and Shape properties are nullable, so code
 * reading them has to handle null. The groups above them are non-null. typographyFontSizing lists
 * eight sizes from largest to smallest, each about 4/3 of the next: 12 × 4/3 = 16, 16 × 4/3 ≈
 * 21.33, and so on up to 67.34 × 4/3 ≈ 89.8. None of the convertToTypographyStyleMode calls here
 * is passed that value.
 */
class BackOfficeNonSuppliedConfig private constructor(siteStyle: SiteStyle, preferredDateFormat: String) {

    // Campaigns screen

    var campaignsScreenTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignScreenBackgroundColorDefault: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Starts equal to the default background but is its own property, so the empty state can be
     * restyled without touching the default.
     */
    var campaignScreenBackgroundColorEmpty: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)

    // <editor-fold desc=" Campaign History Screen ">

    var campaignRewardHistoryTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignRewardHistoryTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignRewardHistoryItemBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignRewardHistoryItemTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignRewardHistoryItemTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignRewardHistoryItemDateOpenedColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignRewardHistoryItemDateOpenedFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * Inferred as Dp from 2.dp. Only Dp values can be assigned, and the border colour is set
     * separately below.
     */
    var campaignRewardHistoryItemClaimableBorderWidth = 2.dp
    var campaignRewardHistoryItemClaimableBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignRewardHistoryItemClaimableTagFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignRewardHistoryItemClaimableTagTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignRewardHistoryItemClaimableTagBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignRewardHistoryThumbnailBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" General Screen ">

    var backButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var backButtonTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var alertDialogTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var alertDialogTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var alertDialogContentTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var alertDialogContentTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var alertDialogButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var alertDialogButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var containedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var containedButtonDisabledBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHTEST)
    var containedButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var containedButtonDisabledTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    var containedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var borderedButtonIdleBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var borderedButtonDisabledBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHTEST)
    var borderedButtonIdleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var borderedButtonDisabledTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    var borderedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var fieldBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldLabelColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldLabelFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var fieldValueFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var fieldValueColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldPlaceholderFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var fieldPlaceholderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldIconTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldFocusedBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldUnfocusedBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldErrorBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldErrorMessageColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var fieldErrorMessageFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var fieldPopupBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var dropdownFieldTrailingIconTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var codeFieldValueFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var codeFieldValueColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var codeFieldBorderColorIdle: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    var codeFieldBorderColorFocused: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var successConfirmationViewBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GOOD, ColorStyleMode.ColorModeTint.DEFAULT)
    var successConfirmationViewTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var successConfirmationViewTextStyle: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var lotteryDrawPrizeTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryDrawPrizeTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var lotteryDrawPrizeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryDrawPrizeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var lotteryTicketsBlockContentBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryTicketsBlockContentTicketBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryTicketsBlockContentTicketTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryTicketsBlockContentTicketTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var lotteryTicketsBlockContentTicketIconTint: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntriesHeaderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntriesHeaderFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>

    // <editor-fold desc=" Mechanic Scanner Screen ">

    var mgScannerScreenTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var mgScannerScreenTitleTextAlign: TextAlign = TextAlign.Center
    var mgScannerScreenInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var mgScannerScreenInstructionTextAlign: TextAlign = TextAlign.Center
    var mgScannerScreenOverlayColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Given as a fraction of full opacity (0.66, not 66), like the other opacity values in this
     * class. It is stored apart from mgScannerScreenOverlayColor, so changing one leaves the other
     * as it is.
     */
    var mgScannerScreenOverlayOpacity: Float = 0.66f
    var mgScannerScreenCrosshairColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenTorchLightButtonActiveColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenTorchLightButtonIdleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * The type is inferred as Int from the resource id, so the setter accepts any Int. Assign only
     * drawable resource ids.
     */
    var mgScannerScreenTorchLightButtonActiveIcon = R.drawable.ic_flashlight_on
    /**
     * Inferred as Int in the same way as the active icon above. Only drawable resource ids belong
     * here.
     */
    var mgScannerScreenTorchLightButtonIdleIcon = R.drawable.ic_flashlight_off
    var mgScannerScreenModeButtonGroupBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenModeButtonGroupBackgroundOpacity: Float = 0.9f
    var mgScannerScreenModeButtonActiveBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenModeButtonActiveTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenModeButtonActiveTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var mgScannerScreenModeButtonIdleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenModeButtonIdleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var mgScannerScreenManualModeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenManualModeOverlayBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenManualModeOverlayBackgroundOpacity: Float = 0.5f
    var mgScannerScreenManualModeFieldContainerBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenManualModeConfirmButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var mgScannerScreenManualModeConfirmButtonTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Inferred as Int from the drawable resource id, like the torch icons. Only drawable resource
     * ids belong here.
     */
    var mgScannerScreenManualModeConfirmButtonIcon = R.drawable.ic_arrow_forward

    // </editor-fold>

    // <editor-fold desc=" Non Logged In View ">

    var notLoggedInViewHeaderImageSize: DpSize = DpSize(220f.dp, 207f.dp)
    /**
     * Inferred as Dp from 24.dp. Only Dp values can be assigned.
     */
    var notLoggedInViewHeaderImagePadding = 24.dp
    var notLoggedInViewElevation: Dp = 0f.dp
    var notLoggedInViewBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var notLoggedInViewTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var notLoggedInViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var notLoggedInViewTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var notLoggedInViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var notLoggedInViewTitleTextAlignment: TextAlign = TextAlign.Left
    var notLoggedInViewInstructionTextAlignment: TextAlign = TextAlign.Left
    var notLoggedInViewContainedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var notLoggedInViewContainedButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var notLoggedInViewContainedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var notLoggedInViewAppVersionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var notLoggedInViewAppVersionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Non 200 Response View ">

    var non200ResponseScreenCardBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var non200ResponseScreenCardTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var non200ResponseScreenCardTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var non200ResponseScreenCardTitleTextAlignment: TextAlign = TextAlign.Left
    var non200ResponseScreenCardDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var non200ResponseScreenCardDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var non200ResponseScreenCardDescriptionTextAlign: TextAlign = TextAlign.Left
    var non200ResponseScreenContainedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var non200ResponseScreenContainedButtonTexColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var non200ResponseScreenContainedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>

    // <editor-fold desc=" Coupons Screen ">

    var couponsScreenTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponsScreenTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var couponsScreenBackgroundColorDefault: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Default, not-logged-in and empty backgrounds all start from the same value and can each be
     * reassigned independently.
     */
    var couponsScreenBackgroundColorNotLoggedIn: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponsScreenBackgroundColorEmpty: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDeleteButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.TRANSPARENT, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDeleteButtonTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var snackbarBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var snackbarContentTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var snackbarContentTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var snackbarActionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var snackbarActionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Coupons Overview Screen ">

    var couponOverviewItemBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponOverviewItemDeleteBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponOverviewItemDeleteTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponOverviewItemTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponOverviewItemTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var couponOverviewEmptyShowTitle: Boolean = true
    var couponsOverviewEmptyCardBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponsOverviewEmptyCardTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponsOverviewEmptyCardTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var couponsOverviewEmptyCardTitleTextAlignment: TextAlign = TextAlign.Left
    var couponsOverviewEmptyCardDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponsOverviewEmptyCardDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var couponsOverviewEmptyCardDescriptionTextAlign: TextAlign = TextAlign.Left

    // </editor-fold>

    // <editor-fold desc=" Coupon Detail Screen ">

    var couponDetailScreenBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDetailScreenDateTimeColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDetailScreenUsedStateColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDetailScreenExpiredStateColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDetailScreenDateTimeFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var couponDetailScreenTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDetailScreenTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var couponDetailScreenDescriptionTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDetailScreenDescriptionTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var couponDetailScreenDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponDetailScreenDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * DpSize takes width, then height. This is a square bound of 50 × 50, against 27 × 27 for the
     * string-code logo below.
     */
    var couponDetailScreenTicketDisplayQRCodeLogoMaxSize: DpSize = DpSize(50f.dp, 50f.dp)
    var couponDetailScreenTicketDisplayStringCodeLogoMaxSize: DpSize = DpSize(27f.dp, 27f.dp)
    var couponSlipNewBadgeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponSlipNewBadgeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var couponSlipNewBadgeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>

    // <editor-fold desc=" Ticket Display View ">

    var ticketDisplayLinkCodeViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayLinkCodeViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayLinkCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayLinkCodeViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Pairs with ColorA above: the same PRIMARY mode with a DARK tint instead of DEFAULT. The
     * LinkCode, BarCode, DateText and Text ticket views each start from this same pair.
     */
    var ticketDisplayLinkCodeViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    var ticketDisplayLinkCodeViewTimerTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayLinkCodeViewTimerTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayLinkCodeViewTimerTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayLinkCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayLinkCodeViewCodeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayLinkCodeViewCodeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayBarCodeViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayBarCodeViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayBarCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayBarCodeViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayBarCodeViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    var ticketDisplayBarCodeViewTimerTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayBarCodeViewTimerTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayBarCodeViewTimerTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayBarCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayBarCodeViewBarcodeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Starts equal to ticketDisplayBarCodeViewBarcodeBackgroundColor but is kept separate, so the
     * barcode's light modules and its background can differ.
     */
    var ticketDisplayBarCodeViewBarcodeWhiteColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayBarCodeViewBarcodeBlackColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayDateTextViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayDateTextViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayDateTextViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayDateTextViewDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayDateTextViewDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayDateTextViewExpirationtColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayDateTextViewExpirationTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayDateViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayDateViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    var ticketDisplayQrCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayQrCodeViewTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayQrCodeViewCodeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayQrCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayQrCodeViewQrCodeContainerBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayQrCodeViewQrCodeWhiteColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayQrCodeViewQrCodeBlackColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayStringCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayStringCodeViewTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayStringCodeViewCodeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayStringCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayTextViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayTextViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayTextViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayTextViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayTextViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    var ticketDisplayTextViewDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayTextViewDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var ticketDisplayTextViewStringCodeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Built with the TypographyStyleMode constructor rather than through siteStyle, so this font
     * takes no input from the site style passed in. The same holds for the two other direct
     * constructions in this group.
     */
    var ticketDisplayTextViewStringCodeTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.PARAGRAPH)
    var ticketDisplayTextViewStringCodeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayTextViewStringCodeDateTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.H5)
    var ticketDisplayTextViewStringCodeTimerTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var ticketDisplayTextViewStringCodeTimerTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.PARAGRAPH)

    // </editor-fold>

    var typographyFontSizing = TypographyFontSize(
        89.76f,
        67.34f,
        50.52f,
        37.9f,
        28.43f,
        21.33f,
        16f,
        12f
    )

    // <editor-fold desc=" Campaign Detail Screen ">

    var detailScreenTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var detailScreenInstructionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenPeriodColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenInstructionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var detailScreenPeriodFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var detailScreenBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var blocksSectionBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var blocksSectionEarnedTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var blocksSectionEarnedTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var blocksSectionEarnedSuffixTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var detailScreenSectionTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenSectionTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var detailScreenContentColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenContentFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var loginToParticipateBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignDetailScreenSectionBottomBorderColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHT)
    /**
     * Not nullable, unlike the border colour above, so a width value is always present even when
     * that colour is set to null.
     */
    var campaignDetailScreenSectionBottomBorderWeight: Dp = 1.dp
    var detailScreenCampaignPeriodTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenCampaignPeriodTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var detailScreenCampaignPeriodLabelTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var detailScreenCampaignPeriodLabelTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenTCReadMoreLinkTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var detailScreenTCReadMoreLinkTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" Campaigns Overview Screen ">

    var overviewItemTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var overviewItemTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemInstructionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var overviewItemInstructionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemPeriodFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var overviewItemPeriodColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemStampsCollectedTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var overviewItemStampsCollectedTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemClaimViewBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemClaimButtonBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemClaimButtonTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemClaimButtonTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var overviewItemBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemDeleteViewBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemDeleteButtonBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var overviewItemDeleteButtonTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Built without siteStyle, unlike overviewItemClaimButtonTextFont above, which also uses
     * PARAGRAPH but goes through convertToTypographyStyleMode.
     */
    var overviewItemDeleteButtonTextFont: TypographyStyleMode? = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.PARAGRAPH)
    /**
     * siteStyle.buttonShape is read once, at construction. Assigning a different Shape here later
     * affects only the claim button.
     */
    var overviewItemClaimButtonShape: Shape? = siteStyle.buttonShape
    /**
     * Starts from the same shape as the claim button, but it is a separate property, so the two
     * can be set apart.
     */
    var overviewItemDeleteButtonShape: Shape? = siteStyle.buttonShape

    // </editor-fold>

    // <editor-fold desc=" Stack Transaction History Screen ">

    var stackTransactionBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionHeaderTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionHeaderTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H3, TypographyStyleMode.TypographyWeight.BOLD)
    var stackTransactionItemBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionConsumedStateIconColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionNonConsumedStateIconColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.GOOD, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionValueTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionValueTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var stackTransactionReasonTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionReasonTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var stackTransactionDateTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.LIGHT)
    var stackTransactionDateTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var stackTransactionLegendTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackTransactionLegendTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * A fixed Compose Color in 0xAARRGGBB form, here opaque white, since the leading FF is full
     * alpha. Unlike the ColorStyleMode properties around it, it carries no mode or tint, and it
     * cannot be set to null.
     */
    var stackTransactionIconColor: Color = Color(0xFFFFFFFF)

    // </editor-fold>

    // <editor-fold desc=" Stack Currency Purchase Sheet ">

    var stackCurrencyPurchaseTitleTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackCurrencyPurchaseTitleTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var stackCurrencyPurchaseBorderColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackCurrencyPurchaseFieldBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackCurrencyPurchaseContentTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackCurrencyPurchaseContentTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var stackCurrencyPurchaseValueTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var stackCurrencyPurchaseCloseButtonBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.LIGHTEST)
    var stackCurrencyPurchaseContainedButtonBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" No Active Campaigns View ">

    var noActiveCampaignsHeaderImageSize: DpSize = DpSize(162f.dp, 179f.dp)
    var noActiveCampaignsBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var noActiveCampaignsTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var noActiveCampaignsDescriptionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var noActiveCampaignsTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var noActiveCampaignsDescriptionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var noActiveCampaignsTitleTextAlign: TextAlign = TextAlign.Left
    var noActiveCampaignsDescriptionTextAlign: TextAlign = TextAlign.Left
    var noActiveCampaignsElevation: Dp = 0f.dp

    // </editor-fold>

    // <editor-fold desc=" Terms Screen ">

    var termsTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var termsTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var termsContentTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var termsContentTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Stack Uppc Dialog ">

    var stackUppcDialogTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackUppcDialogTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var stackUppcDialogContainedButtonBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * These four must stay below the contained-button properties they read, because property
     * initializers run top to bottom. Each takes the value its source holds at construction.
     * Reassigning containedButtonDisabledBackgroundColor, containedButtonTextColor,
     * containedButtonDisabledTextColor or containedButtonTextFont later does not change these.
     * Unlike their sources, these are nullable and can be set to null on their own.
     */
    var stackUppcDialogContainedButtonDisabledBackgroundColor: ColorStyleMode? = containedButtonDisabledBackgroundColor
    var stackUppcDialogContainedButtonTextColor: ColorStyleMode? = containedButtonTextColor
    var stackUppcDialogContainedButtonDisabledTextColor: ColorStyleMode? = containedButtonDisabledTextColor
    var stackUppcDialogContainedButtonTextFont: TypographyStyleMode? = containedButtonTextFont

    // </editor-fold>

    // <editor-fold desc=" Lottery Detail Screen ">

    var lotteryEntryEmptyTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryEmptyTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var lotteryEntryEmptyDescriptionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryEmptyDescriptionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var lotteryEntryItemHeight: Dp = 140.dp
    var lotteryEntryItemEndTailWidth: Dp = 53.dp
    /**
     * A fixed Compose Color in 0xAARRGGBB form with alpha FF, so fully opaque. It is not a
     * ColorStyleMode and carries no mode or tint.
     */
    var lotteryEntryEndGradientColor: Color = Color(0xFF0D141D)
    var lotteryEntryHeaderColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryHeaderFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var lotteryEntryReceivedColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryReceivedFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Built once from preferredDateFormat with a space and an hour-and-minute pattern appended. In
     * the usual Java date pattern letters, HH is the 24-hour hour. For example, "dd-MM-yyyy" gives
     * "dd-MM-yyyy HH:mm". Nothing updates this string afterwards, so a different date format needs
     * a direct reassignment here.
     */
    var lotteryEntryDateTimeFormat: String = "$preferredDateFormat HH:mm"
    var lotteryEntryFooterColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryNumberColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Names a font file and passes a third argument directly instead of going through siteStyle.
     * This entry therefore takes no input from the site style, unlike the header and received
     * fonts above it.
     */
    var lotteryEntryNumberFont: TypographyStyleMode? = TypographyStyleMode("Inter_bold.ttf", TypographyStyleMode.TypographyFontTag.SMALL, 10f)

    // </editor-fold>

    // <editor-fold desc=" UPR Step Page Screen ">

    var uprStepPageTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprStepPageTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var uprStepPageDescriptionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprStepPageDescriptionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var uprStepPageOptinDividerColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHT)

    // </editor-fold>

    // <editor-fold desc=" UPR Verification Page Screen ">

    var uprVerificationPageTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Built without siteStyle, unlike uprStepPageTitleFont, which uses the same H4 tag through
     * convertToTypographyStyleMode with BOLD weight.
     */
    var uprVerificationPageTitleFont: TypographyStyleMode? = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.H4)
    var uprVerificationDescriptionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationDescriptionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var uprVerificationEmailAddressColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationEmailAddressFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var uprVerificationResendCodeButtonTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationResendCodeButtonTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var uprVerificationResendCodeTimerTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Built without siteStyle, unlike the resend-code button font just above it, which uses the
     * same SMALL tag.
     */
    var uprVerificationResendCodeTimerTextFont: TypographyStyleMode? = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.SMALL)
    var uprVerificationErrorTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationErrorTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" OptIn Item Component ">

    var optInItemTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemDescriptionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemSwitchCheckedColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemLinkColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var optInItemDescriptionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var optInItemLinkFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Customer Card ">

    var customerCardLogoQRMaxHeight: Float = 60f
    /**
     * A plain Float like customerCardLogoQRMaxHeight above, not a Dp like the card sizes further
     * down, so the number carries no unit of its own. The QR logo bound (60) is twice this barcode
     * bound (30).
     */
    var customerCardLogoBarcodeMaxHeight: Float = 30f
    var customerCardShowClose: Boolean = true
    var customerCardBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.TERTIARY, ColorStyleMode.ColorModeTint.LIGHTEST)
    var customerCardDataTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardDataTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardCurrencyTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardCurrencyTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardButtonDividerColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHTEST)
    var customerCardButtonTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardButtonTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardButtonIconColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardTierTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardNumberTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardStateTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardCurrentTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var customerCardCloseIconTint: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardHeaderTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_A, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardHeaderTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardTextRepresentationColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardTextRepresentationFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardBlockTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardExpirationLabelTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardExpirationDateTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var customerCardQRCodeBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardQRCodeColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardBarCodeColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardBarCodeBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardTextCodeBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardAvatarSize: Dp = 156.dp
    var customerCardQRCodeSize: Dp = 180.dp
    var customerCardHeight: Dp = 228.dp
    var customerCardBarcodeHeight: Dp = 102.dp
    var customerCardTierLogoHeight: Dp = 40.dp
    var customerCardTextLineHeight: TextUnit = 18.sp
    /**
     * A fractional sp value. 25.81 is a Double turned into a TextUnit by the sp extension, and it
     * differs from customerCardTextLineHeight (18 sp) above.
     */
    var customerCardTierNameTextLineHeight: TextUnit = 25.81.sp

    // </editor-fold>

    // <editor-fold desc=" Connect Loyalty Card Screen ">

    var connectLoyaltyCardBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var connectLoyaltyCardTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var connectLoyaltyCardTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var connectLoyaltyCardInstructionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var connectLoyaltyCardInstructionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Stamp Progress Bar ">

    var stampProgressTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var stampProgressSuffixTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Campaign Detail Promotion Screen ">

    var detailScreenTitleTileFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var detailScreenTitleTileColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenInstructionTileFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var detailScreenInstructionTileColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" Campaign Info Screen ">

    var campaignInfoScreenBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenHeaderBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignInfoScreenTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenSubtitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var campaignInfoScreenSubtitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenDeleteButtonBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoShowBottomBorder: Boolean = true
    var campaignInfoPeriodTileTextColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoPeriodTileTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" No Data View ">

    var noDataViewHeaderImageSize: DpSize = DpSize(162f.dp, 179f.dp)
    var noDataViewBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var noDataViewTitleColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var noDataViewDescriptionColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var noDataViewTitleFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var noDataViewDescriptionFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var noDataViewTitleTextAlign: TextAlign = TextAlign.Left
    var noDataViewDescriptionTextAlign: TextAlign = TextAlign.Left

    // </editor-fold>

    // <editor-fold desc=" Campaign Counter Bottom Sheet ">

    var bottomSheetBackgroundColor: ColorStyleMode? = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignCounterNumberFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignCounterTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var campaignCounterButtonTextFont: TypographyStyleMode? = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>
}
