/*
 * Contract for fetching a site style's font files into a directory, wrapped in a Result.
 */
package com.evvorix.neodaysdk.components.sitestyle.usecases

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import java.io.File

interface GetFontFilesUseCase {
    suspend fun execute(siteStyle: SiteStyle, fontFilesDir: File?): Result<Boolean>
}
