/*
 * Draws the detail screen for one coupon slip held in a MutableState, and passes user actions to
 * an ICouponDetailScreenViewModel. Reloading and claiming share one path: the view model fetches
 * or claims the slip by id, ImageCache downloads the slip's images, and only then is the slip
 * handed to a result-handler object. Two remembered states drive the dialogs. A boolean opens the
 * claim confirmation, and a nullable BasicAlertDialogConfig shows an error alert while it is
 * non-null. The slip's ticket display is used in one of two ways: a TicketDisplayButton becomes
 * the claim button in the header, and any other display type is drawn, with an animation, below
 * the scrolling content.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.CouponConfig
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.model.imageUrls
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayButton
import com.evvorix.neodaysdk.components.coupon.response.ClaimCouponErrorResponse
import com.evvorix.neodaysdk.components.coupon.ui.component.dialog.CouponClaimDialog
import com.evvorix.neodaysdk.components.coupon.ui.component.shape.CouponDetailHeaderShape
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.BuildTicketDisplayView
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenViewModel
import com.evvorix.neodaysdk.components.extensions.HorizontalSpacer
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.HtmlMarkdownView
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.features.imagecache.ImageCache
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.util.convertErrorBody
import retrofit2.HttpException

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CouponDetailScreen(
    couponSlipState: MutableState<CouponSlipModel>,
    couponDetailScreenViewModel: ICouponDetailScreenViewModel,
    couponConfig: CouponConfig?,
    serverDateTime: MutableState<ServerDateTime?>,
    onTapBackButton: () -> Unit,
    onTapDeleteButton: () -> Unit,
    siteStyle: SiteStyle,
    dateFormat:String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    dataLoadingListener: SDKDataLoadingListener? = null,
    showBackButton: Boolean = true,
) {
    // Reading couponSlipState.value here subscribes this composable to the state. When a handler
    // replaces the slip, the whole screen recomposes with the new object, and every lambda below
    // captures that object.
    val couponSlip  = couponSlipState.value
    val context = LocalContext.current
    val thumbnailHeight = 300.dp
    // Starts as false so that AnimatedVisibility sees a change from false to true once the
    // LaunchedEffect further down runs. Without that change the enter animation would not play.
    // Because the value is remembered, the animation does not restart on later recompositions.
    val animateTicketDisplay = remember { mutableStateOf(false) }
    val showClaimCouponConfirmationDialog = remember { mutableStateOf(false) }
    // A null value means no alert is shown. claimCoupon sets a config on failure, and the dismiss
    // action receives this same holder.
    val alertDialogConfig:MutableState<BasicAlertDialogConfig?> = remember { mutableStateOf(null) }
    val defaultErrorMessage = NDLocalization.translationFor("generic_error_text")
    val defaultErrorTitle = NDLocalization.translationFor("generic_error_title")
    val couponTitle = couponSlip.title
    val couponDetailBackgroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponDetailScreenBackgroundColor,
            context
        )
    )

    val couponTitleTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponDetailScreenTitleColor,
            context
        )
    )
    val couponTitleTypeFontStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.couponDetailScreenTitleFont,
        context
    )
        .setColor(couponTitleTextColor)

    // The refreshing flag is passed as the constant false, both here and to the indicator. A pull
    // gesture only starts loadCouponSlip, using the slip captured at the latest composition.
    val refreshState = rememberPullRefreshState(
        false,
        onRefresh = {
            loadCouponSlip(
                dataLoadingListener,couponDetailScreenViewModel, couponSlip, couponSlipState,context
            )
        }
    )
    // Coupon claim dialog
    if (showClaimCouponConfirmationDialog.value) {
        // Both callbacks clear the flag first, so the dialog leaves composition before a claim
        // request starts.
        CouponClaimDialog(couponSlip = couponSlip, siteStyle = siteStyle, onTapCancelButton = {
            showClaimCouponConfirmationDialog.value = false
        }, onTapClaimButton = {
            showClaimCouponConfirmationDialog.value = false
            claimCoupon(
                dataLoadingListener,
                                    couponDetailScreenViewModel,
                                    couponSlip,
                                    defaultErrorMessage,
                                    alertDialogConfig,
                                    defaultErrorTitle,
                                    context,
                                    siteStyle,
                couponSlipState
                                )
        })
    }

    // Basic alert dialog
   alertDialogConfig.value?.let {
       // Stays on screen for as long as alertDialogConfig holds a value.
       BasicAlertDialog(config = it)
   }

    // Load the full coupon slip while the ticket has no expiration date
    if (couponSlip.ticket.expirationDate == null) {
        // Keyed on Unit, so the effect runs once for as long as this branch stays composed. If a
        // loaded slip brings an expiration date, the branch and its effect leave composition and
        // no further automatic loads happen. If a later slip again has no expiration date, the
        // effect would launch again.
        LaunchedEffect(Unit) {
            loadCouponSlip(dataLoadingListener,couponDetailScreenViewModel, couponSlip, couponSlipState,context)
        }
    }

    Box(
        modifier = modifier
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // Float.MAX_VALUE as zIndex draws the indicator above the columns, which are declared
        // after it in the same Box.
        PullRefreshIndicator(
            false,
            refreshState,
            Modifier
                .align(Alignment.TopCenter)
                .zIndex(Float.MAX_VALUE)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(couponDetailBackgroundColor),
        ) {
            // With weight(1f), this scrolling column takes the height that the ticket display
            // below it leaves free. The ticket display therefore stays outside the scroll area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(vertical = 0.dp, horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                HorizontalSpacer()

                // TOP BAR
                Row(
                      modifier = Modifier.fillMaxWidth().wrapContentHeight()
                  ) {
                      // The view model is told about the tap before the caller's callback runs.
                      // The delete button below follows the same order.
                      if (showBackButton) {
                          // BACK BUTTON
                          CircleIconOutlinedButton(
                              onClick = {
                                  couponDetailScreenViewModel.onTappedBackButton(couponSlip)
                                  onTapBackButton()
                              },
                              config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle)
                          )
                      }
                      // The weighted spacer pushes the delete button to the end of the row,
                      // whether or not the back button is shown.
                      Spacer(modifier = Modifier.weight(1f))

                      // The background and tint colours come from site style keys, not from
                      // makeWithSiteStyle. This lets the delete button look different from the
                      // back button.
                      val deleteConfig  = CircleIconButtonConfig.defaults(
                          backgroundColor = Color(
                              siteStyle.getColor(
                                  BackOfficeNonSuppliedConfig.instance.couponDeleteButtonBackgroundColor,
                                  context
                              )
                          ),
                          tint = Color(
                              siteStyle.getColor(
                                  BackOfficeNonSuppliedConfig.instance.couponDeleteButtonTintColor,
                                  context
                              )
                          )
                      )
                      // DELETE BUTTON
                      CircleIconOutlinedButton(
                          onClick = {
                              couponDetailScreenViewModel.onTappedDeleteButton(couponSlip)
                              onTapDeleteButton()
                          },
                          config = deleteConfig,
                          imageVector = Icons.Outlined.Delete,
                          contentDescription = "Delete button"
                      )

                  }
                HorizontalSpacer()

                // HEADER CONTENT
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = 25.dp)
                ) {
                    Column {
                        // Upper header part with the coupon title
                        Surface(
                            shape = CouponDetailHeaderShape(),

                            color = couponDetailBackgroundColor,
                            elevation = 10.dp
                        ) {
                           // CouponDetailContentLambda is called with the screen's data, and the
                           // trailing () invokes the value it returns, right away, inside this
                           // Surface.
                           CouponDetailContentLambda(couponTitle,couponTitleTypeFontStyle,couponSlip,serverDateTime,siteStyle,dateFormat,dataLoadingListener,couponDetailScreenViewModel,couponSlipState,context)()
                        }

                        // Lower part to show thumbnail image
                        Surface(
                            shape = CouponDetailHeaderShape(CouponDetailHeaderShape.Position.BOTTOM),
                              color = couponDetailBackgroundColor,
                             elevation = 10.dp
                        ) {
                            // thumbnailHeight.value passes the raw Float of the Dp, so 300.dp
                            // arrives as 300f.
                            CouponThumbnailContent(thumbnailHeight = thumbnailHeight.value, couponSlip = couponSlip, contentScale =  contentScale, couponConfig =  couponConfig)
                        }

                    }
                    // This is aligned to the bottom of the box's content area and shifted down by
                    // 18dp. That places it in the box's 25dp bottom padding, so it overlaps the
                    // lower edge of the thumbnail surface. An offset does not change the layout
                    // size, so content below is not pushed down. When the slip is not claimable,
                    // or its display is not a button, nothing is drawn here.
                    AddClaimButton(
                                 couponSlip, siteStyle,
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .widthIn(min = 200.dp)
                                    .offset(y = 18.dp),
                                Modifier.padding(horizontal = 13.dp),
                                ClaimCouponClickAction(showClaimCouponConfirmationDialog, couponDetailScreenViewModel, couponSlip))
                }

                // DESCRIPTION
                if (!couponSlip.description.isBlank()) {
                    HorizontalSpacer(20.dp)
                    AddDescriptionView(siteStyle, couponSlip.description)
                }
                HorizontalSpacer(30.dp)
            }

            // TICKET DISPLAY
           couponSlip.ticket.display?.let {
               // A TicketDisplayButton is already used as the claim button in the header, so only
               // other display types are drawn here. When display is null, nothing is drawn.
               if (it !is TicketDisplayButton) {
                   AnimatedVisibility(
                       visible = animateTicketDisplay.value,
                       enter = slideInVertically(initialOffsetY = HalfValueMapper) + fadeIn()

                   ) {
                       // Offset between server and device time, once it is known
                       val offset =  serverDateTime.value?.offsetWithDeviceDateTime

                       // Show ticket display
                       BuildTicketDisplayView(
                           it,
                           siteStyle,
                           dateFormat,
                           offset
                       )
                   }
                   // Keyed on the display object. A new display reruns the effect, but the flag is
                   // already true at that point, so the animation does not play again.
                   LaunchedEffect(it) {
                       // Start the animation after the first composition
                       animateTicketDisplay.value = true;
                   }
               }
           }
        }
    }
}

/**
 * The completion callback passes on the same slip that was given here. It runs only after
 * ImageCache reports that it is done with the slip's image URLs.
 */
