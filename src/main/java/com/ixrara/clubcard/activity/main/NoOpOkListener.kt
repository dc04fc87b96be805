package com.ixrara.clubcard.activity.main

import android.content.DialogInterface

/**
 * Simple implementation of DialogInterface.OnClickListener which does nothing.
 */
internal class NoOpOkListener : DialogInterface.OnClickListener {

    companion object {
        /**
         * A single shared instance is enough because the listener holds no state.
         */
        val instance = NoOpOkListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
