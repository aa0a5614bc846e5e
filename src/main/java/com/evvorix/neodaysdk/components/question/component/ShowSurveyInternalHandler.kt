/*
 * Holds a client web URL and an observable questionnaire id that starts as null.
 */
package com.evvorix.neodaysdk.components.question.component

import android.net.Uri
import androidx.compose.runtime.mutableStateOf

internal class ShowSurveyInternalHandler(val clientWebUrl: Uri) {
    val questionnaireId = mutableStateOf<String?>(null)
}