private fun downloadCouponImages(
    context: Context,
    couponSlip: CouponSlipModel,
    onCompletion: (CouponSlipModel) -> Unit) {
    ImageCache.downloadImages(couponSlip.imageUrls, context) {
        onCompletion(couponSlip)
    }
}

/**
 * Sets the listener to busy, then asks the view model for the slip by its id. getOrThrow turns a
 * failed Result into an exception. The catch block then clears the busy flag and only prints the
 * stack trace; the user sees no message. On success, the downloaded slip is passed to a
 * LoadCouponSlipResultHandler together with the state and view model. This function clears the
 * busy flag only on the failure path.
 */
internal fun loadCouponSlip(

    dataLoadingListener: SDKDataLoadingListener?,
    couponDetailScreenViewModel: ICouponDetailScreenViewModel,
    couponSlip: CouponSlipModel,
    couponSlipState: MutableState<CouponSlipModel>,
    context: Context
) {
    dataLoadingListener?.isBusyLoading(true)
    couponDetailScreenViewModel.getCouponSlip(couponSlip.id) {
        try {
            downloadCouponImages(context, it.getOrThrow(),
                LoadCouponSlipResultHandler(dataLoadingListener,couponSlipState, couponDetailScreenViewModel)
            )
         }
        catch (e:Exception){
            dataLoadingListener?.isBusyLoading(false)
            e.printStackTrace()
        }
    }
}

