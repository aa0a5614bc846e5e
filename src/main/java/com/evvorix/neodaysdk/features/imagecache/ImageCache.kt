/*
 * Pre-fetches remote images into Glide's disk cache so later loads can be served from it, without
 * showing anything. The single-image call reports its outcome through an optional Result callback.
 * The list call chains those single calls one after another, recursing on the remaining URLs until
 * the list is empty, and then fires its completion exactly once.
 */
package com.evvorix.neodaysdk.features.imagecache

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

object ImageCache {
    fun downloadImage(
        urlImage: String, context: Context, onCompletion: ((Result<Unit>) -> Unit)? = null
    ) {
        // downloadOnly fetches the image as a File into the cache, and submit starts it
        // asynchronously, so the result arrives only through the listener.
        Glide.with(context)
            .downloadOnly()
            .load(urlImage)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The GlideException is dropped; the caller gets only a generic message
                    // containing the URL.
                    onCompletion?.invoke(Result.failure(Exception("Failed to download image: $urlImage")))
                    // Returning false lets Glide carry on with its normal target handling after
                    // the callback has run.
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onCompletion?.invoke(Result.success(Unit))
                    return false
                }
            }).submit()
    }

    /**
     * Downloads run strictly in sequence, and a failure never stops the chain. For example, with
     * [A, B, C] it downloads A, recurses with [B, C], then with [C], and then calls onCompletion
     * once.
     */
    fun downloadImages(urls: List<String>, context: Context, onCompletion: () -> Unit) {
        if (urls.isEmpty()) {
            onCompletion.invoke()
            return
        }
        // Copying the list means the caller's list is never modified when the first URL is removed
        // at each step.
        val urlsMutable = urls.toMutableList()

        // Downloads one image at a time and continues with the rest, regardless of the result
        downloadImage(urlsMutable.removeFirst(), context) {
            if (urlsMutable.isNotEmpty()) {
                downloadImages(urlsMutable, context, onCompletion)
            } else {
                onCompletion.invoke()
            }
        }

    }
}
