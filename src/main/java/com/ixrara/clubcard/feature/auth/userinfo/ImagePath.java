/*
 * Maps each image kind, profile or cover, to the fixed path string returned by getPathID.
 */
package com.ixrara.clubcard.feature.auth.userinfo;

public enum ImagePath {
    PROFILE("profile"),
    COVER("cover");

    private String pathID;

    ImagePath(String pathID) {
        this.pathID = pathID;
    }

    public String getPathID() {
        return pathID;
    }
}
