/*
 * Gson request body for a profile: names, gender flag, contact details, postal address, the
 * holder's date of birth and birth years for persons 2 to 6. A body can be filled by the fluent
 * Builder, whose values build() passes to the private constructor. The constructor copies them
 * through the public setters, and the setters can still change any field afterwards. The builder
 * has no methods for middleName or the person2 to person6 birth years, so those fields are null
 * after build and can be filled only through their setters. Only firstName and lastName have
 * getters.
 */
package com.ixrara.clubcard.api.login.consent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileRequestBody {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("middleName")
    private String middleName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * Boxed Boolean, so null means not given and the property is left out of the JSON by Gson's
     * default, rather than being sent as false.
     */
    @Expose
    @SerializedName("isMale")
    private Boolean isMale;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobilePhone")
    private String mobilePhone;

    @Expose
    @SerializedName("homePhone")
    private String homePhone;

    @Expose
    @SerializedName("postCode")
    private String postCode;

    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;

    @Expose
    @SerializedName("addressLine2")
    private String addressLine2;

    @Expose
    @SerializedName("addressLine4")
    private String addressLine4;

    @Expose
    @SerializedName("addressLine5")
    private String addressLine5;

    /**
     * Birth years for persons 2 to 6 are Integer and serialize as JSON numbers, while the holder's
     * own date parts below are strings.
     */
    @Expose
    @SerializedName("person2YearOfBirth")
    private Integer person2YearOfBirth;

    @Expose
    @SerializedName("person3YearOfBirth")
    private Integer person3YearOfBirth;

    @Expose
    @SerializedName("person4YearOfBirth")
    private Integer person4YearOfBirth;

    @Expose
    @SerializedName("person5YearOfBirth")
    private Integer person5YearOfBirth;

    @Expose
    @SerializedName("person6YearOfBirth")
    private Integer person6YearOfBirth;

    /**
     * The holder's date of birth is sent as three separate string fields rather than one date
     * value.
     */
    @Expose
    @SerializedName("dayOfBirth")
    private String dayOfBirth;

    @Expose
    @SerializedName("monthOfBirth")
    private String monthOfBirth;

    @Expose
    @SerializedName("yearOfBirth")
    private String yearOfBirth;

    /**
     * Starts an empty builder; fields not set on it remain null in the built body.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * firstName and lastName are the only fields with getters; everything else can only be written
     * or serialized.
     */
    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    /**
     * Setters stay public so a body can be changed after build, which is the only way to set the
     * fields the builder does not cover.
     */
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public void setAddressLine5(String addressLine5) {
        this.addressLine5 = addressLine5;
    }

    public void setDayOfBirth(String dayOfBirth) {
        this.dayOfBirth = dayOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setIsMale(Boolean isMale) {
        this.isMale = isMale;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMonthOfBirth(String monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public void setPerson2YearOfBirth(Integer person2YearOfBirth) {
        this.person2YearOfBirth = person2YearOfBirth;
    }

    public void setPerson3YearOfBirth(Integer person3YearOfBirth) {
        this.person3YearOfBirth = person3YearOfBirth;
    }

    public void setPerson4YearOfBirth(Integer person4YearOfBirth) {
        this.person4YearOfBirth = person4YearOfBirth;
    }

    public void setPerson5YearOfBirth(Integer person5YearOfBirth) {
        this.person5YearOfBirth = person5YearOfBirth;
    }

    @Override
    public String toString() {
        return "ProfileRequestBody{firstName='" + this.firstName + "', lastName='" + this.lastName + "', isMale=" + this.isMale + ", email='" + this.email + "', mobilePhone='" + this.mobilePhone + "', homePhone='" + this.homePhone + "', postCode='" + this.postCode + "', addressLine1='" + this.addressLine1 + "', addressLine2='" + this.addressLine2 + "', addressLine4='" + this.addressLine4 + "', addressLine5='" + this.addressLine5 + "', person2YearOfBirth=" + this.person2YearOfBirth + ", person3YearOfBirth=" + this.person3YearOfBirth + ", person4YearOfBirth=" + this.person4YearOfBirth + ", person5YearOfBirth=" + this.person5YearOfBirth + ", person6YearOfBirth=" + this.person6YearOfBirth + ", dayOfBirth='" + this.dayOfBirth + "', monthOfBirth='" + this.monthOfBirth + "', yearOfBirth='" + this.yearOfBirth + "'}";
    }

    public void setPerson6YearOfBirth(Integer person6YearOfBirth) {
        this.person6YearOfBirth = person6YearOfBirth;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    /**
     * Copies each builder value through its setter in turn with no validation. middleName and the
     * person birth years are always null on the builder, so they start null here as well.
     */
    private ProfileRequestBody(Builder builder) {
        this.setFirstName(builder.firstName);
        this.setMiddleName(builder.middleName);
        this.setLastName(builder.lastName);
        this.setIsMale(builder.isMale);
        this.setEmail(builder.email);
        this.setMobilePhone(builder.mobilePhone);
        this.setHomePhone(builder.homePhone);
        this.setPostCode(builder.postCode);
        this.setAddressLine1(builder.addressLine1);
        this.setAddressLine2(builder.addressLine2);
        this.setAddressLine4(builder.addressLine4);
        this.setAddressLine5(builder.addressLine5);
        this.setPerson2YearOfBirth(builder.person2YearOfBirth);
        this.setPerson3YearOfBirth(builder.person3YearOfBirth);
        this.setPerson4YearOfBirth(builder.person4YearOfBirth);
        this.setPerson5YearOfBirth(builder.person5YearOfBirth);
        this.setPerson6YearOfBirth(builder.person6YearOfBirth);
        this.setDayOfBirth(builder.dayOfBirth);
        this.setMonthOfBirth(builder.monthOfBirth);
        this.setYearOfBirth(builder.yearOfBirth);
    }

    /**
     * Fluent builder whose methods each store a value and return the same instance for chaining.
     * It covers only some of the body's fields.
     */
    public static final class Builder {
        private String firstName;
        private String middleName;
        private String lastName;
        private Boolean isMale;
        private String email;
        private String mobilePhone;
        private String homePhone;
        private String postCode;
        private String addressLine1;
        private String addressLine2;
        private String addressLine4;
        private String addressLine5;
        /**
         * These five fields and middleName have no builder methods, so they keep their initial
         * null and build() passes null through for each.
         */
        private Integer person2YearOfBirth;
        private Integer person3YearOfBirth;
        private Integer person4YearOfBirth;
        private Integer person5YearOfBirth;
        private Integer person6YearOfBirth;
        private String dayOfBirth;
        private String monthOfBirth;
        private String yearOfBirth;

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder homePhone(String homePhone) {
            this.homePhone = homePhone;
            return this;
        }

        public Builder isMale(Boolean isMale) {
            this.isMale = isMale;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder mobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
            return this;
        }

        public Builder monthOfBirth(String monthOfBirth) {
            this.monthOfBirth = monthOfBirth;
            return this;
        }

        public Builder postCode(String postCode) {
            this.postCode = postCode;
            return this;
        }

        public Builder yearOfBirth(String yearOfBirth) {
            this.yearOfBirth = yearOfBirth;
            return this;
        }

        public Builder addressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder addressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
            return this;
        }

        public Builder addressLine4(String addressLine4) {
            this.addressLine4 = addressLine4;
            return this;
        }

        public Builder addressLine5(String addressLine5) {
            this.addressLine5 = addressLine5;
            return this;
        }

        /**
         * Each call builds a new body from the current values, so one builder can produce several
         * bodies.
         */
        public ProfileRequestBody build() {
            return new ProfileRequestBody(this);
        }

        public Builder dayOfBirth(String dayOfBirth) {
            this.dayOfBirth = dayOfBirth;
            return this;
        }

        /**
         * Private, so builders are obtained only through ProfileRequestBody.builder().
         */
        private Builder() {
        }
    }
}
