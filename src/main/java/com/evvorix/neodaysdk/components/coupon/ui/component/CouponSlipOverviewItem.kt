package com.evvorix.neodaysdk.components.coupon.ui.component

import android.webkit.URLUtil
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.ui.component.shape.couponSlipItemInnerShapeLeft
import com.evvorix.neodaysdk.components.coupon.ui.component.shape.couponSlipItemInnerShapeRight
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun CouponSlipOverviewItem(
    couponSlip: CouponSlipModel,
    siteStyle: SiteStyle,
    serverDateTime: MutableState<ServerDateTime?>,
    dateFormat: String,
    placeholderPainter: Painter? = null,
    iconSize: Dp = 32.dp,
    thumbnailScale: ContentScale = ContentScale.Fit,
    onClick: () -> Unit,
    onDeleteCouponInitiated: () -> Unit,
    onTimerExpired: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // Remembered outside AnimatedContent, so the swipe position survives when the content is
    // swapped in and out.
    val state: SwipeableState<CouponSlipSwipeValue> =
        rememberSwipeableState(CouponSlipSwipeValue.Default)
    val coroutineScope = rememberCoroutineScope()
    // Starts false so the first composition shows nothing and the item animates in. Being
    // saveable, it stays true across recreation, so the enter animation does not replay.
    val visibleState = rememberSaveable { mutableStateOf(false) }
    val itemVisible by visibleState
    // CouponSlipSwipeRevealOrDelete converts this to pixels for the
    // reveal anchor, and the background receives the same width.
    val deleteButtonWidth = 80.dp
    val padding = PaddingValues(start = 14.dp, top = 2.dp, end = 14.dp, bottom = 14.dp)
    val backgroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponOverviewItemDeleteBackgroundColor,
            context
        )
    )
    val tintColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponOverviewItemDeleteTintColor,
            context
        )
    )
    val animatedContentDuration = 300

    AnimatedContent(
        targetState = itemVisible,
        transitionSpec = {
            fadeIn(animationSpec = tween(150, 150)) with
                fadeOut(animationSpec = tween(150)) using
                SizeTransform { initialSize, targetSize ->
                    if (targetState)
                        // With the 300 ms duration the midpoint is 150 ms. Width reaches its
                        // target by then, and height catches up by 300 ms.
                        keyframes {
                            // Expand horizontally first.
                            IntSize(targetSize.width, initialSize.height) at animatedContentDuration / 2
                            durationMillis = animatedContentDuration
                        }
                    else
                        keyframes {
                            // Shrink vertically first
                            IntSize(initialSize.width, targetSize.height) at animatedContentDuration / 2
                            durationMillis = animatedContentDuration
                        }
                }
        }
    ) { targetState ->
        if (targetState) {
            CouponSlipSwipeRevealOrDelete(
                state = state, deleteButtonWidth = deleteButtonWidth,
                background = {
                    with(CouponSlipSwipeRevealOrDelete(
                        swipeableState = state,
                        animatedContentScope = this@AnimatedContent,
                        visibleState = visibleState,
                        deleteBackgroundColor = backgroundColor,
                        deleteButtonWidth = deleteButtonWidth,
                        coroutineScope = coroutineScope,
                        iconSize = iconSize,
                        deleteTintColor = tintColor
                    )) { Content() }
                }
            ) {
                CouponSlipOverviewItemRowContent(
                    padding,
                    onClick,
                    couponSlip,
                    siteStyle,
                    serverDateTime,
                    thumbnailScale,
                    dateFormat,
                    placeholderPainter,
                    onTimerExpired
                )(this)
            }
        }
    }

    // Launches on the first composition and whenever this condition turns true again. That
    // includes after a delete snaps the state back to Default, when the item is shown again.
    if (!itemVisible && state.currentValue.isDefault)
        LaunchedEffect(Unit) {
            visibleState.value = true
        }
    // Waits the full AnimatedContent duration so the exit transition finishes before the caller is
    // told to delete.
    if (state.targetValue.isDelete && !itemVisible) {
        LaunchedEffect(Unit) {
            delay(animatedContentDuration.toLong())
            //display normal state
            coroutineScope.launch {
                state.snapTo(CouponSlipSwipeValue.Default)
            }
            onDeleteCouponInitiated()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun CouponSlipSwipeRevealOrDelete(
    state: SwipeableState<CouponSlipSwipeValue>,
    deleteButtonWidth: Dp = 80.dp,
    velocityThreshold: Dp = 2500.dp,
    swipeRevealThreshold: Float = 0.5f,
    swipeDeleteThreshold: Float = 0.8f,
    background: @Composable RowScope.() -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    BoxWithConstraints(Modifier.wrapContentSize()) {
        val maxWidthPx = constraints.maxWidth.toFloat()
        val deleteButtonWidthPx = with(LocalDensity.current) { deleteButtonWidth.toPx() }
        // Offsets are in pixels and negative, so every anchor is reached by swiping left. Keys
        // must be distinct, because a duplicate offset collapses two anchors into one map entry.
        // For example, 80 dp at density 2 puts the reveal anchor at -160, and a 1080 px width puts
        // the delete anchor at -1080.
        val anchors = mapOf(
            0f to CouponSlipSwipeValue.Default,
            -deleteButtonWidthPx to CouponSlipSwipeValue.SwipeReveal,
            -maxWidthPx to CouponSlipSwipeValue.SwipeDelete
        )
        Box(
            modifier = Modifier
                .swipeable(
                    state = state,
                    anchors = anchors,
                    thresholds = { _, to ->
                        if (to == CouponSlipSwipeValue.SwipeDelete)
                            FractionalThreshold(swipeDeleteThreshold)
                        else
                            FractionalThreshold(swipeRevealThreshold)
                    },
                    orientation = Orientation.Horizontal,
                    velocityThreshold = velocityThreshold
                )
        ) {
            // matchParentSize does not take part in measuring the Box. The Box is sized by the
            // content row, and the background row is stretched behind it.
            Row(
                modifier = Modifier.matchParentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = background
            )
            Row(
                modifier = Modifier.offset {
                    // The offset is read inside the lambda, so dragging changes only placement and
                    // does not recompose the row each frame.
                    IntOffset(state.offset.value.roundToInt(), 0)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = content
            )
        }
    }
}

@Composable
internal fun CouponSlipOverviewItemContent(
    couponSlip: CouponSlipModel,
    siteStyle: SiteStyle,
    serverDateTime: MutableState<ServerDateTime?>,
    thumbnailScale: ContentScale,
    dateFormat: String,
    placeholderPainter: Painter? = null,
    onTimerExpired: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val color = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponOverviewItemBackgroundColor,
            context
        )
    )
    val couponTitleTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponOverviewItemTitleColor,
            context
        )
    )
    val couponTitleTextFont = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.couponOverviewItemTitleFont,
        context
    ).setColor(couponTitleTextColor)
    val newBadgeBackGroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponSlipNewBadgeBackgroundColor,
            context
        )
    )
    val newBadgeTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponSlipNewBadgeTextColor,
            context
        )
    )
    val newBadgeTextFont =
        siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.couponSlipNewBadgeTextFont,
            context
        ).setColor(newBadgeTextColor)
    val height = 140.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The thumbnail is square, with its side equal to the row height of 140 dp. TopEnd places
        // the badge in the top right corner of the thumbnail.
        Box(
            modifier = Modifier
                .size(height)
                .shadow(
                    5.dp,
                    shape = couponSlipItemInnerShapeLeft
                )
                .background(color),
            contentAlignment = Alignment.TopEnd
        ) {
            // Blank or invalid URLs are never handed to Glide. The placeholder is drawn instead,
            // and it is also used while loading and on failure.
            if (couponSlip.imageUrl.isNotBlank() && URLUtil.isValidUrl(couponSlip.imageUrl))
                GlideImage(
                    imageModel = couponSlip.imageUrl,
                    modifier = Modifier.matchParentSize(),
                    requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
                    contentScale = thumbnailScale,
                    loading = { DefaultThumbnail(placeholderPainter, Modifier.matchParentSize()) },
                    failure = { DefaultThumbnail(placeholderPainter, Modifier.matchParentSize()) }
                )
            else
                DefaultThumbnail(placeholderPainter, Modifier.matchParentSize())
            if (!couponSlip.isRead)
                CouponSlipNewBadge(
                    modifier = Modifier.padding(10.dp),
                    textStyle = newBadgeTextFont,
                    backgroundColor = newBadgeBackGroundColor
                )
        }
        Surface(
            modifier = Modifier,
            shape = couponSlipItemInnerShapeRight,
            color = color,
            elevation = 5.dp
        ) {
            Column(
                modifier = Modifier
                    .height(height)
                    .padding(14.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is trimmed and cut to two lines with an ellipsis, so a long title
                // cannot push the end date out of the fixed 140 dp height.
                Text(
                    text = couponSlip.title.trim(),
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = couponTitleTextFont
                )
                // The weighted spacer takes all free height, keeping the end date and status
                // pinned to the bottom of the card.
                Spacer(modifier = Modifier.weight(1f))
                CouponEndDateAndStatus(
                    ticket = couponSlip.ticket,
                    serverDateTime = serverDateTime,
                    siteStyle = siteStyle,
                    dateFormat = dateFormat,
                    onTimerExpired = onTimerExpired
                )
            }
        }
    }
}

@Composable
private fun DefaultThumbnail(paint: Painter?, modifier: Modifier = Modifier) {
    // With a null painter nothing is drawn, and only the box background colour shows.
    paint?.let {
        Image(
            painter = it,
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}
