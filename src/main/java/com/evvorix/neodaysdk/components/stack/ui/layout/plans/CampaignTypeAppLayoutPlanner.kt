/*
 * Builds the Compose views of a campaign detail screen from an optional layout plan: action
 * buttons, a scrolling content list, a background and a header. Each make method asks the plan for
 * its part and returns null when the plan is null or the plan returns null for that part, so
 * callers must handle absent views. Button types become views through a shared factory registry,
 * and content types become tiles through a layout utility that also receives the interaction
 * handler. A media background loads the item's configured image with Glide and shows a
 * primary-colored box while loading, on failure, or when no usable image URL exists.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.plans

import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailLayoutUtil
import com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.CampaignActionButtonRegistry
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.views.NeoDayView
import com.skydoves.landscapist.glide.GlideImage

/**
 * Holds the item being shown, the plan that picks its parts, and an optional handler that is
 * passed on to content tiles.
 */
open class CampaignTypeAppLayoutPlanner(
    val item: StackDetailItem,
    val campaignTypeAppLayoutPlan: CampaignTypeAppLayoutPlan?,
    val interactableHandler: ((CampaignDetailInteractable) -> Unit)?
) {
// ============================================================
    // Create buttons
    // ============================================================
    open fun makeActionButtons(): List<NeoDayView>? {
        // Types with no registered factory, or whose factory makes no view for this item, are
        // dropped by mapNotNull, so the list can be shorter than the plan's or empty; the wrapper
        // ignores the modifier it is given.
        return this.campaignTypeAppLayoutPlan?.makeActions()?.let { actionButtonTypes ->
            val registry = CampaignActionButtonRegistry.getInstance()
            actionButtonTypes.mapNotNull { type ->
                registry.getFactory(type)?.makeView(item)?.let {view ->
                    NeoDayView { siteStyle, modifier -> view.Display(siteStyle) }
                }
            }
        }
    }

    // ============================================================
    // Create content
    // ============================================================
    open fun makeContentView(): NeoDayView? {

        // Tiles are generated inside the composable lambda, so they use the site style of the
        // current composition. Bottom padding is 8dp only when at least one tile exists, so an
        // empty list adds no space.
        return this.campaignTypeAppLayoutPlan?.makeContent()?.let { contentTypes ->
            NeoDayView { siteStyle, modifier ->


                CampaignDetailLayoutUtil.generateLayoutTiles(
                    layoutTiles = contentTypes,
                    stackDetailItem = item,
                    siteStyle = siteStyle,
                    interactableHandler = interactableHandler
                ).let { tilesToDisplay ->

                    LazyColumn(
                        modifier = modifier,
                        contentPadding = PaddingValues(
                            bottom = (if (tilesToDisplay.isNotEmpty()) 8f else 0f).dp
                        )
                    ) {
                        items(tilesToDisplay) { tile ->
                            tile.Display()
                        }
                    }
                }

            }
        }
    }

    /**
     * Only MEDIA_TYPE yields a background; other types give null. Within it, missing visualization
     * data or app layout gives null, while a missing backgroundImage property or an invalid source
     * URL gives the default primary box.
     */
    open fun makeBackgroundView(): NeoDayView? {
        return campaignTypeAppLayoutPlan?.makeBackground()?.let { backgroundType ->
            when(backgroundType) {
                CampaignBackgroundType.MEDIA_TYPE -> {
                    item.campaignVisualizationData()?.appLayout?.let { appLayout ->

                        // Falls back to the plain primary background when no image is configured
                        appLayout.getPropertyAs("backgroundImage", MediaType::class.java)?.let { mediaType ->
                            mediaType.data.source.let { src ->

                                if (!URLUtil.isValidUrl(src)) {
                                    // The if-else is the last expression of the let, so this view
                                    // becomes the result.
                                    this.makeDefaultBackgroundView()
                                }

                                else {

                                    // Read once when the view is built, not on each composition;
                                    // toInt truncates fractional sizes, so 375.9 becomes 375
                                    // pixels.
                                    val imageSize =
                                        BackOfficeNonSuppliedConfig.instance.campaignTypeBackgroundImageSize

                                    NeoDayView { siteStyle, modifier ->

                                        val color = Color(siteStyle.getColor( ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT), LocalContext.current))

                                        // The primary color sits behind the image, and both
                                        // loading and failure draw a full-size primary box, so the
                                        // area is never blank. Glide resizes to imageSize, caches
                                        // on disk, and center-crops, with Crop scaling anchored to
                                        // the top.
                                        GlideImage(
                                            imageModel = src,
                                            modifier = modifier.background(color),
                                            requestOptions = {
                                                RequestOptions()
                                                    .override(imageSize.width.toInt(), imageSize.height.toInt())
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .centerCrop()
                                            },
                                            alignment = Alignment.TopCenter,
                                            contentScale = ContentScale.Crop,
                                            loading = {
                                                PrimaryBackground(siteStyle)
                                            },
                                            failure = {
                                                PrimaryBackground(siteStyle)
                                            }

                                        )

                                    }
                                }
                            }
                        } ?: this.makeDefaultBackgroundView()
                    }
                }

                else -> null
            }
        }
    }

    /**
     * Ignores the given modifier; the box fills its space through fillMaxSize instead.
     */
    private fun makeDefaultBackgroundView(): NeoDayView {
        return NeoDayView { siteStyle: SiteStyle, modifier: Modifier ->
            this.PrimaryBackground(siteStyle)
        }
    }

    @Composable
    private fun PrimaryBackground(siteStyle: SiteStyle) {

        // Uses the same primary mode and default tint as the image backdrop, so the fallback
        // matches it.
        val color = Color(siteStyle.getColor( ColorStyleMode(ColorStyleMode.ColorMode.PRIMARY, ColorStyleMode.ColorModeTint.DEFAULT), LocalContext.current))

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
        )

    }

    /**
     * Always null here; subclasses can override it to supply a header.
     */
    open fun makeHeaderView(): NeoDayView? {
        return null
    }
}
