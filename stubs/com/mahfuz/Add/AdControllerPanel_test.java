/*
 * Stand-in for the app's ad service (reward video, follow-up and banner ads). No ad can be shown
 * here: a reward video closes unrewarded, a follow-up ad closes at once, and the banner is a
 * placeholder line.
 */
package com.mahfuz.Add;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdControllerPanel_test {

    public AdControllerPanel_test(Activity activity) {
    }

    public void LoadRewardVideo(Activity activity) {
    }

    public void LoadBanner(Activity activity, LinearLayout adLayout) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        adLayout.addView(banner);
    }

    public void showRewardVideoAds(AdCloseListener listener) {
        listener.onAdClosed(false);
    }

    public void showOnAdLoad(AdClickListener.CustomAdListener listener) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
