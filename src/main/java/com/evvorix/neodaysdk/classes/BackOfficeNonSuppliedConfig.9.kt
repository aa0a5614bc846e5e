package com.evvorix.neodaysdk.classes

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontSize
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

// Styling settings for the ticket display, detail screen, blocks section and campaign views.
class BackOfficeNonSuppliedConfig {

    /**
     * Reading any lateinit property here before it has been assigned throws
     * UninitializedPropertyAccessException. Every one of them must be set before a screen reads
     * it. Unlike a nullable field, a missing value fails at the first read rather than falling
     * back to a default.
     */
    lateinit var detailScreenTitleColor: ColorStyleMode

    lateinit var detailScreenTitleFont: TypographyStyleMode

    lateinit var detailScreenInstructionColor: ColorStyleMode

    lateinit var detailScreenPeriodColor: ColorStyleMode

    lateinit var detailScreenInstructionFont: TypographyStyleMode

    lateinit var detailScreenPeriodFont: TypographyStyleMode

    lateinit var detailScreenBackgroundColor: ColorStyleMode

    lateinit var blocksSectionBackgroundColor: ColorStyleMode

    lateinit var blocksSectionEarnedTextColor: ColorStyleMode

    lateinit var blocksSectionEarnedTextFont: TypographyStyleMode

    lateinit var ticketDisplayQrCodeViewQrCodeContainerBackgroundColor: ColorStyleMode

    lateinit var ticketDisplayQrCodeViewQrCodeWhiteColor: ColorStyleMode

    lateinit var ticketDisplayQrCodeViewQrCodeBlackColor: ColorStyleMode

    lateinit var ticketDisplayStringCodeViewInstructionTextFont: TypographyStyleMode

    lateinit var ticketDisplayStringCodeViewTitleTextFont: TypographyStyleMode

    lateinit var ticketDisplayStringCodeViewCodeTextFont: TypographyStyleMode

    lateinit var ticketDisplayStringCodeViewTimerTextFont: TypographyStyleMode

    lateinit var ticketDisplayTextViewInstructionTextColor: ColorStyleMode

    lateinit var ticketDisplayTextViewInstructionTextFont: TypographyStyleMode

    lateinit var ticketDisplayTextViewInstructionBackgroundColor: ColorStyleMode

    lateinit var ticketDisplayTextViewAnimationColorA: ColorStyleMode

    lateinit var ticketDisplayTextViewAnimationColorB: ColorStyleMode

    lateinit var ticketDisplayTextViewDescriptionTextColor: ColorStyleMode

    lateinit var ticketDisplayTextViewDescriptionTextFont: TypographyStyleMode

    lateinit var ticketDisplayTextViewStringCodeTextColor: ColorStyleMode

    lateinit var ticketDisplayTextViewStringCodeTextFont: TypographyStyleMode

    lateinit var ticketDisplayTextViewStringCodeBackgroundColor: ColorStyleMode

    lateinit var ticketDisplayTextViewStringCodeDateTextFont: TypographyStyleMode

    lateinit var ticketDisplayTextViewStringCodeTimerTextColor: ColorStyleMode

    lateinit var ticketDisplayTextViewStringCodeTimerTextFont: TypographyStyleMode

    lateinit var blocksSectionEarnedSuffixTextFont: TypographyStyleMode

    /**
     * This is the only TypographyFontSize property. Every other font setting is a
     * TypographyStyleMode, so values of one type cannot be assigned to the other.
     */
    lateinit var typographyFontSizing: TypographyFontSize

    lateinit var detailScreenSectionTitleColor: ColorStyleMode

    lateinit var detailScreenSectionTitleFont: TypographyStyleMode

    lateinit var detailScreenContentColor: ColorStyleMode

    lateinit var detailScreenContentFont: TypographyStyleMode

    lateinit var loginToParticipateBackgroundColor: ColorStyleMode

    lateinit var campaignDetailScreenSectionBottomBorderColor: ColorStyleMode

    /**
     * This is the only property with a default, so it can be read before anything assigns it. It
     * stays 0.dp until set.
     */
    var campaignDetailScreenSectionBottomBorderWeight: Dp = 0.dp

    lateinit var detailScreenCampaignPeriodTextColor: ColorStyleMode
}
