/*
 * Renders HTML-bearing markdown in a Compose layout by hosting a classic TextView and filling it
 * through Markwon with HTML and Glide image support. The factory builds and styles the TextView,
 * and update rewrites paragraph breaks before handing the text to Markwon.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin

/**
 * Composable to render HTML inside markdown.
 */
@Composable
fun HtmlMarkdownView(
    text: String,
    textSize: Float? = null,
    textColor: Int? = null,
    typeface: Typeface? = null,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember has no keys, so one Markwon instance, built with the first context, is reused
    // across recompositions.
    val markwon = remember { makeMarkwon(context) }
    AndroidView(
        factory = {
            TextView(context).apply {
                // The style arguments are applied only in the factory, which runs when the view is
                // created, and null leaves the TextView default.
                if (textSize != null) {
                    setTextSize(textSize)
                }
                if (textColor != null) {
                    setTextColor(textColor)
                }
                if (typeface != null) {
                    setTypeface(typeface)
                }
            }
        },
        modifier = modifier,
        update = {
            // Adds a br tag after every closing p tag except the last one.
            val lastParagraphTag = "</p>"
            val lastIndex = text.lastIndexOf(lastParagraphTag)
            val updatedText = if (lastIndex == -1) {
                // Without any closing p tag the text passes through unchanged.
                text
            } else {
                // For "<p>a</p><p>b</p>", lastIndex is 12, so the result is
                // "<p>a</p><br/><p>b</p>".
                text.substring(0, lastIndex).replace(lastParagraphTag, "$lastParagraphTag<br/>") + text.substring(lastIndex)
            }
            markwon.setMarkdown(it, updatedText)
        }
    )
}

private fun makeMarkwon(context: Context): Markwon =
    Markwon.builder(context)
        .usePlugin(HtmlPlugin.create())
        .usePlugin(GlideImagesPlugin.create(context))
        .build()
