/*
 * Shows a full-width message dialog whose title, message and button layout come from arguments set
 * by newInstance, and reports how it closed through an ActionListener. onViewCreated reads the
 * arguments and wires the buttons for one of three DialogButtonType layouts. A button press calls
 * onPrimaryClick before dismissing, and any other dismissal calls it from onDismiss.
 * onSecondaryClick is added only by the positive button of the OK layouts.
 */
package app.clubcard.cardpager

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseDialogFragment
import app.ui.binding.SmartDialogBinding
import app.util.stripHtml
import app.util.visible
import com.ixrara.clubcard.feature.messages.data.DialogButtonType
import sk.tesco.clubcard.R

class MessageDialogFragment : BaseDialogFragment() {

    private lateinit var binding: SmartDialogBinding
    /**
     * Not kept in arguments, so an instance the system recreates has no listener and skips its
     * callbacks until one is set again.
     */
    var listener: ActionListener? = null

    /**
     * Each button handler sets this before dismiss(), so onDismiss skips its own onPrimaryClick
     * call, which would otherwise fire a second time.
     */
    private var dismissedByButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SmartDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDialogContent()
    }

    /**
     * Notifies the listener when the dialog is closed other than by one of its buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissedByButton) listener?.onPrimaryClick()
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by resume; it is widened to full width while its height follows
        // the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun bindDialogContent() {
        val bundle = arguments
        // Missing arguments, or a null type passed to newInstance, fall back to the single
        // cancel-button layout.
        val dialogType = bundle?.getSerializable(ARG_DIALOG_TYPE) ?: DialogButtonType.DIALOG_CROSS
        val title = bundle?.getString(ARG_TITLE)
        val message = bundle?.getString(ARG_MESSAGE)
        binding.run {
            // A null title or message leaves the layout's text; otherwise HTML is stripped and
            // whitespace trimmed.
            title?.let { textTitle.text = it.stripHtml().trim() }
            message?.let { textMessage.text = it.stripHtml().trim() }
            when (dialogType) {
                DialogButtonType.DIALOG_CROSS -> {
                    buttonPositive.run {
                        visible()
                        // Only this layout relabels the positive button, to the cancel text; the
                        // others keep its default label.
                        text = getString(R.string.button_cancel)
                        setOnClickListener {
                            dismissedByButton = true
                            listener?.onPrimaryClick()
                            dismiss()
                        }
                    }
                }
                DialogButtonType.DIALOG_OK -> {
                    buttonPositive.run {
                        visible()
                        setOnClickListener {
                            dismissedByButton = true
                            listener?.onPrimaryClick()
                            // This positive button reports both callbacks, primary first, unlike
                            // the cancel-style buttons, which report only the primary one.
                            listener?.onSecondaryClick()
                            dismiss()
                        }
                    }
                }
                DialogButtonType.DIALOG_OK_CANCEL -> {
                    buttonPositive.run {
                        visible()
                        setOnClickListener {
                            dismissedByButton = true
                            listener?.onPrimaryClick()
                            listener?.onSecondaryClick()
                            dismiss()
                        }
                    }
                    buttonNegative.run {
                        visible()
                        setOnClickListener {
                            dismissedByButton = true
                            listener?.onPrimaryClick()
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    companion object MessageDialogFactory {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_DIALOG_TYPE = "arg_dialog_type"

        /**
         * Every argument may be null; they go into the Bundle so they survive fragment recreation.
         */
        fun newInstance(title: String?, message: String?, dialogType: DialogButtonType?): MessageDialogFragment {
            return MessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putSerializable(ARG_DIALOG_TYPE, dialogType)
                }
            }
        }
    }
}
