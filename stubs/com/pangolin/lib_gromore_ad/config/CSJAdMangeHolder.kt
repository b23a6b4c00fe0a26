/*
 * Stand-in for the ad service's holder (com.pangolin.lib_gromore_ad): an ad service is not rebuilt here,
 * so a request loads and shows nothing.
 */
package com.pangolin.lib_gromore_ad.config

import android.app.Activity
import android.util.Log

class CSJAdMangeHolder private constructor() {
    fun loadInterstitialFullAd(activity: Activity) {
        Log.i("CSJAdMangeHolder", "interstitial ad requested by " + activity.localClassName + "; no ad service here")
    }

    companion object {
        private val instance = CSJAdMangeHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
