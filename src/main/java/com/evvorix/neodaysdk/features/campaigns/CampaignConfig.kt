package com.evvorix.neodaysdk.features.campaigns

import android.content.Context
import android.widget.Button
import com.evvorix.neodaysdk.classes.CampaignTransactionHistoryLimit
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.ui.CampaignSubtitleType
import com.evvorix.neodaysdk.util.NDButtonType
import com.evvorix.neodaysdk.util.NDImageCompressionQuality
import com.evvorix.neodaysdk.util.NDImageScalingSize

/**
 * Campaign settings; placeholderImage, transactionsConfig and imageRecognitionConfig have no
 * defaults. The secondary constructor lets callers omit imageRecognitionConfig, which then becomes
 * ImageRecognitionConfig(). Being a data class, single fields can be changed with copy().
 */
data class CampaignConfig(
    /**
     * Image to display if the campaign API does not support the uploaded image.
     * This is usually a placeholder image for uploading the image.
     */
    val placeholderImage: Int,

    /**
     * Image to display if the transaction API does not provide a successful response.
     */
    val noDataImage: Int? = null,

    /**
     * Image to display if the campaign API responded with an error response.
     */
    val errorImage: Int? = null,

    /**
     * The configuration of the instruction and status subtitles.
     */
    val campaignSubtitleType: CampaignSubtitleType = CampaignSubtitleType.Instruction(),

    /**
     * Factory for NDButton.
     */
    val buttonFactory: ((context: Context, type: NDButtonType, siteStyle: SiteStyle?) -> Button)? = null,

    /**
     * The configurations for transaction history
     */
    val transactionsConfig: TransactionsConfig,

    /**
     * The configurations for image uploading and processing
     */
    val imageRecognitionConfig: ImageRecognitionConfig
) {

    /**
     * Creates a config with the default image recognition settings.
     */
    constructor(
        placeholderImage: Int,
        noDataImage: Int? = null,
        errorImage: Int? = null,
        campaignSubtitleType: CampaignSubtitleType = CampaignSubtitleType.Instruction(),
        buttonFactory: ((context: Context, type: NDButtonType, siteStyle: SiteStyle?) -> Button)? = null,
        transactionsConfig: TransactionsConfig
    ) : this(
        placeholderImage,
        noDataImage,
        errorImage,
        campaignSubtitleType,
        buttonFactory,
        transactionsConfig,
        ImageRecognitionConfig()
    )

    /**
     * headerImage and placeholderImage must be given; headerPrefix and headerSuffix default to
     * null, and limit defaults to ShowAll.
     */
    data class TransactionsConfig(
        /**
         * Image to display as a header in transactions.
         */
        val headerImage: Int,

        /**
         * Image to display when the transaction history is empty.
         */
        val placeholderImage: Int,

        /**
         * Content string to display before displaying campaign overview string.
         */
        val headerPrefix: Int? = null,

        /**
         * Content string to display after displaying campaign overview string.
         */
        val headerSuffix: Int? = null,

        /**
         * The configuration for the limiting the number of transactions shown
         */
        val limit: CampaignTransactionHistoryLimit = CampaignTransactionHistoryLimit.ShowAll
    )

    /**
     * With no arguments, compressionQuality is NONE and scalingSize is None; the secondary
     * CampaignConfig constructor uses exactly these defaults.
     */
    data class ImageRecognitionConfig(
        /**
         * The JPEG quality of the original image.
         */
        val compressionQuality: NDImageCompressionQuality = NDImageCompressionQuality.NONE,

        /**
         * The pixel density across the height and width of the scaled image.
         */
        val scalingSize: NDImageScalingSize = NDImageScalingSize.None
    )
}
