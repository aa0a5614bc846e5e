/*
 * Shows a sheet that lets the user either take a photo with the camera or pick one from the media
 * library, then uploads that image through the submission callback of `entry`. Both paths end in
 * `onSubmitPhoto`. That function shrinks and compresses the image file in place, streams it as a
 * request body and, when the result comes back, deletes the temp file. It then either shows an
 * error dialog or refreshes data and closes the sheet. Two pieces of state are shared.
 * `alertDialogConfig` drives the one dialog this sheet can show. `capturedImageUri` holds the
 * camera target file between starting the capture and getting its result. Each camera capture and
 * library pick first creates a new temp file through `makeImageUri`.
 */
package com.evvorix.neodaysdk.components.stack.imagerecognition.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.imagerecognition.networking.InputStreamRequestBody
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.util.BitmapUtil
import com.evvorix.neodaysdk.util.NDImageCompressionQuality
import com.evvorix.neodaysdk.util.NDImageScalingSize
import java.io.File
import okhttp3.MultipartBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Composable entry point. `fileProviderAuthority` must name a FileProvider that can serve files in
 * the external cache directory. `config` may be null, which turns off scaling and compression.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ImageRecognitionSheet(
    fileProviderAuthority: String,
    siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    entry: ImageRecognitionInputMethodFactory,
    config: CampaignConfig.ImageRecognitionConfig?,
    onTapCloseButton: () -> Unit,
    onDataRefresh: () -> Unit
) {
    val context = LocalContext.current

    // While this is null no dialog is shown. Setting it renders a BasicAlertDialog further down,
    // and each dialog's dismiss handler sets it back to null.
    val alertDialogConfig = remember { mutableStateOf<BasicAlertDialogConfig?>(null) }
    // The error texts are resolved here, during composition, and passed into `onSubmitPhoto`
    // because its result callback runs outside composition.
    val errorDialogTitle = NDLocalization.translationFor("generic_error_title")
    val errorDialogMessage = NDLocalization.translationFor("generic_error_text")

    // Camera permission
    val cameraPermissionState =
        rememberPermissionState(permission = Manifest.permission.CAMERA)

    // The app's display label is put into the `appName` placeholder of the localized camera-denied
    // title.
    val appName = context.packageManager
        .getApplicationLabel(context.applicationInfo)
        .toString()

    val cameraPermissionDeniedErrorDialogTitle =
        MessageFormatter.from(
            NDLocalization.translationFor("image_recognition_cameraAccess_denied_title")
        ).put("appName", appName)
            .format()
            .toString()
    val cameraPermissionDeniedErrorDialogMessage =
        NDLocalization.translationFor("image_recognition_cameraAccess_denied_message")
    val cameraPermissionDeniedPositiveButtonText = NDLocalization.translationFor("generic_settings_button_title")
    val cameraPermissionDeniedNegativeButtonText = NDLocalization.translationFor("generic_cancel_button_title")

    // A picked image is copied into a new temp file before it is submitted. Compression then
    // writes over the app's own copy rather than the picked source, and the cleanup after upload
    // deletes only that copy.
    val pickImageFromLibraryLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia()
        ) { uri ->

            if (uri == null) {
                // A null URI means the picker closed without a choice, so no temp file is created
                // and nothing is uploaded.
                return@rememberLauncherForActivityResult
            }

            val newFileUri = makeImageUri(context, fileProviderAuthority)

            BitmapUtil.copy(
                source = uri,
                destination = newFileUri,
                context = context
            )

            onSubmitPhoto(
                context = context,
                listener = dataLoadingListener,
                inputMethod = entry,
                config = config,
                errorDialogTitle = errorDialogTitle,
                errorDialogMessage = errorDialogMessage,
                siteStyle = siteStyle,
                alertDialogConfig = alertDialogConfig,
                onDataRefresh = onDataRefresh,
                onTapCloseButton = onTapCloseButton,
                fileUri = newFileUri
            )
        }

    // `rememberSaveable` keeps the target URI if the activity is recreated while the camera app is
    // open. Without it the success callback could find null and drop the photo.
    val capturedImageUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    // TakePicture writes the photo into the URI given at launch and only reports a Boolean. The
    // URI is therefore read back from `capturedImageUri` rather than from the result.
    val takePictureLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture()
        ) { success ->

            if (success) {
                capturedImageUri.value?.let { imageUri ->
                    onSubmitPhoto(
                        context = context,
                        listener = dataLoadingListener,
                        inputMethod = entry,
                        config = config,
                        errorDialogTitle = errorDialogTitle,
                        errorDialogMessage = errorDialogMessage,
                        siteStyle = siteStyle,
                        alertDialogConfig = alertDialogConfig,
                        onDataRefresh = onDataRefresh,
                        onTapCloseButton = onTapCloseButton,
                        fileUri = imageUri
                    )
                }
            } else {
                // A cancelled capture leaves the temp file unused; it is removed here.
                capturedImageUri.value?.let { imageUri ->
                    BitmapUtil.delete(context, imageUri)
                }
            }
        }

    // This runs only after a system permission prompt. A grant goes straight on to capture, so the
    // user doesn't have to tap again. A denial closes the whole sheet.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted ->

            if (isGranted) {
                capturedImageUri.value = makeImageUri(context, fileProviderAuthority)
                // The value was assigned on the line above, so `!!` cannot meet null here.
                takePictureLauncher.launch(capturedImageUri.value!!)
            } else {
                onTapCloseButton()
            }
        }

    // AlertDialog
    alertDialogConfig.value?.let {
        BasicAlertDialog(config = it)
    }

    // The sheet grows with its content but is held between 100 and 500 dp tall.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .heightIn(min = 100.dp, max = 500.dp)
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weighted Spacer takes up all free width, which pushes the close button to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            CircleIconOutlinedButton(
                onClick = {
                    onTapCloseButton()
                },
                config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle),
                imageVector =
                Icons.Default.Close
            )
        }

        // Menu
        Spacer(modifier = Modifier.height(14.dp))

        // Button: Take photo
        val takePhotoButtonTitle = NDLocalization.translationFor("image_recognition_inputmethod_button_take_photo_title")
        ContainedButton(
            text = takePhotoButtonTitle,
            onClick = {
                onTapTakePhotoButton(
                    cameraPermissionState = cameraPermissionState,
                    capturedImageUri = capturedImageUri,
                    context = context,
                    fileProviderAuthority = fileProviderAuthority,
                    cameraLauncher = takePictureLauncher,
                    permissionDeniedErrorTitle = cameraPermissionDeniedErrorDialogTitle,
                    permissionDeniedErrorMessage = cameraPermissionDeniedErrorDialogMessage,
                    siteStyle = siteStyle,
                    permissionDeniedPositiveButtonText = cameraPermissionDeniedPositiveButtonText,
                    permissionDeniedNegativeButtonText = cameraPermissionDeniedNegativeButtonText,
                    permissionLauncher = permissionLauncher,
                    onTapCloseButton = onTapCloseButton,
                    alertDialogConfig = alertDialogConfig
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
        )

        // Button: Select photo from library
        val selectFromLibraryButtonTitle = NDLocalization.translationFor("image_recognition_inputmethod_button_select_from_library_title")
        ContainedButton(
            text = selectFromLibraryButtonTitle,
            onClick = {
                onTapSelectFromLibraryButton(pickImageFromLibraryLauncher)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
        )
    }
}

/**
 * Loads the image at `imageUri`, scales it to the configured size, and writes it back to the same
 * URI through `compressBitmap`. That write happens only when a compression quality other than NONE
 * is set. A null `config` gives NONE and `NDImageScalingSize.None`.
 */
private fun rescaleAndCompressImage(
    config: CampaignConfig.ImageRecognitionConfig?,
    context: Context,
    imageUri: Uri
) {
    try {
        val compressionQuality =
            config?.compressionQuality ?: NDImageCompressionQuality.NONE

        val sizeConfig =
            config?.scalingSize ?: NDImageScalingSize.None

        val rawBitmap = BitmapUtil.retrieveBitmapFromUri(imageUri, context)

        val scaledBitmap =
            BitmapUtil.scaleBitmap(rawBitmap, sizeConfig)

        if (compressionQuality !== NDImageCompressionQuality.NONE) {
            BitmapUtil.compressBitmap(
                scaledBitmap,
                imageUri,
                context,
                compressionQuality.toInt()
            )
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Prepares and sends one image, then handles the result. The order matters. Compression must
 * finish before the body is built, because the body reads the file when it streams. The busy flag
 * is set before submitting and cleared in the callback.
 */
private fun onSubmitPhoto(
    context: Context,
    listener: SDKDataLoadingListener?,
    inputMethod: ImageRecognitionInputMethodFactory,
    config: CampaignConfig.ImageRecognitionConfig?,
    errorDialogTitle: String,
    errorDialogMessage: String,
    siteStyle: SiteStyle,
    alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    onDataRefresh: () -> Unit,
    onTapCloseButton: () -> Unit,
    fileUri: Uri
) {
    // A URI without a path ends the call here, before any compression, busy signal or upload.
    val fileName = fileUri.path ?: return;

    rescaleAndCompressImage(
        config = config,
        context = context,
        imageUri = fileUri
    )

    // Body
    val imageFile = File(fileName)
    // The body reads through the ContentResolver from the FileProvider URI rather than from the
    // File. Because compression has already run, the bytes sent are the rescaled ones.
    val body = InputStreamRequestBody(
        contentType = MultipartBody.FORM,
        contentResolver = context.contentResolver,
        uri = fileUri
    )

    // Request
    listener?.isBusyLoading(true)

    // Only the last path segment, taken through `File.name`, is sent as the upload filename.
    inputMethod.submission(
        filename = imageFile.name,
        fileRequestBody = body
    ) { result ->

        // Temp image cleanup
        BitmapUtil.delete(context, fileUri)

        listener?.isBusyLoading(false)

        // The callback receives a Kotlin Result. A failure shows the generic error dialog and
        // leaves the sheet open, while a success refreshes and closes it.
        val error = result.exceptionOrNull()
        if (error != null) {
            error.printStackTrace()

            val dialogConfig =
                BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorDialogTitle,
                    content = errorDialogMessage,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = {
                        alertDialogConfig.value = null
                    }
                )

            // Assigning the state shows the dialog on the next recomposition. Its dismiss handler
            // clears the state, which hides it again.
            alertDialogConfig.value = dialogConfig
        } else {
            // The refresh is requested before the close callback runs.
            onDataRefresh()
            onTapCloseButton()
        }
    }
}

/**
 * Handles the camera button in three cases. If permission is already granted, it captures right
 * away. If a rationale should be shown, it shows a dialog that can open the app settings.
 * Otherwise it asks for the permission through `permissionLauncher`, whose callback captures on
 * grant or closes the sheet on denial.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun onTapTakePhotoButton(
    cameraPermissionState: PermissionState,
    capturedImageUri: MutableState<Uri?>,
    context: Context,
    fileProviderAuthority: String,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    permissionDeniedErrorTitle: String,
    permissionDeniedErrorMessage: String,
    siteStyle: SiteStyle,
    permissionDeniedPositiveButtonText: String,
    permissionDeniedNegativeButtonText: String,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onTapCloseButton: () -> Unit,
    alertDialogConfig: MutableState<BasicAlertDialogConfig?>
) {
    if (cameraPermissionState.status.isGranted) {
        // Each tap creates a new temp file and stores its URI before launch, so the camera result
        // callback can find it.
        capturedImageUri.value = makeImageUri(context, fileProviderAuthority)
        cameraLauncher.launch(
            capturedImageUri.value!!
        )
    } else {
        if (cameraPermissionState.status.shouldShowRationale) {

            // Dismissing this dialog closes the sheet as well as hiding the dialog. The negative
            // button adds no action of its own.
            val dialogConfig =
                BasicAlertDialogConfig.makeWithSiteStyle(
                    title = permissionDeniedErrorTitle,
                    content = permissionDeniedErrorMessage,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = {
                        onTapCloseButton()
                        alertDialogConfig.value = null
                    },
                    positiveButtonText = permissionDeniedPositiveButtonText,
                    negativeButtonText = permissionDeniedNegativeButtonText,
                    onClickPositiveButton = {
                        // App settings
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .apply {
                                    // A "package" URI with this app's package name makes the
                                    // settings intent open this app's own details page, where
                                    // camera access can be turned on.
                                    data = Uri.fromParts(
                                        "package",
                                        context.packageName,
                                        null
                                    )
                                }
                        context.startActivity(intent)
                    },
                    onClickNegativeButton = {}
                )

            alertDialogConfig.value = dialogConfig

        } else {
            // This branch covers a first request as well as a denial for which the system shows no
            // rationale. In the second case the system may return false without showing a prompt,
            // and the launcher callback then closes the sheet.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}

private fun onTapSelectFromLibraryButton(
    pickImageFromLibraryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) {
    // The ImageOnly filter limits the picker to images, so video is never passed on to the bitmap
    // copy and compression steps.
    pickImageFromLibraryLauncher.launch(
        PickVisualMediaRequest(
            ActivityResultContracts.PickVisualMedia.ImageOnly
        )
    )
}

/**
 * Creates an empty `.jpg` file in the external cache directory and returns a content URI for it
 * through FileProvider. The prefix is a `yyyyMMdd-HHmmss` timestamp followed by an underscore.
 * `createTempFile` adds a random part, so two files made in the same second still get different
 * names. `getUriForFile` throws if the authority's configured paths don't cover that directory.
 */
private fun makeImageUri(context: Context, fileProviderAuthority: String): Uri {
    return FileProvider.getUriForFile(
        context,
        fileProviderAuthority,
        File
            .createTempFile(
                DateTimeFormat
                    .forPattern("yyyyMMdd-HHmmss")
                    .print(DateTime.now()) + "_",
                ".jpg",
                context.externalCacheDir
            )
    )
}
