/*
 * Stand-in for the sign-in SDK's bind state of an account, which no registry serves: a guest has
 * none of its six bindings.
 */
package com.torrora.android.sdk.bean;

import java.util.Arrays;

public class QGUserBindInfo {

    private final String uid;
    private final boolean[] bound = new boolean[6];

    public QGUserBindInfo(String uid) {
        this.uid = uid;
    }

    public boolean[] getBound() {
        return bound;
    }

    @Override
    public String toString() {
        return "uid=" + uid + " bound=" + Arrays.toString(bound);
    }
}
