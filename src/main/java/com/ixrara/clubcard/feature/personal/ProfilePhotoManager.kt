/*
 * Handles the profile photo: builds camera and gallery intents, copies a picked image into a JPEG
 * in the app's external pictures directory, and stores or reads the photo URI in settings. A file
 * name is an ImagePath's pathID plus a suffix from string resources, so the same id always maps to
 * the same file. The camera writes to that file through a FileProvider URI. A picked image is
 * decoded and re-compressed into it.
 */
package com.ixrara.clubcard.feature.personal

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.userinfo.ImagePath
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import sk.tesco.clubcard.R

@Singleton
class ProfilePhotoManager @Inject
constructor(private val context: Context, private val sharedPreferences: SettingsStore) {

    // Returns "" when compression fails and null when there is nothing to read or reading fails
    private fun writeBitmapToFile(uri: Uri?, imagePath: ImagePath): String? {
        var result: String? = null
        val tempFileName = getPhotoFile(imagePath).absolutePath

        // A null uri, or one without an authority, skips the copy and yields null.
        if (uri != null && uri.authority != null) {
            try {

                val inputStream = context.contentResolver.openInputStream(uri)
                // use closes the input stream after decoding. If decoding gives no bitmap,
                // compress throws, the catch runs and null is returned.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                val out = FileOutputStream(tempFileName)
                result = out.use {
                    // JPEG at quality 50 of 100, overwriting any earlier file at the same path.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)) {
                        ""
                    } else {
                        tempFileName
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return result
    }

    private fun findExistingImagePath(pathId: String): String {
        // When the file does not exist, an empty string is returned rather than null.
        val imagePath = pathId + getStringResource(R.string.text_jpg_suffix)

        val storageSubPath = Environment.DIRECTORY_PICTURES
        val photoDirectory = context.getExternalFilesDir(storageSubPath)

        val file = File(photoDirectory, imagePath)
        return if (file.exists()) {
            file.absolutePath
        } else ""

    }

    private fun getPhotoFile(pathId: ImagePath): File {
        val storageSubPath = Environment.DIRECTORY_PICTURES
        val photoDirectory = context.getExternalFilesDir(storageSubPath)
        return File(photoDirectory, pathId.pathID + getStringResource(R.string.text_jpg_suffix))
    }

    fun createCaptureIntent(pathId: ImagePath): Intent {
        val photoCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The output URI is attached only when some activity can handle the capture intent;
        // otherwise the bare intent is returned.
        if (photoCaptureIntent.resolveActivity(Application.requireInstance().packageManager) != null) {
            val photoFile: File? = getPhotoFile(pathId)

            if (photoFile != null) {
                // The authority is the package name plus a resource suffix; FileProvider needs it
                // to match a provider declared for the app.
                val photoUri = FileProvider.getUriForFile(
                    Application.requireInstance().baseContext,
                    Application.requireInstance().packageName + getStringResource(R.string.text_provider_suffix),
                    photoFile
                )
                photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            }
        }

        return photoCaptureIntent
    }

    fun uriToFile(uri: Uri?, pathID: ImagePath): File? {
        try {

            val internalLocation = writeBitmapToFile(uri, pathID)

            // A null result makes !! throw, which is caught and turns into null. An empty string
            // from a failed compress passes the check and yields File("").
            return File(internalLocation!!)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun createPickImageIntent(): Intent {

        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = getStringResource(R.string.text_intent_image)

        return pickIntent
    }

    fun getPhotoFileForPath(id: ImagePath): File {
        // When no stored photo exists this is File(""), not null, so callers need to check that it
        // exists.
        return File(findExistingImagePath(id.pathID))
    }

    fun getStoredPhotoPath(): String? {
        var result: String? = null
        // Only the path component of the stored URI is returned, not the whole URI.
        if (sharedPreferences.profileImage != null) {
            result = sharedPreferences.profileImage?.path
        }

        return result
    }

    fun storePhotoUri(uri: Uri?) {
        sharedPreferences.profileImage = uri
    }

    private fun getStringResource(resourceID: Int): String {
        return context.getString(resourceID)
    }
}
