/*
 * Holds one day's opening hours as parsed by Gson from the index, open and close keys, plus a
 * position set only through setPosition, and carries all four values across Android parcels.
 * writeToParcel and the Parcel constructor must keep the same order: day ordinal, open, close,
 * position.
 */
package com.ixrara.clubcard.feature.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.store.detail.WeekDay;

public class OpeningTime implements Parcelable {
    public static final Creator<OpeningTime> CREATOR = new Creator<OpeningTime>() {
        @Override
        public OpeningTime createFromParcel(Parcel parcel) {
            return new OpeningTime(parcel);
        }

        @Override
        public OpeningTime[] newArray(int i) {
            return new OpeningTime[i];
        }
    };

    @Expose
    @SerializedName("index")
    private WeekDay index;
    @Expose
    @SerializedName("open")
    private String open;
    @Expose
    @SerializedName("close")
    private String close;
    /**
     * Has no Expose annotation, so a Gson instance that filters on Expose neither reads nor writes
     * it; it survives only through parcelling.
     */
    private int position;

    public OpeningTime() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClose() {
        return close;
    }

    public WeekDay getIndex() {
        return index;
    }

    /**
     * Joins the two strings with a hyphen, e.g. open 08:00 and close 20:00 give 08:00-20:00; a
     * null side appears as the text null.
     */
    public String getRange() {
        return open + "-" + close;
    }

    public int getPosition() {
        return position;
    }

    public String getOpen() {
        return open;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null day is written as -1, a value no ordinal can take, and the constructor maps -1
        // back to null.
        out.writeInt(index== null ? -1: index.ordinal());
        out.writeString(open);
        out.writeString(close);
        out.writeInt(position);
    }

    protected OpeningTime(Parcel in) {
        int tmpIndex = in.readInt();
        // Looks the ordinal up in WeekDay.values(), so a parcel reads back correctly only while
        // the enum keeps the same constant order.
        index = tmpIndex == -1 ? null : WeekDay.values()[tmpIndex];
        open = in.readString();
        close = in.readString();
        position = in.readInt();
    }
}
