/*
 * Shows a full-width error dialog whose icon, title, message and button labels travel in the
 * argument Bundle built by newInstance. onCreateView inflates the binding, and onViewCreated reads
 * those arguments back and fills the views. Each button reports to the optional listener and then
 * dismisses the dialog. The listener is not stored in the arguments, so the caller sets it
 * directly on the instance.
 */
package com.ixrara.clubcard.feature.registration.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ViewContract
import app.ui.BasePresenterDialogFragment
import app.ui.binding.DialogCustomErrorBinding
import app.util.gone
import app.util.visible

class CustomErrorDialogFragment : BasePresenterDialogFragment<CustomErrorDialogFactory, ViewContract>(), ViewContract {

    private lateinit var binding: DialogCustomErrorBinding
    /**
     * Receives the button callbacks; when it is null, the buttons still dismiss the dialog.
     */
    var listener: DialogActionListener? = null

    companion object {
        private const val ARG_DIALOG_TITLE = "arg_dialog_title"
        private const val ARG_DIALOG_MESSAGE = "arg_dialog_message"
        private const val ARG_ICON_RES = "arg_icon_res"
        private const val ARG_POSITIVE_BUTTON_TEXT = "arg_positive_button_text"
        private const val ARG_NEGATIVE_BUTTON_TEXT = "arg_negative_button_text"

        fun newInstance(
            icon: Int?,
            title: String?,
            message: String?,
            posButtonText: String,
            negButtonText: String?
        ): CustomErrorDialogFragment {
            val dialog = CustomErrorDialogFragment()
            val bundle = Bundle()
            // The icon is stored only when it is non-null, so a null icon leaves the key absent.
            icon?.let { bundle.putInt(ARG_ICON_RES, it) }
            bundle.putString(ARG_DIALOG_TITLE, title)
            bundle.putString(ARG_DIALOG_MESSAGE, message)
            bundle.putString(ARG_POSITIVE_BUTTON_TEXT, posButtonText)
            bundle.putString(ARG_NEGATIVE_BUTTON_TEXT, negButtonText)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun bindContent() {
        // getInt returns 0 for an absent key, and the elvis operator also gives 0 when there are
        // no arguments. In both cases the image view is left untouched.
        val icon = arguments?.getInt(ARG_ICON_RES) ?: 0
        val title = arguments?.getString(ARG_DIALOG_TITLE)
        val message = arguments?.getString(ARG_DIALOG_MESSAGE)
        val positiveButtonText = arguments?.getString(ARG_POSITIVE_BUTTON_TEXT)
        val negativeButtonText = arguments?.getString(ARG_NEGATIVE_BUTTON_TEXT)

        with(binding) {
            if (icon != 0) {
                imageFaceIcon.visible()
                imageFaceIcon.setImageResource(icon)
            }
            textTitle.text = title
            // A null or empty title hides the title view. The message is set regardless of its
            // value.
            if (title.isNullOrEmpty()) textTitle.gone()
            textMessage.text = message
            buttonPositive.text = positiveButtonText
            // The listener is notified before dismiss, so it runs while the dialog is still
            // attached.
            buttonPositive.setOnClickListener {
                listener?.onPositiveClick()
                dismiss()
            }

            // The negative button is shown only for non-null text. An empty string still makes it
            // visible with a blank label.
            negativeButtonText?.let {
                buttonNegative.visible()
                buttonNegative.text = it
                buttonNegative.setOnClickListener {
                    listener?.onNegativeClick()
                    dismiss()
                }
            }
        }
    }

    override fun initViews() {
        dialogComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; binding must be assigned here because bindContent reads it
        // later in onViewCreated.
        binding = DialogCustomErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // The window exists by onResume, so it is resized here to full width and content
            // height; this is skipped when there is no context.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }
}