/**
 * Follows the same flow as loadCouponSlip, but calls claimCouponSlip and passes success to a
 * ClaimCouponResultHandler. On failure it also shows an alert, by writing a config into
 * alertDialogConfig, which the screen draws through BasicAlertDialog.
 */
private fun claimCoupon(
    dataLoadingListener: SDKDataLoadingListener?,
    couponDetailScreenViewModel: ICouponDetailScreenViewModel,
    couponSlip: CouponSlipModel,
    defaultErrorMessage: String,
    alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    defaultErrorTitle: String,
    context: Context,
    siteStyle: SiteStyle,
    couponSlipState: MutableState<CouponSlipModel>
) {
    dataLoadingListener?.isBusyLoading(true)
    couponDetailScreenViewModel.claimCouponSlip(couponSlip.id) { result ->
        try
        {
            downloadCouponImages(context, result.getOrThrow(),
                ClaimCouponResultHandler(dataLoadingListener, couponSlipState, couponDetailScreenViewModel))
        }
        catch (e:Exception){
            dataLoadingListener?.isBusyLoading(false)
            // Only an HttpException carries a server body to parse. Example: if the body parses as
            // ClaimCouponErrorResponse with a non-null message, that text is shown. If
            // convertErrorBody gives null, or the message is null, the default text is used. Any
            // other exception, including one thrown by getOrThrow for a non-HTTP failure, also
            // gets the default text.
            val errorMessage = if (e is HttpException) {
                e.convertErrorBody(ClaimCouponErrorResponse::class.java)?.message
                    ?: defaultErrorMessage
            }
            else{
                defaultErrorMessage
            }
            // The title is always the generic error title; only the message varies.
            // DismissAlertDialogAction is given the holder so that the dialog can be dismissed
            // through it.
            alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(defaultErrorTitle,
                errorMessage, context, siteStyle,DismissAlertDialogAction(alertDialogConfig))
        }
    }
}

