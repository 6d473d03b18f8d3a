package app.ads

import adunits.AdUnit
import adunits.AdUnitRegistry
import android.annotation.SuppressLint
import android.app.Activity
import androidx.activity.p
import callbacks.AdCloseCallback
import java.util.Date
import z4.k_2

@SuppressLint("StaticFieldLeak")
object InterstitialAdManager {
    internal var activity: Activity? = null

    internal var interstitialAd: b5.a_2? = null
    internal val adQueue = mutableListOf<AdUnit>()
    internal var isLoading = false
    internal var isLoaded = false
    internal var autoShow = true
    internal var isShowing = false
    internal var lastShowTimeMillis = 0L
    internal var minIntervalMillis = 10_000
    internal var priorityKey = "HIGH_ECPM"

    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms, which is 4 hours. An older ad counts as stale and is
     * reloaded.
     */
    private val AD_FRESHNESS_MILLIS = 4 * 60 * 60 * 1000L
    internal var loadedTimeMillis = 0L

    internal fun isAdFresh(): Boolean {
        return interstitialAd != null && Date().time - loadedTimeMillis < AD_FRESHNESS_MILLIS
    }

    internal fun loadIfNeeded() {
        if (p.B) return
        if (isLoading || isAdFresh()) return
        loadInterstitial()
    }

    internal fun loadInterstitial() {
        isLoading = true
        if (adQueue.isEmpty()) {
            adQueue.addAll(AdUnitRegistry.interstitialAdUnits)
        }
        if (adQueue.isEmpty()) {
            isLoading = false
            return
        }
        // The interval and priority are taken from the unit being requested, before it has loaded.
        minIntervalMillis = adQueue[0].delayMillis
        priorityKey = adQueue[0].priority
        val placementId = adQueue[0].adUnitId
        adQueue.removeAt(0)
        val adRequest = z4.e_2(z4.e_2.a_2())
        val currentActivity = activity
        if (currentActivity != null) {
            b5.a_2.b(currentActivity, placementId, adRequest, object : b5.a_2.a_3() {
                override fun l(loadedAd: Any) {
                    interstitialAd = loadedAd as b5.a_2
                    isLoading = false
                    isLoaded = true
                    loadedTimeMillis = Date().time
                    // Clearing the queue here means the next load starts again from the registry's
                    // first unit.
                    adQueue.clear()
                }

                override fun i(loadAdError: k_2) {
                    isLoading = false
                    // Every unit has failed, so the ad is dropped. Nothing retries until
                    // loadIfNeeded is called again.
                    if (adQueue.isEmpty()) {
                        adQueue.clear()
                        interstitialAd = null
                    } else {
                        loadInterstitial()
                    }
                }
            })
        }
    }

    internal fun showInterstitial(activity: Activity, onAdClosed: AdCloseCallback) {
        // These early returns never call onAdClosed.
        if (InterstitialAdManager.activity == null || isShowing || DelayedExecutor.isAdShowing) return
        if (p.B) {
            onAdClosed.onAdClosed()
            return
        }
        // A stale or missing ad lets the caller continue at once and starts a reload.
        if (!isAdFresh()) {
            onAdClosed.onAdClosed()
            loadIfNeeded()
            return
        }
        if (interstitialAd == null) return

        // Rate limit: with minIntervalMillis at 10_000, a show 8 s after the last one is skipped
        // and onAdClosed runs immediately.
        if (System.currentTimeMillis() - lastShowTimeMillis > minIntervalMillis) {
            interstitialAd?.c(object : android.support.v4.media.a_2() {
                // Both paths discard the shown ad, clear isShowing, resume the caller and load the
                // next ad.
                override fun j(adError: z4.a_2) {
                    interstitialAd = null
                    isShowing = false
                    onAdClosed.onAdClosed()
                    loadIfNeeded()
                }

                override fun h() {
                    interstitialAd = null
                    isShowing = false
                    onAdClosed.onAdClosed()
                    loadIfNeeded()
                }

                override fun m() {
                    isShowing = true
                }
            })
            // This is recorded even when autoShow is off, so the interval still applies.
            lastShowTimeMillis = System.currentTimeMillis()
            if (autoShow) {
                isShowing = true
                interstitialAd?.d(activity)
            }
        } else {
            onAdClosed.onAdClosed()
        }
    }
}
