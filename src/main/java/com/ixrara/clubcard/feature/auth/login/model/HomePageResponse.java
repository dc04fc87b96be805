/*
 * Carries the user name and points parsed from JSON by Gson, and travels between Android
 * components as a Parcelable: writeToParcel stores both strings and CREATOR rebuilds the object
 * through the private parcel constructor.
 */
package com.ixrara.clubcard.feature.auth.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePageResponse implements Parcelable {

    @Expose
    @SerializedName("userName")
    private String userName;

    /**
     * Kept as a String, so the points value is carried exactly as sent, with no numeric parsing.
     */
    @Expose
    @SerializedName("points")
    private String points;



    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "HomePageResponse{" +
                "userName='" + userName + '\'' +
                ", points='" + points + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the read order in the private constructor, userName first and
        // then points, or the two values swap.
        parcel.writeString(this.userName);
        parcel.writeString(this.points);
    }
    private HomePageResponse(Parcel parcel) {
        this.userName = parcel.readString();
        this.points = parcel.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<HomePageResponse> CREATOR = new Parcelable.Creator<HomePageResponse>() {
        @Override
        public HomePageResponse createFromParcel(Parcel parcel) {
            return new HomePageResponse(parcel);
        }
        @Override
        public HomePageResponse[] newArray(int i) {
            return new HomePageResponse[i];
        }
    };

}
