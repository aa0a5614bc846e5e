package com.evvorix.neodaysdk.classes

import androidx.compose.ui.geometry.Size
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
import com.evvorix.neodaysdk.components.stack.model.StackType

/**
 * Holds style values for the SDK screens: colors, fonts, sizes, opacities and alignments. Every
 * property is public, so screens read them through [instance], and every one but
 * ticketDisplayQrCodeViewQrCodeContainerBackgroundColor can be reassigned. Colors are
 * ColorStyleMode pairs of mode and tint rather than raw colors, except stackTransactionIconColor
 * and lotteryEntryEndGradientColor.
 *
 * Holds mutable style defaults, one property per screen element. siteStyle is a plain constructor
 * parameter, not a property, so the class keeps no reference to it; only preferredDateFormat is
 * kept on the instance. Every value derived from them is computed once, while the initializers run
 * in declaration order, and reassigning a property later changes only that property; a changed
 * value must be assigned directly or the config must be built again. The constructor is private,
 * so instances come only from initialize. typographyFontSizing lists eight sizes from largest to
 * smallest, each about 4/3 of the next: 12 × 4/3 = 16, 16 × 4/3 ≈ 21.33, and so on up to
 * 67.34 × 4/3 ≈ 89.8. None of the convertToTypographyStyleMode calls here is passed that value.
 */
class BackOfficeNonSuppliedConfig private constructor(siteStyle: SiteStyle, val preferredDateFormat: String) {
    /**
     * Holds the shared instance and the lists of stack types that are handled as campaigns.
     */
    companion object {
        /**
         * Stack types that are handled as campaigns. Built once when the companion is first used,
         * unlike supportedGroupedCampaignTypes below, which returns a fresh list on every read.
         */
        val supportedCampaignTypes = listOf(
            StackType.CHALLENGE,
            StackType.GAMIFICATION,
            StackType.LOTTERY,
            StackType.WINACTION,
            StackType.RAFFLE,
            StackType.GAMIFICATION_SCRATCH_CARD,
        )

        // Built anew on every access.
        val supportedGroupedCampaignTypes: List<StackType>
            get() = listOf(
                StackType.GAMIFICATION_SCRATCH_CARD,
                StackType.GAMIFICATION,
                StackType.CHALLENGE
            )

        /**
         * The shared instance must be assigned before anything reads it. Reading it earlier throws
         * UninitializedPropertyAccessException; check isInitialized first where the order is not
         * certain. It is a public var, so a later assignment replaces the config for every reader
         * that goes through instance.
         */
        lateinit var instance: BackOfficeNonSuppliedConfig

        val isInitialized get() = ::instance.isInitialized

        /**
         * A second call replaces the instance. Code still holding the earlier one keeps its
         * values, and changes made to those vars are lost from the new instance.
         */
        fun initialize(siteStyle: SiteStyle, preferredDateFormat: String) {
            this.instance = BackOfficeNonSuppliedConfig(siteStyle, preferredDateFormat)
        }
    }

    // #region // DINAMIC IMAGES SIZES
    /** Whether the no-active-campaigns view shows its header image. */
    var noActiveCampaignsShowHeaderImage: Boolean = false
    /**
     * Size of stack block stamps.
     *
     * Defaults to a square of 100 by 100. Keep the width and height equal if the stamp should stay
     * square.
     */
    var blockStampSize: Size = Size(100F, 100F)
    /**
     * Size of campaign type background images.
     *
     * Defaults to 256 by 320, so it is taller than wide, at a 4:5 ratio (256/320 = 0.8). Both
     * values are floats with no unit attached.
     */
    var campaignTypeBackgroundImageSize: Size = Size(256F, 320F)
    /**
     * Size of campaign thumbnails.
     *
     * Defaults to 1920 by 1080, a 16:9 width-to-height ratio. Changing only one dimension changes
     * that ratio.
     */
    var thumbnailSize: Size = Size(1920F, 1080F)
    // #endregion

    // Campaigns screen

