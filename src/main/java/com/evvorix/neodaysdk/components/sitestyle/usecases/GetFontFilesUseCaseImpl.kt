/*
 * Fetches the list of available font files, keeps the entries the site style needs and writes each
 * into the given directory. An entry is kept by its file extension, a set weight, a family name
 * used by the style and the absence of its target file, so a rerun downloads only what is missing.
 * Any exception from the list request, the filter or a download stops the loop and comes back as a
 * failed Result, and files already written stay on disk.
 */
package com.evvorix.neodaysdk.components.sitestyle.usecases

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyFontData
import com.evvorix.neodaysdk.components.sitestyle.network.SiteStyleRepository
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Downloads the font files used by the site style that aren't on disk yet.
 */
internal class GetFontFilesUseCaseImpl(private val repo: SiteStyleRepository) : GetFontFilesUseCase {
    override suspend fun execute(siteStyle: SiteStyle, fontFilesDir: File?): Result<Boolean> {
        // Checked first so no network request is made without a target directory.
        if (fontFilesDir == null) return Result.failure(Exception("fontFilesDir shouldn't be null"))

        try {
            val fontFilesResponse = repo.getFontFiles().getOrThrow()
            fontFilesResponse.fontFiles.forEach { fontData ->
                if (shouldDownloadFontFile(siteStyle, fontData, fontFilesDir)) {
                    // The first failed download throws here and ends the loop, so later entries
                    // are not attempted.
                    downloadFontFile(fontData, fontFilesDir).getOrThrow()
                }
            }

            return Result.success(true)
        } catch (ex: Exception) {
            return Result.failure(ex)
        }
    }

    /**
     * Collects the default family name and, when a fonts block is present, those of h1 to h6,
     * paragraph and small, without duplicates.
     */
    private fun extractFontFamilyNames(siteStyle: SiteStyle): Set<String> {
        val set = mutableSetOf<String>()
        set.add(siteStyle.typography.default.properties.fontFamilyName)
        siteStyle.typography.fonts?.also {
            set.add(it.h1.properties.fontFamilyName)
            set.add(it.h2.properties.fontFamilyName)
            set.add(it.h3.properties.fontFamilyName)
            set.add(it.h4.properties.fontFamilyName)
            set.add(it.h5.properties.fontFamilyName)
            set.add(it.h6.properties.fontFamilyName)
            set.add(it.paragraph.properties.fontFamilyName)
            set.add(it.small.properties.fontFamilyName)
        }
        return set
    }

    /**
     * True only when all four checks pass; the existence check goes through makeFontFilePath,
     * which throws if fontFilesDir is not a directory, and execute turns that into a failure.
     */
    private fun shouldDownloadFontFile(
        siteStyle: SiteStyle,
        fontData: TypographyFontData,
        fontFilesDir: File
    ): Boolean {
        val fontFamilyNameSet = extractFontFamilyNames(siteStyle)
        // Takes the text after the last dot, so "Font-Bold.ttf" gives "ttf"; a name with no dot
        // yields the whole name, and only a null name throws.
        val ext = fontData.name?.split(".")?.lastOrNull()
            ?: throw Exception("Unable to extract font file extension.")

        // 1. make sure it's file type we support
        // 2. make sure there's font weight specified
        // 3. file is part of font-family names that are set in the brand styling
        // 4. file isn't on disk yet
        return SiteStyle.supportFontTypes.contains(ext) &&
                fontData.properties.weight != null &&
                fontFamilyNameSet.contains(fontData.properties.fontFamilyName) &&
                !(File(makeFontFilePath(fontData, fontFilesDir)).exists())
    }

    private suspend fun downloadFontFile(
        fontData: TypographyFontData,
        fontFilesDir: File
    ): Result<Boolean> {
        try {
            val downloadFontFileResponse =
                repo.getFontFile(fontData.id ?: return Result.failure(Exception("Missing font file ID"))).getOrThrow()
            // A response that is not successful, or has no body, becomes a failure without writing
            // a file.
            if (downloadFontFileResponse.isSuccessful) {
                val body =  downloadFontFileResponse.body()
                if (body != null) {
                    val writeFileResult = saveFontFileToDisk(body, fontData, fontFilesDir)
                    writeFileResult.getOrThrow()
                    return Result.success(true)
                } else {
                    return Result.failure(Exception("Response body is null"))
                }
            } else {
                return Result.failure(Exception("Failed to download font file. id: ${fontData.id}"))
            }
        } catch (ex: Exception) {
            return Result.failure(ex)
        }
    }

    private fun saveFontFileToDisk(
        responseBody: ResponseBody,
        fontData: TypographyFontData,
        fontFilesDir: File
    ): Result<Boolean> {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var fontFile: File? = null
        try {
            val fontFilePath = makeFontFilePath(fontData, fontFilesDir)
            fontFile = File(fontFilePath)

            // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
            val buffer = ByteArray(1024)

            inputStream = responseBody.byteStream()
            outputStream = FileOutputStream(fontFile)

            var len = inputStream.read(buffer)
            while (len != -1) {
                outputStream.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }

            outputStream.flush()

            return Result.success(true)
        } catch (ex: Exception) {
            // Removes a partly written file, since shouldDownloadFontFile treats any existing file
            // as already downloaded.
            fontFile?.delete()
            return Result.failure(ex)
        } finally {
            // Both streams are closed on success and on failure.
            inputStream?.close()
            outputStream?.close()
        }
    }

    private fun makeFontFilePath(fontData: TypographyFontData, fontFilesDir: File): String {
        if (!fontFilesDir.isDirectory) {
            throw Exception("fontFilesDir should be a directory")
        }
        // The existence check and the save both build the path here, so they look at the same
        // file.
        return fontFilesDir.absolutePath + "/" + fontData.makeFormattedFilename()
    }
}