/**
 * Looks up the title and body styles from their site style keys and then applies each key's
 * colour. The body is drawn by HtmlMarkdownView, which takes plain values and not a TextStyle.
 */
@Composable
private fun AddDescriptionView(siteStyle: SiteStyle, description: String) {
    val context = LocalContext.current

    val couponDescriptionTitleTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponDetailScreenDescriptionTitleColor,
            context
        )
    )

    val couponDescriptionTitleTypeFontStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.couponDetailScreenDescriptionTitleFont,
        context
    )
        .setColor(couponDescriptionTitleTextColor)

    val couponDescriptionTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponDetailScreenDescriptionColor,
            context
        )
    )

    val couponDescriptionTypeFontStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.couponDetailScreenDescriptionFont,
        context
    )
        .setColor(couponDescriptionTextColor)

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {

        // Title
        Text(
                 text = NDLocalization.translationFor("coupon_detail_description_title"),
                 modifier = Modifier
                     .fillMaxWidth()
                     .padding(bottom = 8.dp),
                 maxLines = 1,
                 style = couponDescriptionTitleTypeFontStyle
             )

         // Description
        HtmlMarkdownView(
                 text = description,
                 textSize = couponDescriptionTypeFontStyle.fontSize.value,
                 textColor = couponDescriptionTypeFontStyle.color.toArgb(),
                 typeface = siteStyle.getTypeface(
                     BackOfficeNonSuppliedConfig.instance.couponDetailScreenDescriptionFont,
                     context
                 )
         )
    }

}

@Composable
private fun AddClaimButton(
    couponSlip: CouponSlipModel,
    siteStyle: SiteStyle,
    modifier: Modifier,
    textModifier:Modifier =  Modifier,
    onClick: () -> Unit
) {
    // Both conditions must hold for the button to appear. A claimable slip whose display is not a
    // TicketDisplayButton shows no claim button.
    if (couponSlip.isClaimable) {
        val button =
            couponSlip.ticket.display as? TicketDisplayButton
        button?.let {
            ContainedButton(
                text = it.buttonText,
                onClick = onClick,
                modifier = modifier,
                textModifier = textModifier,
                config =  ContainedButtonConfig.makeWithSiteStyle(siteStyle)
            )
        }
    }
}

/**
 * ContentScale.Crop fills the given bounds and cuts off whatever part of the drawable does not
 * fit.
 */
@Composable
internal fun DefaultThumbnailPlaceholder(
    @DrawableRes placeholder: Int,
    modifier: Modifier = Modifier
)
{
    Image(
        painter = painterResource(id =placeholder),
        contentDescription = "Default thumbnail placeholder",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
