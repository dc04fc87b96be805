package com.ixrara.clubcard.api.benefit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of response bodies that may carry the server's error text under the "message" key; it is
 * null when the JSON has none.
 */
public class ErrorResponse {

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
