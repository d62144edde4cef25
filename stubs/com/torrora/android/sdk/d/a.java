/*
 * Stand-in for the SDK's resource index, which no registry serves: each field holds the R value
 * of the resource that the SDK's screens look up under it.
 */
package com.torrora.android.sdk.d;

import com.drametia.miaongp.R;

public class a {

    public static final class c {
        public static final int bK = R.id.agreement_back;
        public static final int bL = R.id.agreement_text;
    }

    public static final class d {
        public static final int H = R.layout.simple_agreement;
    }
}
