/*
 * Adds the accessToken JSON field, filled by Gson, to the fields inherited from ErrorResponse, so
 * the login token reply is one type.
 */
package com.ixrara.clubcard.feature.auth.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixrara.clubcard.api.benefit.ErrorResponse;

public class LoginTokenResponse extends ErrorResponse {

    public String getAccessToken() {
        return accessToken;
    }

    @Expose
    @SerializedName("accessToken")
    private String accessToken;
}