    /** Foreground color for campaigns screen titles. */
    var campaignsScreenTitleTextColor: ColorStyleMode =
        ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Typography rule for campaigns screen titles. */
    var campaignsScreenTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    /** Default background color of the campaigns screen. */
    var campaignScreenBackgroundColorDefault: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Background color of the campaigns screen when the list is empty.
     *
     * Starts equal to the default background but is its own property, so the empty state can be
     * restyled without touching the default.
     */
    var campaignScreenBackgroundColorEmpty: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)

    // <editor-fold desc=" Campaign History Screen ">

    /** Foreground color for the campaign reward history section headline. */
    var campaignRewardHistoryTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font rule for the campaign reward history section headline. */
    var campaignRewardHistoryTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    /** Background color for campaign reward history rows. */
    var campaignRewardHistoryItemBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Color for campaign reward history row titles. */
    var campaignRewardHistoryItemTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for campaign reward history row titles. */
    var campaignRewardHistoryItemTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Color for campaign reward history opened dates. */
    var campaignRewardHistoryItemDateOpenedColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for campaign reward history opened dates. */
    var campaignRewardHistoryItemDateOpenedFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * Border width for claimable campaign reward history rows.
     *
     * Inferred as Dp from 2.dp. Only Dp values can be assigned, and the border colour is set
     * separately below.
     */
    var campaignRewardHistoryItemClaimableBorderWidth = 2.dp
    /** Border color for claimable campaign reward history rows. */
    var campaignRewardHistoryItemClaimableBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for campaign reward history claimable tags. */
    var campaignRewardHistoryItemClaimableTagFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    /** Text color for campaign reward history claimable tags. */
    var campaignRewardHistoryItemClaimableTagTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color for campaign reward history claimable tags. */
    var campaignRewardHistoryItemClaimableTagBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color for campaign reward history thumbnail frames. */
    var campaignRewardHistoryThumbnailBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" General Screen ">

    /** Background color for back buttons. */
    var backButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Icon tint for back buttons. */
    var backButtonTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title color for alert dialogs. */
    var alertDialogTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title font for alert dialogs. */
    var alertDialogTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Content color for alert dialogs. */
    var alertDialogContentTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Content font for alert dialogs. */
    var alertDialogContentTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Button text color for alert dialogs. */
    var alertDialogButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Button text font for alert dialogs. */
    var alertDialogButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Background color for contained buttons. */
    var containedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color for disabled contained buttons. */
    var containedButtonDisabledBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHTEST)
    /** Text color for contained buttons. */
    var containedButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color for disabled contained buttons. */
    var containedButtonDisabledTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font for contained buttons. */
    var containedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Border color for bordered buttons in the idle state. */
    var borderedButtonIdleBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Border color for disabled bordered buttons. */
    var borderedButtonDisabledBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHTEST)
    /** Text color for bordered buttons in the idle state. */
    var borderedButtonIdleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color for disabled bordered buttons. */
    var borderedButtonDisabledTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font for bordered buttons. */
    var borderedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Background color for form fields. */
    var fieldBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Label color for form text fields. */
    var fieldLabelColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Label font for form text fields. */
    var fieldLabelFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Typed value font for form text fields. */
    var fieldValueFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Typed value color for form text fields. */
    var fieldValueColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Placeholder font for form text fields. */
    var fieldPlaceholderFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Placeholder color for form text fields. */
    var fieldPlaceholderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Tint color applied to field icons. */
    var fieldIconTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Border color for focused form fields. */
    var fieldFocusedBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Border color for unfocused form fields. */
    var fieldUnfocusedBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Border color for form fields in the error state. */
    var fieldErrorBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Error message color for form validation failures. */
    var fieldErrorMessageColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Error message font for form validation failures. */
    var fieldErrorMessageFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Background color for field popups. */
    var fieldPopupBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Tint color for trailing icons in dropdown fields. */
    var dropdownFieldTrailingIconTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for code field values. */
    var codeFieldValueFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Text color for code field values. */
    var codeFieldValueColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Idle border color for code field cells. */
    var codeFieldBorderColorIdle: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Focused border color for code field cells. */
    var codeFieldBorderColorFocused: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color for the shared success confirmation view. */
    var successConfirmationViewBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GOOD, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Foreground color for the shared success confirmation view. */
    var successConfirmationViewTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text style for the shared success confirmation view. */
    var successConfirmationViewTextStyle: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Lottery draw prize section title color. */
    var lotteryDrawPrizeTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Lottery draw prize section title font. */
    var lotteryDrawPrizeTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    /** Lottery draw prize text color. */
    var lotteryDrawPrizeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Lottery draw prize text font. */
    var lotteryDrawPrizeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Background color for lottery ticket cards. */
    var lotteryTicketsBlockContentBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Border color for lottery ticket cards. */
    var lotteryTicketsBlockContentTicketBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color for lottery ticket cards. */
    var lotteryTicketsBlockContentTicketTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font for lottery ticket cards. */
    var lotteryTicketsBlockContentTicketTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Tint color for lottery ticket card icons. */
    var lotteryTicketsBlockContentTicketIconTint: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Lottery entries section header color. */
    var lotteryEntriesHeaderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Lottery entries section header font. */
    var lotteryEntriesHeaderFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>

    // <editor-fold desc=" Mechanic Scanner Screen ">

    /** Title text color for the MG scanner screen. */
    var mgScannerScreenTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text font for the MG scanner screen. */
    var mgScannerScreenTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    /** Title text alignment for the MG scanner screen. */
    var mgScannerScreenTitleTextAlign: TextAlign = TextAlign.Center
    /** Instruction text color for the MG scanner screen. */
    var mgScannerScreenInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Instruction text font for the MG scanner screen. */
    var mgScannerScreenInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Instruction text alignment for the MG scanner screen. */
    var mgScannerScreenInstructionTextAlign: TextAlign = TextAlign.Center
    /** Overlay color for the MG scanner screen. */
    var mgScannerScreenOverlayColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Overlay opacity for the MG scanner screen.
     *
     * Given as a fraction of full opacity (0.66, not 66), like the other opacity values in this
     * class. It is stored apart from mgScannerScreenOverlayColor, so changing one leaves the other
     * as it is.
     */
    var mgScannerScreenOverlayOpacity: Float = 0.66f
    /** Crosshair color for the MG scanner screen. */
    var mgScannerScreenCrosshairColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Torch-light button color on the MG scanner screen in the active state. */
    var mgScannerScreenTorchLightButtonActiveColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Torch-light button color on the MG scanner screen in the idle state. */
    var mgScannerScreenTorchLightButtonIdleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Icon for the torch-light button on the MG scanner screen in the active state, held as an
     * Int. It pairs with mgScannerScreenTorchLightButtonActiveColor.
     *
     * The type is inferred as Int from the resource id, so the setter accepts any Int. Assign only
     * drawable resource ids.
     */
    var mgScannerScreenTorchLightButtonActiveIcon = R.drawable.ic_flashlight_on
    /**
     * Icon for the torch-light button on the MG scanner screen in the idle state, held as an Int.
     * It pairs with mgScannerScreenTorchLightButtonIdleColor.
     *
     * Inferred as Int in the same way as the active icon above. Only drawable resource ids belong
     * here.
     */
    var mgScannerScreenTorchLightButtonIdleIcon = R.drawable.ic_flashlight_off
    /** Background color for the MG scanner screen mode button group. */
    var mgScannerScreenModeButtonGroupBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background opacity for the MG scanner screen mode button group. */
    var mgScannerScreenModeButtonGroupBackgroundOpacity: Float = 0.9f
    /** Background color for the active MG scanner screen mode button. */
    var mgScannerScreenModeButtonActiveBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color for the active MG scanner screen mode button. */
    var mgScannerScreenModeButtonActiveTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font for the active MG scanner screen mode button. */
    var mgScannerScreenModeButtonActiveTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Text color for idle MG scanner screen mode buttons. */
    var mgScannerScreenModeButtonIdleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font for idle MG scanner screen mode buttons. */
    var mgScannerScreenModeButtonIdleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Background color for the manual mode of the MG scanner screen. */
    var mgScannerScreenManualModeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Overlay background color for the manual mode of the MG scanner screen. */
    var mgScannerScreenManualModeOverlayBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Overlay background opacity for the manual mode of the MG scanner screen. */
    var mgScannerScreenManualModeOverlayBackgroundOpacity: Float = 0.5f
    /** Background color for the field container in the MG scanner screen manual mode. */
    var mgScannerScreenManualModeFieldContainerBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color for the confirm button in the MG scanner screen manual mode. */
    var mgScannerScreenManualModeConfirmButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Tint color for the confirm button in the MG scanner screen manual mode. */
    var mgScannerScreenManualModeConfirmButtonTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Icon for the confirm button in the MG scanner screen manual mode, held as an Int. It is
     * tinted by mgScannerScreenManualModeConfirmButtonTintColor.
     *
     * Inferred as Int from the drawable resource id, like the torch icons. Only drawable resource
     * ids belong here.
     */
    var mgScannerScreenManualModeConfirmButtonIcon = R.drawable.ic_arrow_forward

    // </editor-fold>

    // <editor-fold desc=" Non Logged In View ">

    /** Size of the not-logged-in view header image. */
    var notLoggedInViewHeaderImageSize: DpSize = DpSize(220f.dp, 207f.dp)
    /**
     * Padding around the not-logged-in view header image.
     *
     * Inferred as Dp from 24.dp. Only Dp values can be assigned.
     */
    var notLoggedInViewHeaderImagePadding = 24.dp
    /** Elevation for the not-logged-in view. */
    var notLoggedInViewElevation: Dp = 0f.dp
    /** Background color for the not-logged-in view. */
    var notLoggedInViewBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text color for the not-logged-in view. */
    var notLoggedInViewTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Instruction text color for the not-logged-in view. */
    var notLoggedInViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text font for the not-logged-in view. */
    var notLoggedInViewTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Instruction text font for the not-logged-in view. */
    var notLoggedInViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Title text alignment for the not-logged-in view. */
    var notLoggedInViewTitleTextAlignment: TextAlign = TextAlign.Left
    /** Instruction text alignment for the not-logged-in view. */
    var notLoggedInViewInstructionTextAlignment: TextAlign = TextAlign.Left
    /** Contained button background color for the not-logged-in view. */
    var notLoggedInViewContainedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Contained button text color for the not-logged-in view. */
    var notLoggedInViewContainedButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Contained button text font for the not-logged-in view. */
    var notLoggedInViewContainedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** App version text color for the not-logged-in view. */
    var notLoggedInViewAppVersionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** App version text font for the not-logged-in view. */
    var notLoggedInViewAppVersionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Non 200 Response View ">

    /** Background color for the non-200 response card. */
    var non200ResponseScreenCardBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text color for the non-200 response card. */
    var non200ResponseScreenCardTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text font for the non-200 response card. */
    var non200ResponseScreenCardTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Title text alignment for the non-200 response card. */
    var non200ResponseScreenCardTitleTextAlignment: TextAlign = TextAlign.Left
    /** Description text color for the non-200 response card. */
    var non200ResponseScreenCardDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Description text font for the non-200 response card. */
    var non200ResponseScreenCardDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Description text alignment for the non-200 response card. */
    var non200ResponseScreenCardDescriptionTextAlign: TextAlign = TextAlign.Left
    /** Background color for the contained button on the non-200 response screen. */
    var non200ResponseScreenContainedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color for the contained button on the non-200 response screen. */
    var non200ResponseScreenContainedButtonTexColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font for the contained button on the non-200 response screen. */
    var non200ResponseScreenContainedButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>

    // <editor-fold desc=" Coupons Screen ">

    /** Coupons screen title color. */
    var couponsScreenTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupons screen title font. */
    var couponsScreenTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    /** Default background color of the coupons screen. */
    var couponsScreenBackgroundColorDefault: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Background color of the coupons screen when the user is not logged in.
     *
     * Default, not-logged-in and empty backgrounds all start from the same value and can each be
     * reassigned independently.
     */
    var couponsScreenBackgroundColorNotLoggedIn: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color of the coupons screen when the list is empty. */
    var couponsScreenBackgroundColorEmpty: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color for the coupon delete button. */
    var couponDeleteButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.TRANSPARENT, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Icon tint for the coupon delete button. */
    var couponDeleteButtonTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Background color for snackbars.
     */
    var snackbarBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Content text color for snackbars.
     */
    var snackbarContentTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Content text font for snackbars.
     */
    var snackbarContentTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Action text color for snackbars.
     */
    var snackbarActionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Action text font for snackbars.
     */
    var snackbarActionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Coupons Overview Screen ">

    /** Background color for coupon overview items. */
    var couponOverviewItemBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Background color for the delete action in coupon overview items.
     *
     * These delete colors are separate properties from the coupon delete button's pair above, so
     * restyling one pair leaves the other unchanged.
     */
    var couponOverviewItemDeleteBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Icon tint for the delete action in coupon overview items. */
    var couponOverviewItemDeleteTintColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title color for coupon overview items. */
    var couponOverviewItemTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title font for coupon overview items. */
    var couponOverviewItemTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Whether the coupons overview empty state should show its title text. */
    var couponOverviewEmptyShowTitle: Boolean = true
    /** Background color for the coupons overview empty state card. */
    var couponsOverviewEmptyCardBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text color for the coupons overview empty state card. */
    var couponsOverviewEmptyCardTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text font for the coupons overview empty state card. */
    var couponsOverviewEmptyCardTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Title text alignment for the coupons overview empty state card. */
    var couponsOverviewEmptyCardTitleTextAlignment: TextAlign = TextAlign.Left
    /** Description text color for the coupons overview empty state card. */
    var couponsOverviewEmptyCardDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Description text font for the coupons overview empty state card. */
    var couponsOverviewEmptyCardDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Description text alignment for the coupons overview empty state card. */
    var couponsOverviewEmptyCardDescriptionTextAlign: TextAlign = TextAlign.Left

    // </editor-fold>

    // <editor-fold desc=" Coupon Detail Screen ">

    /** Coupon detail screen background color. */
    var couponDetailScreenBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupon detail date-time color. */
    var couponDetailScreenDateTimeColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupon detail used-state color. */
    var couponDetailScreenUsedStateColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupon detail expired-state color. */
    var couponDetailScreenExpiredStateColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupon detail date-time font. */
    var couponDetailScreenDateTimeFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Coupon detail title color. */
    var couponDetailScreenTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupon detail title font. */
    var couponDetailScreenTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Coupon detail description title color. */
    var couponDetailScreenDescriptionTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupon detail description title font. */
    var couponDetailScreenDescriptionTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Coupon detail description color. */
    var couponDetailScreenDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Coupon detail description font. */
    var couponDetailScreenDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * Upper bound on the logo size in the QR code ticket display on the coupon detail screen. Held
     * as a DpSize, like the other image sizes here.
     *
     * DpSize takes width, then height. This is a square bound of 50 × 50, against 27 × 27 for the
     * string-code logo below.
     */
    var couponDetailScreenTicketDisplayQRCodeLogoMaxSize: DpSize = DpSize(50f.dp, 50f.dp)
    /**
     * Upper bound on the logo size in the string-code ticket display on the coupon detail screen.
     * Held as a DpSize, as for the QR code logo.
     */
    var couponDetailScreenTicketDisplayStringCodeLogoMaxSize: DpSize = DpSize(27f.dp, 27f.dp)
    /** Background color of the new badge on coupon slips. */
    var couponSlipNewBadgeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color of the new badge on coupon slips. */
    var couponSlipNewBadgeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font of the new badge on coupon slips. */
    var couponSlipNewBadgeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>

    // <editor-fold desc=" Ticket Display View ">

    /**
     * Background color for the instruction area in the link-code ticket display module.
     */
    var ticketDisplayLinkCodeViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text color for the instruction in the link-code ticket display module.
     */
    var ticketDisplayLinkCodeViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the instruction in the link-code ticket display module.
     */
    var ticketDisplayLinkCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * First of the two animation colors in the link-code ticket display module. It pairs with
     * ticketDisplayLinkCodeViewAnimationColorB.
     *
     * Each animated view takes two colours, A and B; the bar code and date views have matching
     * pairs.
     */
    var ticketDisplayLinkCodeViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Second of the two animation colors in the link-code ticket display module.
     *
     * Pairs with ColorA above: the same PRIMARY mode with a DARK tint instead of DEFAULT. The
     * LinkCode, BarCode, DateText and Text ticket views each start from this same pair.
     */
    var ticketDisplayLinkCodeViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    /** Color for the timer title in the link-code ticket display module. */
    var ticketDisplayLinkCodeViewTimerTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for the timer title in the link-code ticket display module. */
    var ticketDisplayLinkCodeViewTimerTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Color for the timer text in the link-code ticket display module. */
    var ticketDisplayLinkCodeViewTimerTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for the timer text in the link-code ticket display module. */
    var ticketDisplayLinkCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Color for the link-code ticket display module code text. */
    var ticketDisplayLinkCodeViewCodeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for the link-code ticket display module code text. */
    var ticketDisplayLinkCodeViewCodeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Background color for the instruction area in the barcode ticket display module.
     */
    var ticketDisplayBarCodeViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text color for the instruction in the barcode ticket display module.
     */
    var ticketDisplayBarCodeViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the instruction in the barcode ticket display module.
     */
    var ticketDisplayBarCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * First of the two animation colors in the barcode ticket display module. It pairs with
     * ticketDisplayBarCodeViewAnimationColorB.
     */
    var ticketDisplayBarCodeViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Second of the two animation colors in the barcode ticket display module.
     */
    var ticketDisplayBarCodeViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    /** Color for the timer title in the barcode ticket display module. */
    var ticketDisplayBarCodeViewTimerTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for the timer title in the barcode ticket display module. */
    var ticketDisplayBarCodeViewTimerTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Color for the timer text in the barcode ticket display module. */
    var ticketDisplayBarCodeViewTimerTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for the timer text in the barcode ticket display module. */
    var ticketDisplayBarCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Background color for the barcode container in the barcode ticket display module. */
    var ticketDisplayBarCodeViewBarcodeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Color for the white parts of the barcode in the barcode ticket display module.
     *
     * Despite the names, the white and black bar code colours are ColorStyleMode values like any
     * other, so nothing here forces them to be white or black.
     *
     * Starts equal to ticketDisplayBarCodeViewBarcodeBackgroundColor but is kept separate, so the
     * barcode's light modules and its background can differ.
     */
    var ticketDisplayBarCodeViewBarcodeWhiteColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Color for the black parts of the barcode in the barcode ticket display module.
     */
    var ticketDisplayBarCodeViewBarcodeBlackColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Background color for the instruction area in the date-text ticket display module.
     */
    var ticketDisplayDateTextViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text color for the instruction in the date-text ticket display module.
     */
    var ticketDisplayDateTextViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the instruction in the date-text ticket display module.
     */
    var ticketDisplayDateTextViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text color for the description in the date-text ticket display module.
     */
    var ticketDisplayDateTextViewDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the description in the date-text ticket display module.
     */
    var ticketDisplayDateTextViewDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Color for the expiration in the date-text ticket display module. It pairs with
     * ticketDisplayDateTextViewExpirationTextFont.
     */
    var ticketDisplayDateTextViewExpirationtColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the expiration in the date-text ticket display module.
     */
    var ticketDisplayDateTextViewExpirationTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * First of the two animation colors in the date ticket display module. It pairs with
     * ticketDisplayDateViewAnimationColorB.
     */
    var ticketDisplayDateViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Second of the two animation colors in the date ticket display module.
     */
    var ticketDisplayDateViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    /**
     * Text font for the instruction in the QR code ticket display module.
     *
     * The QR code view has only fonts and a container background here, with no text colours.
     */
    var ticketDisplayQrCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text font for the title in the QR code ticket display module.
     */
    var ticketDisplayQrCodeViewTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text font for the code in the QR code ticket display module.
     */
    var ticketDisplayQrCodeViewCodeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text font for the timer in the QR code ticket display module.
     */
    var ticketDisplayQrCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Background color for the QR code container in the QR code ticket display module.
     *
     * The setter is private, so code outside this class can read this colour but never assign it,
     * unlike every other property here.
     */
    var ticketDisplayQrCodeViewQrCodeContainerBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
        private set
    /**
     * Color for the white parts of the QR code in the QR code ticket display module.
     */
    var ticketDisplayQrCodeViewQrCodeWhiteColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Color for the black parts of the QR code in the QR code ticket display module.
     */
    var ticketDisplayQrCodeViewQrCodeBlackColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the instruction in the string-code ticket display module.
     */
    var ticketDisplayStringCodeViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text font for the title in the string-code ticket display module.
     */
    var ticketDisplayStringCodeViewTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text font for the code in the string-code ticket display module.
     */
    var ticketDisplayStringCodeViewCodeTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text font for the timer in the string-code ticket display module.
     */
    var ticketDisplayStringCodeViewTimerTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text color for the instruction in the text ticket display module.
     */
    var ticketDisplayTextViewInstructionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the instruction in the text ticket display module.
     */
    var ticketDisplayTextViewInstructionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Background color for the instruction area in the text ticket display module.
     */
    var ticketDisplayTextViewInstructionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * First of the two animation colors in the text ticket display module. It pairs with
     * ticketDisplayTextViewAnimationColorB.
     */
    var ticketDisplayTextViewAnimationColorA: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Second of the two animation colors in the text ticket display module.
     */
    var ticketDisplayTextViewAnimationColorB: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DARK)
    /**
     * Text color for the description in the text ticket display module.
     */
    var ticketDisplayTextViewDescriptionTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the description in the text ticket display module.
     */
    var ticketDisplayTextViewDescriptionTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Text color for the string code in the text ticket display module.
     */
    var ticketDisplayTextViewStringCodeTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the string code in the text ticket display module.
     *
     * Built with the TypographyStyleMode constructor rather than through siteStyle, so this font
     * takes no input from the site style passed in. The same holds for the two other direct
     * constructions in this group.
     */
    var ticketDisplayTextViewStringCodeTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.PARAGRAPH)
    /**
     * Background color for the string code in the text ticket display module.
     */
    var ticketDisplayTextViewStringCodeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the date next to the string code in the text ticket display module.
     */
    var ticketDisplayTextViewStringCodeDateTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.H5)
    /**
     * Text color for the timer next to the string code in the text ticket display module.
     */
    var ticketDisplayTextViewStringCodeTimerTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font for the timer next to the string code in the text ticket display module.
     */
    var ticketDisplayTextViewStringCodeTimerTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.PARAGRAPH)

    // </editor-fold>

    /**
     * Font sizing set for typography, held as a TypographyFontSize rather than a per-element
     * TypographyStyleMode.
     *
     * This is the only TypographyFontSize property. Every other font setting is a
     * TypographyStyleMode, so values of one type cannot be assigned to the other.
     */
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

    /** Detail screen title color. */
    var detailScreenTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Detail screen title font. */
    var detailScreenTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Detail screen instruction color. */
    var detailScreenInstructionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Detail screen period color. */
    var detailScreenPeriodColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Detail screen instruction font. */
    var detailScreenInstructionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Detail screen period font. */
    var detailScreenPeriodFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Detail screen background color. */
    var detailScreenBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color for the blocks section. */
    var blocksSectionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color for the earned amount in the blocks section. */
    var blocksSectionEarnedTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for the earned amount in the blocks section. */
    var blocksSectionEarnedTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    /** Font for the earned amount suffix in the blocks section. */
    var blocksSectionEarnedSuffixTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Detail screen section title color. */
    var detailScreenSectionTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Detail screen section title font. */
    var detailScreenSectionTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Detail screen section content color. */
    var detailScreenContentColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Detail screen section content font. */
    var detailScreenContentFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Background color for the login-to-participate view. */
    var loginToParticipateBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Bottom border color of the detail screen sections. */
    var campaignDetailScreenSectionBottomBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHT)
    /**
     * Bottom border weight of the detail screen sections.
     *
     * A plain Dp, unlike the ColorStyleMode border colour above, and set apart from it.
     */
    var campaignDetailScreenSectionBottomBorderWeight: Dp = 1.dp
    /** Color for campaign period range label. */
    var detailScreenCampaignPeriodTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for campaign period range label. */
    var detailScreenCampaignPeriodTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Font for campaign period static label. */
    var detailScreenCampaignPeriodLabelTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Color for campaign period static label. */
    var detailScreenCampaignPeriodLabelTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for detail screen read more links. */
    var detailScreenTCReadMoreLinkTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Color for detail screen read more links. */
    var detailScreenTCReadMoreLinkTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" Campaigns Overview Screen ">

    /** Title font for overview cards. */
    var overviewItemTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Title color for overview cards. */
    var overviewItemTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Instruction font for overview cards. */
    var overviewItemInstructionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Instruction color for overview cards. */
    var overviewItemInstructionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Period font for overview cards. */
    var overviewItemPeriodFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Period color for overview cards. */
    var overviewItemPeriodColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Font for the stamps collected text on overview cards. */
    var overviewItemStampsCollectedTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Color for the stamps collected text on overview cards. */
    var overviewItemStampsCollectedTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color of the claim view. */
    var overviewItemClaimViewBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color of the claim button. */
    var overviewItemClaimButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color of the claim button. */
    var overviewItemClaimButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text font of the claim button. */
    var overviewItemClaimButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Background color of overview cards. */
    var overviewItemBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color of the delete view. */
    var overviewItemDeleteViewBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Background color of the delete button. */
    var overviewItemDeleteButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Text color of the delete button. */
    var overviewItemDeleteButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Text font of the delete button.
     *
     * Built without siteStyle, unlike overviewItemClaimButtonTextFont above, which also uses
     * PARAGRAPH but goes through convertToTypographyStyleMode.
     */
    var overviewItemDeleteButtonTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.PARAGRAPH)
    /**
     * Shape of the overview claim button.
     *
     * siteStyle.buttonShape is read once, at construction. Assigning a different Shape here later
     * affects only the claim button.
     */
    var overviewItemClaimButtonShape: Shape = siteStyle.buttonShape
    /**
     * Shape of the overview delete button.
     *
     * Starts from the same shape as the claim button, but it is a separate property, so the two
     * can be set apart.
     */
    var overviewItemDeleteButtonShape: Shape = siteStyle.buttonShape

    // </editor-fold>

    // <editor-fold desc=" Stack Transaction History Screen ">

    /**
     * Background color for the stack transaction section.
     */
    var stackTransactionBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Header text color for the stack transaction section.
     */
    var stackTransactionHeaderTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Header text font for the stack transaction section.
     */
    var stackTransactionHeaderTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H3, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Background color for stack transaction rows.
     */
    var stackTransactionItemBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Icon color for stack transaction rows in the consumed state.
     */
    var stackTransactionConsumedStateIconColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Icon color for stack transaction rows in the non-consumed state.
     */
    var stackTransactionNonConsumedStateIconColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GOOD, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Value text color for stack transaction rows.
     */
    var stackTransactionValueTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Value text font for stack transaction rows.
     */
    var stackTransactionValueTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Reason text color for stack transaction rows.
     */
    var stackTransactionReasonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Reason text font for stack transaction rows.
     */
    var stackTransactionReasonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * Date text color for stack transaction rows.
     */
    var stackTransactionDateTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.LIGHT)
    /**
     * Date text font for stack transaction rows.
     */
    var stackTransactionDateTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * Legend text color for the stack transaction section.
     */
    var stackTransactionLegendTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Legend text font for the stack transaction section.
     */
    var stackTransactionLegendTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /**
     * Icon color for stack transaction rows, held as a plain Compose Color. The other stack transaction
     * colors are ColorStyleMode values, so this one takes no mode or tint.
     *
     * A fixed Compose Color in 0xAARRGGBB form, here opaque white, since the leading FF is full
     * alpha. Unlike the ColorStyleMode properties around it, it carries no mode or tint.
     */
    var stackTransactionIconColor: Color = Color(0xFFFFFFFF)

    // </editor-fold>

    // <editor-fold desc=" Stack Currency Purchase Sheet ">

    /** Currency purchase title color. */
    var stackCurrencyPurchaseTitleTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Currency purchase title font. */
    var stackCurrencyPurchaseTitleTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Border color for currency purchase. */
    var stackCurrencyPurchaseBorderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Field background color for currency purchase. */
    var stackCurrencyPurchaseFieldBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Content text color for currency purchase. */
    var stackCurrencyPurchaseContentTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Content text font for currency purchase. */
    var stackCurrencyPurchaseContentTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Value text font for currency purchase. */
    var stackCurrencyPurchaseValueTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    /** Close button background color for currency purchase. */
    var stackCurrencyPurchaseCloseButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.LIGHTEST)
    /** Contained button background color for currency purchase. */
    var stackCurrencyPurchaseContainedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" No Active Campaigns View ">

    /** Size of the no-active-campaigns header image. */
    var noActiveCampaignsHeaderImageSize: DpSize = DpSize(162f.dp, 179f.dp)
    /** Background color for the no-active-campaigns card. */
    var noActiveCampaignsBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text color for the no-active-campaigns card. */
    var noActiveCampaignsTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Description text color for the no-active-campaigns card. */
    var noActiveCampaignsDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title text font for the no-active-campaigns card. */
    var noActiveCampaignsTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    /** Description text font for the no-active-campaigns card. */
    var noActiveCampaignsDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    /** Title text alignment for the no-active-campaigns card. */
    var noActiveCampaignsTitleTextAlign: TextAlign = TextAlign.Left
    /** Description text alignment for the no-active-campaigns card. */
    var noActiveCampaignsDescriptionTextAlign: TextAlign = TextAlign.Left
    /** Elevation for the no-active-campaigns card. */
    var noActiveCampaignsElevation: Dp = 0f.dp

    // </editor-fold>

    // <editor-fold desc=" Terms Screen ">

    /** Title color for T&C sections. */
    var termsTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Title font for T&C sections. */
    var termsTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    /** Content text color for T&C sections. */
    var termsContentTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var termsContentTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Stack Uppc Dialog ">

    var stackUppcDialogTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var stackUppcDialogTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var stackUppcDialogContainedButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * These four must stay below the contained-button properties they read, because property
     * initializers run top to bottom. Each takes the value its source holds at construction.
     * Reassigning containedButtonDisabledBackgroundColor, containedButtonTextColor,
     * containedButtonDisabledTextColor or containedButtonTextFont later does not change these.
     */
    var stackUppcDialogContainedButtonDisabledBackgroundColor: ColorStyleMode = containedButtonDisabledBackgroundColor
    var stackUppcDialogContainedButtonTextColor: ColorStyleMode = containedButtonTextColor
    var stackUppcDialogContainedButtonDisabledTextColor: ColorStyleMode = containedButtonDisabledTextColor
    var stackUppcDialogContainedButtonTextFont: TypographyStyleMode = containedButtonTextFont

    // </editor-fold>

    // <editor-fold desc=" Lottery Detail Screen ">

    var lotteryEntryEmptyTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryEmptyTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var lotteryEntryEmptyDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryEmptyDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var lotteryEntryItemHeight: Dp = 140.dp
    var lotteryEntryItemEndTailWidth: Dp = 53.dp
    /**
     * A fixed Compose Color in 0xAARRGGBB form with alpha FF, so fully opaque. It is not a
     * ColorStyleMode and carries no mode or tint.
     */
    var lotteryEntryEndGradientColor: Color = Color(0xFF0D141D)
    var lotteryEntryHeaderColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryHeaderFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var lotteryEntryReceivedColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryReceivedFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    /**
     * Built once from preferredDateFormat with a space and an hour-and-minute pattern appended. In
     * the usual Java date pattern letters, HH is the 24-hour hour. For example, "dd-MM-yyyy" gives
     * "dd-MM-yyyy HH:mm". Nothing updates this string afterwards, so a different date format needs
     * a direct reassignment here.
     */
    var lotteryEntryDateTimeFormat: String = "$preferredDateFormat HH:mm"
    var lotteryEntryFooterColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var lotteryEntryNumberColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Names a font file and passes a third argument directly instead of going through siteStyle.
     * This entry therefore takes no input from the site style, unlike the header and received
     * fonts above it.
     */
    var lotteryEntryNumberFont: TypographyStyleMode = TypographyStyleMode("Inter_bold.ttf", TypographyStyleMode.TypographyFontTag.SMALL, 10f)

    // </editor-fold>

    // <editor-fold desc=" UPR Step Page Screen ">

    var uprStepPageTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprStepPageTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var uprStepPageDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprStepPageDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var uprStepPageOptinDividerColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHT)

    // </editor-fold>

    // <editor-fold desc=" UPR Verification Page Screen ">

    var uprVerificationPageTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Built without siteStyle, unlike uprStepPageTitleFont, which uses the same H4 tag through
     * convertToTypographyStyleMode with BOLD weight.
     */
    var uprVerificationPageTitleFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.H4)
    var uprVerificationDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var uprVerificationEmailAddressColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationEmailAddressFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var uprVerificationResendCodeButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationResendCodeButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var uprVerificationResendCodeTimerTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /**
     * Built without siteStyle, unlike the resend-code button font just above it, which uses the
     * same SMALL tag.
     */
    var uprVerificationResendCodeTimerTextFont: TypographyStyleMode = TypographyStyleMode("", TypographyStyleMode.TypographyFontTag.SMALL)
    var uprVerificationErrorTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var uprVerificationErrorTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" OptIn Item Component ">

    var optInItemTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemSwitchCheckedColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemLinkColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var optInItemTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var optInItemDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var optInItemLinkFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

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
    var customerCardBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.TERTIARY, ColorStyleMode.ColorModeTint.LIGHTEST)
    var customerCardDataTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardDataTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardCurrencyTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardCurrencyTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardButtonDividerColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.GREY, ColorStyleMode.ColorModeTint.LIGHTEST)
    var customerCardButtonTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardButtonIconColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardTierTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardNumberTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardStateTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardCurrentTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var customerCardCloseIconTint: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.SECONDARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardHeaderTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_A, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardHeaderTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardTextRepresentationColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardTextRepresentationFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardBlockTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardExpirationLabelTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)
    var customerCardExpirationDateTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.REGULAR)
    var customerCardQRCodeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardQRCodeColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    /** Whether customer card data fields are shown in all caps. */
    var customerCardDataFieldsAllCaps: Boolean = false
    var customerCardBarCodeColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardBarCodeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var customerCardTextCodeBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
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

    var connectLoyaltyCardBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var connectLoyaltyCardTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var connectLoyaltyCardTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H4, TypographyStyleMode.TypographyWeight.BOLD)
    var connectLoyaltyCardInstructionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var connectLoyaltyCardInstructionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Stamp Progress Bar ">

    var stampProgressTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var stampProgressSuffixTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" Campaign Detail Promotion Screen ">

    var detailScreenTitleTileFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var detailScreenTitleTileColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var detailScreenInstructionTileFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var detailScreenInstructionTileColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)

    // </editor-fold>

    // <editor-fold desc=" Campaign Info Screen ">

    var campaignInfoScreenBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenHeaderBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignInfoScreenTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenSubtitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var campaignInfoScreenSubtitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.WHITE, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoScreenDeleteButtonBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ALERT, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoShowBottomBorder: Boolean = true
    var campaignInfoPeriodTileTextColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignInfoPeriodTileTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)

    // </editor-fold>

    // <editor-fold desc=" No Data View ">

    var noDataViewHeaderImageSize: DpSize = DpSize(162f.dp, 179f.dp)
    var noDataViewBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var noDataViewTitleColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var noDataViewDescriptionColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.BLACK, ColorStyleMode.ColorModeTint.DEFAULT)
    var noDataViewTitleFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H5, TypographyStyleMode.TypographyWeight.BOLD)
    var noDataViewDescriptionFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var noDataViewTitleTextAlign: TextAlign = TextAlign.Left
    var noDataViewDescriptionTextAlign: TextAlign = TextAlign.Left

    // </editor-fold>

    // <editor-fold desc=" Campaign Counter Bottom Sheet ">

    var bottomSheetBackgroundColor: ColorStyleMode = ColorStyleMode(ColorStyleMode.ColorMode.ACCENT_B, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignCounterNumberFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.H6, TypographyStyleMode.TypographyWeight.BOLD)
    var campaignCounterTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.PARAGRAPH, TypographyStyleMode.TypographyWeight.REGULAR)
    var campaignCounterButtonTextFont: TypographyStyleMode = siteStyle.convertToTypographyStyleMode(TypographyStyleMode.TypographyFontTag.SMALL, TypographyStyleMode.TypographyWeight.BOLD)

    // </editor-fold>
}
