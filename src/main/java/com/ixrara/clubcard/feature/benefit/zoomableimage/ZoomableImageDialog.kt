/*
 * Full-screen dialog that shows one image from a URL. Callers build it with newInstance, which
 * puts the URL in the fragment arguments. onCreateView inflates the binding, and onViewCreated
 * reads the URL back and has Coil load it into the view. Tapping the image closes the dialog.
 */
package com.ixrara.clubcard.feature.benefit.zoomableimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil.imageLoader
import coil.request.ImageRequest
import app.ui.BaseDialogFragment
import app.ui.binding.DialogZoomableImageBinding
import app.util.runIfAllNonNull
import sk.tesco.clubcard.R

internal class ZoomableImageDialog : BaseDialogFragment() {

    private lateinit var binding: DialogZoomableImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog window is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZoomableImageFullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogZoomableImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageZoomable.setOnClickListener { dialog?.dismiss() }

        // Without a URL argument no request is made and the view stays empty.
        runIfAllNonNull(
            arguments?.getString(ARG_IMAGE_URL),
            binding.imageZoomable
        ) { imageUrl, photoView ->
            photoView.context.imageLoader.enqueue(
                ImageRequest.Builder(photoView.context)
                    .data(imageUrl)
                    .target(photoView)
                    .build()
            )
        }
    }

    companion object {

        private const val ARG_IMAGE_URL = "image_url"

        fun newInstance(imageUrl: String): ZoomableImageDialog {
            return ZoomableImageDialog().apply {
                // The system restores arguments when it recreates the fragment, so the URL
                // survives where a constructor parameter would not.
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_URL, imageUrl)
                }
            }
        }
    }
}
