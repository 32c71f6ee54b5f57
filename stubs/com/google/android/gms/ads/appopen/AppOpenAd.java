// Stand-in for the ad SDK's app-open ad (com.google.android.gms:play-services-ads), which is not
// served here: no network and no ad service. load hands over an ad at once; show puts a plain
// "Ad" dialog on the activity.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

public class AppOpenAd {

    public static void load(Context context, String adUnitId, AdRequest request,
            AppOpenAdLoadCallback loadCallback) {
        // Calls back at once, never failing; the SDK loads asynchronously.
        loadCallback.onAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity) {
        TextView text = new TextView(activity);
        text.setText("Ad");
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(text);
        dialog.show();
    }

    /**
     * Lacks the SDK's failure callback.
     */
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);
    }
}
