package com.evvorix.neodaysdk.classes

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

/**
 * Every property is a mutable var with a default style token or size, so each value can be
 * reassigned on an instance without touching other instances.
 */
class BackOfficeNonSuppliedConfig {
    /// Colori Non forniti dal Backoffice ////////////////////////

    var couponsScreenBackgroundColorNotLoggedIn: ColorStyleMode = ColorStyleMode.PRIMARY_LIGHT
    var couponsScreenBackgroundColorEmpty: ColorStyleMode = ColorStyleMode.BACKGROUND
    var couponDeleteButtonBackgroundColor: ColorStyleMode = ColorStyleMode.ERROR
    var couponDeleteButtonTintColor: ColorStyleMode = ColorStyleMode.ON_ERROR
    var snackbarBackgroundColor: ColorStyleMode = ColorStyleMode.SCRIM
    var snackbarContentTextColor: ColorStyleMode = ColorStyleMode.INVERSE_ON_SURFACE
    var snackbarContentTextFont: TypographyStyleMode = TypographyStyleMode.BODY_2
    var snackbarActionTextColor: ColorStyleMode = ColorStyleMode.INVERSE_PRIMARY
    var snackbarActionTextFont: TypographyStyleMode = TypographyStyleMode.BUTTON
    var couponOverviewItemBackgroundColor: ColorStyleMode = ColorStyleMode.SURFACE
    /**
     * These delete colors are separate properties from the coupon delete button's pair above, so
     * restyling one pair leaves the other unchanged.
     */
    var couponOverviewItemDeleteBackgroundColor: ColorStyleMode = ColorStyleMode.ERROR
    var couponOverviewItemDeleteTintColor: ColorStyleMode = ColorStyleMode.ON_ERROR
    var couponOverviewItemTitleColor: ColorStyleMode = ColorStyleMode.ON_SURFACE
    var couponOverviewItemTitleFont: TypographyStyleMode = TypographyStyleMode.BODY_1

    ///// coupon overview empty card view
    var couponOverviewEmptyShowTitle: Boolean = true
    var couponsOverviewEmptyCardBackgroundColor: ColorStyleMode = ColorStyleMode.BACKGROUND
    var couponsOverviewEmptyCardTitleTextColor: ColorStyleMode = ColorStyleMode.PRIMARY
    var couponsOverviewEmptyCardTitleTextFont: TypographyStyleMode = TypographyStyleMode.H_6
    /**
     * The empty-card title defaults to start alignment while its description below defaults to
     * centered, so both must be changed for a uniform card.
     */
    var couponsOverviewEmptyCardTitleTextAlignment: TextAlign = TextAlign.Start
    var couponsOverviewEmptyCardDescriptionTextColor: ColorStyleMode = ColorStyleMode.ON_BACKGROUND
    var couponsOverviewEmptyCardDescriptionTextFont: TypographyStyleMode = TypographyStyleMode.SUBTITLE_1
    var couponsOverviewEmptyCardDescriptionTextAlign: TextAlign = TextAlign.Center

    ////// coupon detail screen
    var couponDetailScreenBackgroundColor: ColorStyleMode = ColorStyleMode.BACKGROUND
    var couponDetailScreenDateTimeColor: ColorStyleMode = ColorStyleMode.ON_BACKGROUND
    /**
     * Used and expired states default to different tokens, OK and ERROR, so each state gets its
     * own color.
     */
    var couponDetailScreenUsedStateColor: ColorStyleMode = ColorStyleMode.OK
    var couponDetailScreenExpiredStateColor: ColorStyleMode = ColorStyleMode.ERROR
    var couponDetailScreenDateTimeFont: TypographyStyleMode = TypographyStyleMode.SUBTITLE_2
    var couponDetailScreenTitleColor: ColorStyleMode = ColorStyleMode.PRIMARY
    var couponDetailScreenTitleFont: TypographyStyleMode = TypographyStyleMode.H_5
    var couponDetailScreenDescriptionTitleColor: ColorStyleMode = ColorStyleMode.ON_BACKGROUND
    var couponDetailScreenDescriptionTitleFont: TypographyStyleMode = TypographyStyleMode.BODY_1
    var couponDetailScreenDescriptionColor: ColorStyleMode = ColorStyleMode.ON_BACKGROUND
    var couponDetailScreenDescriptionFont: TypographyStyleMode = TypographyStyleMode.BODY_1
    /**
     * Both limits are square and in density-independent pixels: the QR-code logo may reach 200 by
     * 200 dp, while the string-code logo below is capped at 90 by 90 dp.
     */
    var couponDetailScreenTicketDisplayQRCodeLogoMaxSize: DpSize = DpSize(200.dp, 200.dp)
    var couponDetailScreenTicketDisplayStringCodeLogoMaxSize: DpSize = DpSize(90.dp, 90.dp)

    ///// coupon slip new badge
    var couponSlipNewBadgeBackgroundColor: ColorStyleMode = ColorStyleMode.ERROR
    var couponSlipNewBadgeTextColor: ColorStyleMode = ColorStyleMode.ON_ERROR
    var couponSlipNewBadgeTextFont: TypographyStyleMode = TypographyStyleMode.BODY_2

    ///// ticket display link code
    // Istruzioni per usare il link code
    var ticketDisplayLinkCodeViewInstructionBackgroundColor: ColorStyleMode =
        ColorStyleMode.SECONDARY
    var ticketDisplayLinkCodeViewInstructionTextColor: ColorStyleMode = ColorStyleMode.ON_SECONDARY
    var ticketDisplayLinkCodeViewInstructionTextFont: TypographyStyleMode = TypographyStyleMode.BODY_2
}
