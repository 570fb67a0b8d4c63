/*
 * Part of the ad service stand-in (see AdControllerPanel_test).
 */
package com.mahfuz.Add;

public interface AdClickListener {

    interface CustomAdListener {
        void onAdClosed();
    }
}
