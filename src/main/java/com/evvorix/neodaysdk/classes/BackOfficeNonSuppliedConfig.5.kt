package com.evvorix.neodaysdk.classes

import androidx.compose.ui.text.style.TextAlign
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

/**
 * Holds the colour, font, alignment, icon and opacity settings for the field,
 * code field, success confirmation, lottery and scanner screen styles.
 */
data class BackOfficeNonSuppliedConfig(
    var fieldPlaceholderColor: ColorStyleMode,
    var fieldIconTintColor: ColorStyleMode,
    var fieldFocusedBorderColor: ColorStyleMode,
    var fieldUnfocusedBorderColor: ColorStyleMode,
    var fieldErrorBorderColor: ColorStyleMode,
    var fieldErrorMessageColor: ColorStyleMode,
    var fieldErrorMessageFont: TypographyStyleMode,
    var fieldPopupBackgroundColor: ColorStyleMode,
    var dropdownFieldTrailingIconTintColor: ColorStyleMode,

    // Code field
    var codeFieldValueFont: TypographyStyleMode,
    var codeFieldValueColor: ColorStyleMode,
    var codeFieldBorderColorIdle: ColorStyleMode,
    var codeFieldBorderColorFocused: ColorStyleMode,

    // Success confirmation view
    var successConfirmationViewBackgroundColor: ColorStyleMode,
    var successConfirmationViewTextColor: ColorStyleMode,
    var successConfirmationViewTextStyle: TypographyStyleMode,

    // Lottery draw view
    var lotteryDrawPrizeTitleColor: ColorStyleMode,
    var lotteryDrawPrizeTitleFont: TypographyStyleMode,
    var lotteryDrawPrizeTextColor: ColorStyleMode,
    var lotteryDrawPrizeTextFont: TypographyStyleMode,

    // Lottery tickets block
    var lotteryTicketsBlockContentBackgroundColor: ColorStyleMode,
    var lotteryTicketsBlockContentTicketBorderColor: ColorStyleMode,
    var lotteryTicketsBlockContentTicketTextColor: ColorStyleMode,
    var lotteryTicketsBlockContentTicketTextFont: TypographyStyleMode,
    var lotteryTicketsBlockContentTicketIconTint: ColorStyleMode,
    var lotteryEntriesHeaderColor: ColorStyleMode,
    var lotteryEntriesHeaderFont: TypographyStyleMode,

    // Scanner Screen Configuration
    var mgScannerScreenTitleTextColor: ColorStyleMode,
    var mgScannerScreenTitleTextFont: TypographyStyleMode,
    var mgScannerScreenTitleTextAlign: TextAlign,
    var mgScannerScreenInstructionTextColor: ColorStyleMode,
    var mgScannerScreenInstructionTextFont: TypographyStyleMode,
    var mgScannerScreenInstructionTextAlign: TextAlign,
    var mgScannerScreenOverlayColor: ColorStyleMode,
    var mgScannerScreenOverlayOpacity: Float,
    var mgScannerScreenCrosshairColor: ColorStyleMode,
    var mgScannerScreenTorchLightButtonActiveColor: ColorStyleMode,
    var mgScannerScreenTorchLightButtonIdleColor: ColorStyleMode,
    var mgScannerScreenTorchLightButtonActiveIcon: Int,
    var mgScannerScreenTorchLightButtonIdleIcon: Int,
    var mgScannerScreenModeButtonGroupBackgroundColor: ColorStyleMode,
    var mgScannerScreenModeButtonGroupBackgroundOpacity: Float,
    var mgScannerScreenModeButtonActiveBackgroundColor: ColorStyleMode,
    var mgScannerScreenModeButtonActiveTextColor: ColorStyleMode,
)
