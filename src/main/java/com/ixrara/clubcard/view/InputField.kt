/*
 * A compound form field that inflates one of three layouts (text, date or selection) chosen by an
 * input-type attribute, and exposes the inner views. Construction reads all attributes first,
 * because the layout choice depends on the type, and then inflates and binds the views. The title,
 * hint and error setters also push their values into the bound views, which stay null until
 * binding. Child state is stored in a bundle inside a SavedState. The window's shared container,
 * which is keyed by child ids, is not used.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.attrs.StyleableAttrs
import app.util.gone
import app.util.mandatory
import app.util.restoreChildViewStates
import app.util.saveChildViewStates
import app.util.visible
import com.ixrara.clubcard.util.SavedState
import sk.tesco.clubcard.R

class InputField(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var title: String? = null
        set(value) {
            field = value
            // During construction readAttributes runs before binding, so textTitle is null and
            // this only stores the value. bindViews copies it in later.
            textTitle?.text = value
        }
    var hint: String? = null
        set(value) {
            field = value
            // Only the text type's EditText is updated here. A date field gets its hint once, in
            // bindViews.
            editText?.hint = value
        }
    var errorText: String? = null
        set(value) {
            field = value
            textWarning?.text = value
        }
    private var imeOptions = EditorInfo.IME_ACTION_NEXT
    private var showInfoIcon = false
    /**
     * layoutId throws if this is still null when the layout is chosen.
     */
    private var inputType: FieldType? = null
    private var textTitle: TextView? = null
    private var textWarning: TextView? = null
    private var imageInfo: ImageView? = null
    private var editText: EditText? = null
    private var textDate: EditText? = null
    private var radioChoice: RadioGroup? = null
    /**
     * The date field's touch listener forwards to this. When it is unset, the touch is reported as
     * not handled.
     */
    var onTouchListener: ((View, MotionEvent) -> Boolean)? = null

    init {
        init(attrs, 0)
    }

    private fun bindViews() {
        textTitle = findViewById(R.id.textTitle)
        textWarning = findViewById(R.id.textWarning)
        imageInfo = findViewById(R.id.imageInputInfo)

        // showInfoIcon defaults to true when the attribute is absent.
        if (showInfoIcon) {
            imageInfo?.visible()
        } else {
            imageInfo?.gone()
        }

        textTitle?.text = title
        textWarning?.text = errorText

        when (inputType) {
            FieldType.TEXT -> {
                editText = findViewById(R.id.editText)
                editText?.imeOptions = imeOptions
                editText?.hint = hint
            }
            FieldType.DATE -> {
                textDate = findViewById(R.id.textDate)
                textDate?.hint = hint
                textDate?.setOnTouchListener { v, event -> onTouchListener?.invoke(v, event) ?: false }
            }
            FieldType.SELECTION -> {
                // Only the view lookup is done for selections. The title and error text above
                // still apply.
                radioChoice = findViewById(R.id.genderRadioGroup)
            }
            else -> {
            }
        }
    }

    private fun init(attrs: AttributeSet, defStyle: Int) {
        readAttributes(attrs, defStyle)

        val layoutId = this.layoutId
        // The layout is inflated without a parent and then added, so layout attributes on its root
        // element are not applied.
        addView(View.inflate(context, layoutId, null))

        bindViews()
    }

    private fun readAttributes(attrs: AttributeSet, defStyle: Int) {
        // indices of the attributes within the InputField styleable
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.InputField, defStyle, 0)
        // Index 4 holds the type ordinal, and the default 0 picks the first declared FieldType. An
        // ordinal beyond the enum throws ArrayIndexOutOfBoundsException.
        inputType = FieldType.values()[a.getInt(4, 0)]
        imeOptions = a.getInt(2, EditorInfo.IME_ACTION_NEXT)
        title = a.getString(5)
        hint = a.getString(1)
        errorText = a.getString(0)
        showInfoIcon = a.getBoolean(3, true)
        a.recycle()
    }

    /**
     * This is read only after readAttributes has set inputType.
     */
    private val layoutId: Int
        get() = when (inputType) {
            FieldType.TEXT -> R.layout.layout_input_field_text
            FieldType.DATE -> R.layout.layout_input_field_date
            FieldType.SELECTION -> R.layout.layout_input_field_spinner
            else -> throw IllegalArgumentException("Not supported input type for InputField view")
        }

    fun hideTitle() {
        textTitle?.mandatory()
    }

    /**
     * Children are not thawed individually. Their state comes back through onRestoreInstanceState
     * from the SavedState bundle.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Only this view freezes itself, which keeps the children's ids out of the shared container.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    fun getTextWarning() = textWarning

    fun getImageInfo() = imageInfo

    fun getEditText() = editText

    fun getTextDate() = textDate

    fun getRadioChoice() = radioChoice

    var text: String?
        get() = when (inputType) {
            // A selection field returns null, because its value lives in the radio group.
            FieldType.TEXT -> editText?.text.toString()
            FieldType.DATE -> textDate?.text.toString()
            else -> null
        }
        set(text) {
            // Setting text on a selection field has no effect.
            when (inputType) {
                FieldType.TEXT -> editText?.setText(text)
                FieldType.DATE -> textDate?.setText(text)
                else -> {
                }
            }
        }

    override fun onRestoreInstanceState(state: Parcelable) {
        // A state that is not wrapped in SavedState goes straight to the superclass.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.viewState?.let { restoreChildViewStates(it) }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? =
            SavedState(super.onSaveInstanceState()).also {
                // The children's states are gathered here because dispatchSaveInstanceState skips
                // them.
                it.viewState = saveChildViewStates()
            }
}
