package com.evvorix.neodaysdk.classes

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

/**
 * Every lateinit property here must be assigned before its first read, since reading an unset one
 * throws UninitializedPropertyAccessException. The Float, Int, Dp, DpSize and TextAlign properties
 * cannot be lateinit in Kotlin, so they start from zero or Start defaults instead.
 */
class BackOfficeNonSuppliedConfig {
    lateinit var mgScannerScreenModeButtonActiveTextColor: ColorStyleMode
    lateinit var mgScannerScreenModeButtonActiveTextFont: TypographyStyleMode
    lateinit var mgScannerScreenModeButtonIdleTextColor: ColorStyleMode
    lateinit var mgScannerScreenModeButtonIdleTextFont: TypographyStyleMode
    lateinit var mgScannerScreenManualModeBackgroundColor: ColorStyleMode
    lateinit var mgScannerScreenManualModeOverlayBackgroundColor: ColorStyleMode
    /**
     * Starts at 0f; nothing in this class limits the value to a range.
     */
    var mgScannerScreenManualModeOverlayBackgroundOpacity: Float = 0f
    lateinit var mgScannerScreenManualModeFieldContainerBackgroundColor: ColorStyleMode
    lateinit var mgScannerScreenManualModeConfirmButtonBackgroundColor: ColorStyleMode
    lateinit var mgScannerScreenManualModeConfirmButtonTintColor: ColorStyleMode

    /**
     * Starts at 0, and this class never checks whether it was assigned.
     */
    var mgScannerScreenManualModeConfirmButtonIcon: Int = 0

    lateinit var notLoggedInViewBackgroundColor: ColorStyleMode

    /**
     * Header size, padding and elevation all start at zero until assigned.
     */
    var notLoggedInViewHeaderImageSize: DpSize = DpSize.Zero
    var notLoggedInViewHeaderImagePadding: Dp = Dp(0f)
    var notLoggedInViewElevation: Dp = Dp(0f)
    lateinit var notLoggedInViewTitleTextColor: ColorStyleMode
    lateinit var notLoggedInViewInstructionTextColor: ColorStyleMode
    lateinit var notLoggedInViewTitleTextFont: TypographyStyleMode
    lateinit var notLoggedInViewInstructionTextFont: TypographyStyleMode
    /**
     * Text alignments fall back to TextAlign.Start when never assigned.
     */
    var notLoggedInViewTitleTextAlignment: TextAlign = TextAlign.Start
    var notLoggedInViewInstructionTextAlignment: TextAlign = TextAlign.Start
    lateinit var notLoggedInViewContainedButtonBackgroundColor: ColorStyleMode
    lateinit var notLoggedInViewContainedButtonTextColor: ColorStyleMode
    lateinit var notLoggedInViewContainedButtonTextFont: TypographyStyleMode
    lateinit var notLoggedInViewAppVersionTextColor: ColorStyleMode
    lateinit var notLoggedInViewAppVersionTextFont: TypographyStyleMode
    lateinit var non200ResponseScreenCardBackgroundColor: ColorStyleMode
    lateinit var non200ResponseScreenCardTitleTextColor: ColorStyleMode
    lateinit var non200ResponseScreenCardTitleTextFont: TypographyStyleMode
    var non200ResponseScreenCardTitleTextAlignment: TextAlign = TextAlign.Start
    lateinit var non200ResponseScreenCardDescriptionTextColor: ColorStyleMode
    lateinit var non200ResponseScreenCardDescriptionTextFont: TypographyStyleMode
    var non200ResponseScreenCardDescriptionTextAlign: TextAlign = TextAlign.Start
    lateinit var non200ResponseScreenContainedButtonBackgroundColor: ColorStyleMode
    lateinit var non200ResponseScreenContainedButtonTexColor: ColorStyleMode
    lateinit var non200ResponseScreenContainedButtonTextFont: TypographyStyleMode
    lateinit var couponsScreenTitleTextColor: ColorStyleMode
    lateinit var couponsScreenTitleTextFont: TypographyStyleMode

    lateinit var couponsScreenBackgroundColorDefault: ColorStyleMode
    lateinit var couponsScreenBackgroundColorNotLoggedIn: ColorStyleMode

}
