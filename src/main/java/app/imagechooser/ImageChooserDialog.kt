/*
 * Dialog that asks the user to pick the camera or the gallery. Each choice calls the matching
 * listener method and then dismisses the dialog; the report button only dismisses it. listener
 * starts as a no-op and is a plain field, so it has to be set after each creation or the choices
 * do nothing.
 */
package app.imagechooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.ui.BaseDialogFragment
import app.ui.binding.ImageChooserDialogBinding
import sk.tesco.clubcard.R

class ImageChooserDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which runs after it.
     */
    private lateinit var binding: ImageChooserDialogBinding

    var listener: ImageChooserListener = NoOpImageChooserListener()

    interface ImageChooserListener {
        fun onGallerySelected()
        fun onCameraSelected()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the dialog supplies the container.
        binding = ImageChooserDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            buttonCamera.apply {
                // The icon is built with VectorDrawableCompat from the dialog's resources.
                icon = VectorDrawableCompat.create(this@ImageChooserDialog.resources, R.drawable.ic_camera_alt_blue, null)
                setOnClickListener {
                    // The listener is notified before the dialog is dismissed.
                    listener.onCameraSelected()
                    dismiss()
                }
            }
            buttonGallery.apply {
                icon = VectorDrawableCompat.create(this@ImageChooserDialog.resources, R.drawable.ic_gallery_blue, null)
                setOnClickListener {
                    listener.onGallerySelected()
                    dismiss()
                }
            }
            buttonReport.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Default listener that ignores both choices.
     */
    private class NoOpImageChooserListener : ImageChooserListener {
        override fun onGallerySelected() {
            // no op
        }

        override fun onCameraSelected() {
            // no op
        }

    }
}
