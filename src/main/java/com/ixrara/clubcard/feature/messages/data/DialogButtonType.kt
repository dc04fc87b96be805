package com.ixrara.clubcard.feature.messages.data

import com.google.gson.annotations.SerializedName

/**
 * Styles used by communication system with message request
 */
enum class DialogButtonType {
    /**
     * Gson turns an unknown type string into null, leaving SmartMessageStyle.type unset.
     */
    @SerializedName("dialog_cross") DIALOG_CROSS,
    @SerializedName("dialog_ok") DIALOG_OK,
    @SerializedName("dialog_ok_cancel") DIALOG_OK_CANCEL
}
