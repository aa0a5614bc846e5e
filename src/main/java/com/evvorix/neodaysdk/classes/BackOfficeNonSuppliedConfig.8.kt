package com.evvorix.neodaysdk.classes

import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

// Style properties for the non-supplied back-office ticket display views
// (link code, bar code, date and QR code).
class BackOfficeNonSuppliedConfig {
    /**
     * Each animated view takes two colours, A and B; the bar code and date views have matching
     * pairs.
     */
    var ticketDisplayLinkCodeViewAnimationColorA: ColorStyleMode
    var ticketDisplayLinkCodeViewAnimationColorB: ColorStyleMode
    var ticketDisplayLinkCodeViewTimerTitleTextColor: ColorStyleMode
    var ticketDisplayLinkCodeViewTimerTitleTextFont: TypographyStyleMode
    var ticketDisplayLinkCodeViewTimerTextColor: ColorStyleMode
    var ticketDisplayLinkCodeViewTimerTextFont: TypographyStyleMode
    var ticketDisplayLinkCodeViewCodeTextColor: ColorStyleMode
    var ticketDisplayLinkCodeViewCodeTextFont: TypographyStyleMode

    var ticketDisplayBarCodeViewInstructionBackgroundColor: ColorStyleMode
    var ticketDisplayBarCodeViewInstructionTextColor: ColorStyleMode
    var ticketDisplayBarCodeViewInstructionTextFont: TypographyStyleMode
    var ticketDisplayBarCodeViewAnimationColorA: ColorStyleMode
    var ticketDisplayBarCodeViewAnimationColorB: ColorStyleMode
    var ticketDisplayBarCodeViewTimerTitleTextColor: ColorStyleMode
    var ticketDisplayBarCodeViewTimerTitleTextFont: TypographyStyleMode
    var ticketDisplayBarCodeViewTimerTextColor: ColorStyleMode
    var ticketDisplayBarCodeViewTimerTextFont: TypographyStyleMode
    var ticketDisplayBarCodeViewBarcodeBackgroundColor: ColorStyleMode
    /**
     * Despite the names, the white and black bar code colours are ColorStyleMode values like any
     * other, so nothing here forces them to be white or black.
     */
    var ticketDisplayBarCodeViewBarcodeWhiteColor: ColorStyleMode
    var ticketDisplayBarCodeViewBarcodeBlackColor: ColorStyleMode

    var ticketDisplayDateTextViewInstructionBackgroundColor: ColorStyleMode
    var ticketDisplayDateTextViewInstructionTextColor: ColorStyleMode
    var ticketDisplayDateTextViewInstructionTextFont: TypographyStyleMode
    var ticketDisplayDateTextViewDescriptionTextColor: ColorStyleMode
    var ticketDisplayDateTextViewDescriptionTextFont: TypographyStyleMode
    var ticketDisplayDateTextViewExpirationtColor: ColorStyleMode
    var ticketDisplayDateTextViewExpirationTextFont: TypographyStyleMode

    var ticketDisplayDateViewAnimationColorA: ColorStyleMode
    var ticketDisplayDateViewAnimationColorB: ColorStyleMode

    /**
     * The QR code view has only fonts and a container background here, with no text colours.
     */
    var ticketDisplayQrCodeViewInstructionTextFont: TypographyStyleMode
    var ticketDisplayQrCodeViewTitleTextFont: TypographyStyleMode
    var ticketDisplayQrCodeViewCodeTextFont: TypographyStyleMode
    var ticketDisplayQrCodeViewTimerTextFont: TypographyStyleMode
    /**
     * The setter is private, so code outside this class can read this colour but never assign it,
     * unlike every other property here.
     */
    var ticketDisplayQrCodeViewQrCodeContainerBackgroundColor: ColorStyleMode
        private set

}
