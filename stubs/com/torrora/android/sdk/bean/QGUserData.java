/*
 * Stand-in for the sign-in SDK's account, which no registry serves.
 */
package com.torrora.android.sdk.bean;

public class QGUserData {

    private final String uid;
    private final String userName;
    private final String token;
    private final String openType;

    public QGUserData(String uid, String userName, String token, String openType) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.openType = openType;
    }

    public String getUid() {
        return uid;
    }

    /** The uid as shown to the player; a guest shows its own uid. */
    public String getdisplayUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getOpenType() {
        return openType;
    }

    @Override
    public String toString() {
        return "uid=" + uid + " userName=" + userName + " openType=" + openType;
    }
}
