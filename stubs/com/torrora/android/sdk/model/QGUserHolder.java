/*
 * Stand-in for the sign-in SDK's result of a sign-in, which no registry serves; 1 is success.
 */
package com.torrora.android.sdk.model;

public class QGUserHolder {

    private final int stateCode;

    public QGUserHolder(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }
}
