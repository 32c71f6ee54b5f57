// Stand-in for the ad SDK (com.google.android.gms:play-services-ads), which is not served here:
// no network and no ad service, only what the app calls.
package com.google.android.gms.ads;

/**
 * Builder accepts no targeting options here.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
