/*
 * Loads one interstitial ad at a time and shows it when a screen asks, calling the screen's
 * AdCloseCallback on every path, whether or not an ad appears. Units from AdUnitRegistry are tried
 * in queue order until one loads, and a loaded ad counts as fresh for four hours. After an ad is
 * dismissed or fails to show, the held ad is cleared and loadIfNeeded starts a new load.
 */
package app.ads

import ads.AdUnit
import ads.AdUnitRegistry
import android.annotation.SuppressLint
import android.app.Activity
import androidx.activity.p
import callbacks.AdCloseCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Date

@SuppressLint("StaticFieldLeak")
object InterstitialAdManager {
    @JvmField var activity: Activity? = null

    internal var interstitialAd: InterstitialAd? = null
    internal val adQueue = mutableListOf<AdUnit>()
    internal var isLoading = false
    @JvmField var isLoaded = false
    @JvmField var autoShow = true
    internal var isShowing = false
    internal var lastShowTimeMillis = 0L
    /**
     * Minimum gap between shows, taken from the unit most recently requested.
     */
    internal var minIntervalMillis = 10_000
    /**
     * Tier string of the unit most recently requested.
     */
    internal var priorityKey = "HIGH_ECPM"

    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms; an older ad is not shown, and a new load starts instead.
     */
    private val AD_FRESHNESS_MILLIS = 4 * 60 * 60 * 1000L
    internal var loadedTimeMillis = 0L

    /**
     * Example: an ad loaded at time t is still fresh at t + 3 h 59 m and stale from t + 4 h.
     */
    internal fun isAdFresh(): Boolean {
        return interstitialAd != null && Date().time - loadedTimeMillis < AD_FRESHNESS_MILLIS
    }

    /**
     * Starts a load unless p.B is set, a load is running, or a fresh ad is already held.
     */
    @JvmStatic fun loadIfNeeded() {
        if (p.B) return
        if (isLoading || isAdFresh()) return
        loadInterstitial()
    }

    /**
     * The head unit's interval and tier are taken before the request, so they follow the unit
     * requested even if it then fails.
     */
    internal fun loadInterstitial() {
        isLoading = true
        if (adQueue.isEmpty()) {
            adQueue.addAll(AdUnitRegistry.interstitialUnits)
        }
        if (adQueue.isEmpty()) {
            isLoading = false
            return
        }
        minIntervalMillis = adQueue[0].intervalMs
        priorityKey = adQueue[0].tier
        val placementId = adQueue[0].id
        adQueue.removeAt(0)
        val adRequest = AdRequest.Builder().build()
        val currentActivity = activity
        // Without an activity the unit is still removed from the queue, but nothing is requested.
        if (currentActivity != null) {
            InterstitialAd.load(currentActivity, placementId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(loadedAd: InterstitialAd) {
                    interstitialAd = loadedAd
                    isLoading = false
                    isLoaded = true
                    loadedTimeMillis = Date().time
                    // Clearing the queue makes the next load start again from the first registry
                    // unit.
                    adQueue.clear()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    // Once every unit has failed, the held ad is dropped and nothing more loads
                    // until loadIfNeeded is called again; otherwise the next unit is tried at
                    // once.
                    if (adQueue.isEmpty()) {
                        adQueue.clear()
                        interstitialAd = null
                        isLoaded = false
                    } else {
                        loadInterstitial()
                    }
                }
            })
        } else {
            isLoading = false
        }
    }

    /**
     * Decides whether to show the held ad; every path that shows nothing calls onAdClosed straight
     * away.
     */
    @JvmStatic fun showInterstitial(activity: Activity, onAdClosed: AdCloseCallback) {
        // With no activity or while an ad is showing, the caller goes on at once without an ad.
        if (InterstitialAdManager.activity == null || isShowing || DelayedExecutor.isAdShowing) { onAdClosed.onAdClosed(); return }
        if (p.B) {
            onAdClosed.onAdClosed()
            return
        }
        // A stale or missing ad is skipped this time, and a replacement load starts.
        if (!isAdFresh()) {
            onAdClosed.onAdClosed()
            loadIfNeeded()
            return
        }
        if (interstitialAd == null) { onAdClosed.onAdClosed(); return }

        // Shows only when more than minIntervalMillis has passed since the last show; with 10_000,
        // a request 8 s after the previous show gets no ad.
        if (System.currentTimeMillis() - lastShowTimeMillis > minIntervalMillis) {
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd = null
                    isLoaded = false
                    isShowing = false
                    onAdClosed.onAdClosed()
                    loadIfNeeded()
                }

                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    isLoaded = false
                    isShowing = false
                    onAdClosed.onAdClosed()
                    loadIfNeeded()
                }

                override fun onAdShowedFullScreenContent() {
                    isShowing = true
                }
            })
            // The show time is recorded before showing and also when autoShow is off, so both
            // paths start a new gap.
            lastShowTimeMillis = System.currentTimeMillis()
            if (autoShow) {
                // isShowing is set before show, so a second request in the meantime gets no ad.
                isShowing = true
                interstitialAd?.show(activity)
            } else {
                // With autoShow off the ad is kept for a later request, and the caller goes on at
                // once.
                onAdClosed.onAdClosed()
            }
        } else {
            onAdClosed.onAdClosed()
        }
    }
}
