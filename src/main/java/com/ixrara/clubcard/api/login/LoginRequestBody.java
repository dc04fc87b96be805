/*
 * Gson request body for a login carrying email, password and clubcard number. Values are set only
 * through Builder and copied once by the private constructor, with no setters, so a built body
 * cannot change. Fields the builder never set stay null; Gson leaves null fields out by default.
 */
package com.ixrara.clubcard.api.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestBody {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("clubcardNumber")
    private String clubcardNumber;

    /**
     * Starts an empty builder; every field begins as null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getClubcardNumber() {
        return clubcardNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Copies the builder's current values, so changing the builder afterwards does not affect this
     * body.
     */
    private LoginRequestBody(Builder builder) {
        this.email = builder.email;
        this.password = builder.password;
        this.clubcardNumber = builder.clubcardNumber;
    }

    public static final class Builder {
        private String email;
        private String password;
        private String clubcardNumber;

        public LoginRequestBody build() {
            return new LoginRequestBody(this);
        }

        public Builder clubcardNumber(String clubcardNumber) {
            this.clubcardNumber = clubcardNumber;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        /**
         * Private, so builders are obtained only through LoginRequestBody.builder().
         */
        private Builder() {
        }
    }

}
