package com.evvorix.neodaysdk.classes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode

// Styling properties for campaign screens, alert dialogs, buttons and form fields.
class BackOfficeNonSuppliedConfig {
    // #region // DINAMIC IMAGES SIZES
    var noActiveCampaignsShowHeaderImage: Boolean = false
    /**
     * Defaults to a square of 100 by 100. Keep the width and height equal if the stamp should stay
     * square.
     */
    var blockStampSize: Size = Size(100F, 100F)
    /**
     * Defaults to 256 by 320, so it is taller than wide, at a 4:5 ratio (256/320 = 0.8). Both
     * values are floats with no unit attached.
     */
    var campaignTypeBackgroundImageSize: Size = Size(256F, 320F)
    /**
     * Defaults to 1920 by 1080, a 16:9 width-to-height ratio. Changing only one dimension changes
     * that ratio.
     */
    var thumbnailSize: Size = Size(1920F, 1080F);
    // #endregion

    // #region Campaigns screen
    var campaignsScreenTitleTextColor: ColorStyleMode =
            ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT)
    var campaignsScreenTitleTextFont: TypographyStyleMode
    var campaignScreenBackgroundColorDefault: ColorStyleMode
    var campaignScreenBackgroundColorEmpty: ColorStyleMode
    // #endregion Campaigns screen

    // #region CampaignCard
    var campaignRewardHistoryTitleColor: ColorStyleMode
    var campaignRewardHistoryTitleFont: TypographyStyleMode

    var campaignRewardHistoryItemBackgroundColor: ColorStyleMode
    var campaignRewardHistoryItemTitleColor: ColorStyleMode
    var campaignRewardHistoryItemTitleFont: TypographyStyleMode
    var campaignRewardHistoryItemDateOpenedColor: ColorStyleMode
    var campaignRewardHistoryItemDateOpenedFont: TypographyStyleMode

    /**
     * At the default of zero width, claimable history items draw no visible border. The claimable
     * border colour therefore only shows once this width is raised above 0.dp.
     */
    var campaignRewardHistoryItemClaimableBorderWidth: Dp = 0.dp
    var campaignRewardHistoryItemClaimableBorderColor: ColorStyleMode
    var campaignRewardHistoryItemClaimableTagFont: TypographyStyleMode
    var campaignRewardHistoryItemClaimableTagTextColor: ColorStyleMode
    var campaignRewardHistoryItemClaimableTagBackgroundColor: ColorStyleMode

    var campaignRewardHistoryThumbnailBackgroundColor: ColorStyleMode
    // #endregion CampaignCard

    // #region BackButton
    var backButtonBackgroundColor: ColorStyleMode
    var backButtonTintColor: ColorStyleMode
    // #endregion

    // #region AlertDialog
    var alertDialogTitleTextColor: ColorStyleMode
    var alertDialogTitleTextFont: TypographyStyleMode

    var alertDialogContentTextColor: ColorStyleMode
    var alertDialogContentTextFont: TypographyStyleMode

    var alertDialogButtonTextColor: ColorStyleMode
    var alertDialogButtonTextFont: TypographyStyleMode
    // #endregion

    // #region ContainedButton
    var containedButtonBackgroundColor: ColorStyleMode
    var containedButtonDisabledBackgroundColor: ColorStyleMode

    var containedButtonTextColor: ColorStyleMode
    var containedButtonDisabledTextColor: ColorStyleMode
    var containedButtonTextFont: TypographyStyleMode
    // #endregion

    // #region BorderedButton
    var borderedButtonIdleBorderColor: ColorStyleMode
    var borderedButtonDisabledBorderColor: ColorStyleMode

    var borderedButtonIdleTextColor: ColorStyleMode
    var borderedButtonDisabledTextColor: ColorStyleMode
    var borderedButtonTextFont: TypographyStyleMode
    // #endregion

    // #region Field
    var fieldBackgroundColor: ColorStyleMode

    var fieldLabelColor: ColorStyleMode
    var fieldLabelFont: TypographyStyleMode
    var fieldValueFont: TypographyStyleMode
    var fieldValueColor: ColorStyleMode

    var fieldPlaceholderFont: TypographyStyleMode
    // #endregion

}
