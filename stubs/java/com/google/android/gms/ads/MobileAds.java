// Stand-in for the Google Mobile Ads entry point, which is not served here: it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * The application code is ignored here, while the real call starts the ads SDK with that app
     * ID.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
