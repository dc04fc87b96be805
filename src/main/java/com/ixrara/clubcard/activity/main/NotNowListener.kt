package com.ixrara.clubcard.activity.main

import android.content.DialogInterface

/**
 * Simple implementation of DialogInterface.OnClickListener which does nothing.
 */
internal class NotNowListener : DialogInterface.OnClickListener {

    companion object {
        /**
         * A single shared instance. tabPosition receives the clicked button's id and is ignored.
         */
        val instance = NotNowListener()
    }

    override fun onClick(dialog: DialogInterface, tabPosition: Int) {

    }
}
