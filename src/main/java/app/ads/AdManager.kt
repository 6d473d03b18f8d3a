/*
 * Loads native ads and shows them in banner containers, sharing one loaded ad across every screen.
 * The show methods inflate a layout into the given container, bind nativeAd if one is loaded, and
 * call loadIfIdle, which fetches the next ad through loadNextNativeAd. Ad units come from
 * AdUnitRegistry into adQueue and are tried in turn until one loads. A success, or a failure once
 * the queue is used up, ends in scheduleRefresh, whose repeating RxJava timer returns through
 * AdReloadTrigger and AdReloadAction to loadIfIdle. Until activity is assigned, the show and load
 * methods return without effect.
 */
package app.ads

import ads.AdUnit
import ads.AdUnitRegistry
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.p
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.alrotix.zalvinix.photoeditor.R
import config.AdConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Holds static references to the activity and views, hence the lint suppression.
 */
@SuppressLint("StaticFieldLeak")
object AdManager : AdConfig {
    /** The manager as the screens hold it. */
    @JvmField val config: AdConfig = this
    @JvmField var activity: Activity? = null
    /**
     * Subscription of the current refresh timer; scheduleRefresh disposes it before starting a new
     * one, so only one timer runs.
     */
    internal var refreshSubject: Disposable? = null
    /**
     * True from the start of a native load until its listener reports loaded or failed; loadIfIdle
     * and AdReloadAction start nothing while it is set.
     */
    internal var isLoading = false
    /**
     * While true, loadIfIdle and AdReloadAction also start no load.
     */
    internal var isBusy = false
    /**
     * Units still to try in the current round, consumed from the front and refilled from
     * AdUnitRegistry.nativeUnits when empty.
     */
    internal val adQueue = mutableListOf<AdUnit>()
    /**
     * The last loaded native ad, bound into each container shown after it arrives.
     */
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Last refresh period passed to scheduleRefresh, in milliseconds.
     */
    internal var delayMillis = 10_000
    /**
     * Requested slots, keyed by the activity's localClassName or by TAG_FUNCTION_ADS for the
     * function slot; only the first registration for a key is kept.
     */
    @JvmField val adSlots = HashMap<String, AdSlot>()
    @JvmField var placeholder: Drawable? = null

    /**
     * Where and at what size a slot was requested; width and height are kept here only, and the
     * container itself is laid out as MATCH_PARENT by WRAP_CONTENT.
     */
    class AdSlot(
        var container: ViewGroup? = null,
        var width: Int? = 0,
        var height: Int? = 0,
        var size: AdSize = AdSize.LARGE,
        var tag: String? = null
    )

    /**
     * In the banner methods SMALL picks the small layout with the icon binding, while LARGE and
     * BANNER both get the medium layout with the compact binding.
     */
    enum class AdSize { BANNER, SMALL, LARGE }

    /**
     * Shows a native ad in containerAds for the current screen. When p.B or p.C is set, the
     * container is hidden and emptied through its own post queue; a missing activity, container,
     * width or height returns with no change. The view work runs through runOnUiThread.
     */
    @JvmStatic fun showBannerAd(
        containerAds: ViewGroup?, adSize: AdSize = AdSize.LARGE, width: Int?, height: Int?
    ) {
        if (p.B || p.C || activity == null || containerAds == null || width == null || height == null) {
            if (p.B || p.C) {
                containerAds?.post {
                    containerAds.visibility = View.GONE
                    containerAds.removeAllViews()
                }
            }
            return
        }
        // Only the first call from a screen records its slot; later calls with another container
        // or size leave that record as it was.
        if (!adSlots.containsKey(activity!!.localClassName)) {
            adSlots[activity!!.localClassName] = AdSlot(
                container = containerAds,
                width = width,
                height = height,
                size = adSize,
            )
        }
        activity?.runOnUiThread {
            // The container is stretched to full width and sized to its content, whatever width
            // and height were passed.
            val params = containerAds.layoutParams.apply { this.width = ViewGroup.LayoutParams.MATCH_PARENT; this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            containerAds.layoutParams = params

            // Old ad views are cleared first, so repeated calls leave one ad layout in the
            // container.
            containerAds.removeAllViews()
            val inflater = activity!!.layoutInflater
            // BANNER falls to the else branch and gets the medium layout, like LARGE.
            val adView = when (adSize) {
                AdSize.SMALL -> inflater.inflate(R.layout.ad_small, null) as NativeAdView
                AdSize.LARGE -> inflater.inflate(R.layout.ad_medium, null) as NativeAdView
                else -> inflater.inflate(R.layout.ad_medium, null) as NativeAdView
            }
            containerAds.addView(adView)
            containerAds.visibility = View.VISIBLE
            // With no ad loaded yet the inflated layout stays unbound, and loadIfIdle below starts
            // a fetch.
            if (nativeAd != null) {
                when (adSize) {
                    AdSize.SMALL -> bindIconAdView(nativeAd!!, adView)
                    AdSize.LARGE -> bindCompactAdView(nativeAd!!, adView)
                    else -> bindCompactAdView(nativeAd!!, adView)
                }
            }
            loadIfIdle()
        }
    }

    /** The banner slot as the eraser screen names it. */
    @JvmStatic fun loadAd(
        containerAds: ViewGroup?, adSize: AdSize, width: Int?, height: Int?
    ) = showBannerAd(containerAds, adSize, width, height)

    /**
     * Same flow as showBannerAd, except that only p.B hides the container. With p.C set on its own
     * the layout is still inflated and bound, but loadIfIdle then returns without loading, because
     * it checks p.C itself.
     */
    @JvmStatic fun showBannerAlways(
        containerAds: ViewGroup?, adSize: AdSize = AdSize.LARGE, width: Int?, height: Int?
    ) {
        if (p.B || activity == null || containerAds == null || width == null || height == null) {
            if (p.B) {
                containerAds?.post {
                    containerAds.visibility = View.GONE
                    containerAds.removeAllViews()
                }
            }
            return
        }
        if (!adSlots.containsKey(activity!!.localClassName)) {
            adSlots[activity!!.localClassName] = AdSlot(
                container = containerAds,
                width = width,
                height = height,
                size = adSize,
            )
        }
        activity?.runOnUiThread {
            val params = containerAds.layoutParams.apply { this.width = ViewGroup.LayoutParams.MATCH_PARENT; this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            containerAds.layoutParams = params
            containerAds.removeAllViews()
            val inflater = activity!!.layoutInflater
            val adView = when (adSize) {
                AdSize.SMALL -> inflater.inflate(R.layout.ad_small, null) as NativeAdView
                AdSize.LARGE -> inflater.inflate(R.layout.ad_medium, null) as NativeAdView
                else -> inflater.inflate(R.layout.ad_medium, null) as NativeAdView
            }
            containerAds.addView(adView)
            containerAds.visibility = View.VISIBLE
            if (nativeAd != null) {
                when (adSize) {
                    AdSize.SMALL -> bindIconAdView(nativeAd!!, adView)
                    AdSize.LARGE -> bindCompactAdView(nativeAd!!, adView)
                    else -> bindCompactAdView(nativeAd!!, adView)
                }
            }
            loadIfIdle()
        }
    }

    /**
     * Fills the function-screen slot with the icon layout, always as BANNER and under the fixed
     * key TAG_FUNCTION_ADS. Unlike the banner methods, when p.B or p.C is set the container is
     * only set GONE, directly and without removing its views.
     */
    @JvmStatic fun showFunctionAds(
        containerAds: ViewGroup?, width: Int?, height: Int?
    ) {
        val adSize = AdSize.BANNER
        if (p.B || p.C || activity == null || containerAds == null || width == null || height == null) {
            if (p.B || p.C) {
                containerAds?.visibility = View.GONE
            }
            return
        }
        if (!adSlots.containsKey("TAG_FUNCTION_ADS")) {
            adSlots["TAG_FUNCTION_ADS"] = AdSlot(
                container = containerAds,
                width = width,
                height = height,
                size = adSize,
                tag = "TAG_FUNCTION_ADS"
            )
        }
        activity?.runOnUiThread {
            val params = containerAds.layoutParams.apply { this.width = ViewGroup.LayoutParams.MATCH_PARENT; this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            containerAds.layoutParams = params
            containerAds.removeAllViews()
            val inflater = activity!!.layoutInflater
            // The icon layout is bound with bindIconAdView, whatever size the slot records.
            val adView = inflater.inflate(R.layout.ad_icon, null) as NativeAdView
            containerAds.addView(adView)
            containerAds.visibility = View.VISIBLE
            if (nativeAd != null) {
                bindIconAdView(nativeAd!!, adView)
            }
            loadIfIdle()
        }
    }

    /**
     * Gate for starting a native load: nothing happens when p.B or p.C is set, with no activity,
     * or while isBusy or isLoading is true, so calls made while a load runs do nothing.
     */
    @JvmStatic fun loadIfIdle() {
        if (!p.B && !p.C && activity != null && !isBusy && !isLoading) {
            loadNextNativeAd()
        }
    }

    /**
     * Takes the next unit from adQueue and requests one native ad for it. A failure moves on to
     * the next queued unit, and a failure with the queue empty schedules a retry after 10 seconds.
     * Example: with units A then B in the registry, A failing loads B at once, and B failing calls
     * scheduleRefresh(10_000).
     */
    internal fun loadNextNativeAd() {
        activity?.let {
            isLoading = true
            var delay = 10_000
            // A new round starts from the registry's full list whenever the last round was used up
            // or cleared by scheduleRefresh.
            if (adQueue.isEmpty()) {
                adQueue.addAll(AdUnitRegistry.nativeUnits)
            }
            // An empty registry leaves nothing to load; isLoading is reset so later calls can try
            // again.
            if (adQueue.isEmpty()) {
                isLoading = false
                return
            }
            // The initial 10_000 is replaced by this unit's own interval, which becomes the
            // refresh period after a success.
            delay = adQueue[0].intervalMs
            val placementId = adQueue[0].id
            adQueue.removeAt(0)

            val builder = AdLoader.Builder(it, placementId)
            val loaderDelegate = builder
            // The previous ad is destroyed before the new one takes its place, so one native ad is
            // held at a time.
            val nativeAdListener = NativeAd.OnNativeAdLoadedListener { ad -> nativeAd?.destroy(); nativeAd = ad }
            // Each builder step has its own try block, so a RemoteException in one is logged and
            // the rest of the setup still runs.
            try {
                loaderDelegate.forNativeAd(nativeAdListener)
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to add google native ad listener", e)
            }
            val adListener = object : AdListener() {
                // A click on the ad also calls loadIfIdle, which loads a replacement unless a load
                // is already running.
                override fun onAdClicked() {
                    loadIfIdle()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isLoading = false
                    if (adQueue.isEmpty()) {
                        scheduleRefresh(10_000)
                    } else {
                        loadNextNativeAd()
                    }
                }

                // The timer uses the delay of the unit that succeeded; with intervalMs 30000, a
                // reload is tried about every 30 seconds while the manager stays idle.
                override fun onAdLoaded() {
                    isLoading = false
                    activity?.runOnUiThread(androidx.activity.b_2(true, 13))
                    scheduleRefresh(delay)
                }
            }
            try {
                loaderDelegate.withAdListener(adListener)
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to set AdListener.", e)
            }
            try {
                // The AdChoices badge is placed at the top right corner of the ad view.
                loaderDelegate.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to specify native ad options", e)
            }
            val adLoader = builder.build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Binds every asset, media included, into a full layout. Each view is registered with the
     * NativeAdView and filled only if the layout has it. Missing text assets are set INVISIBLE so
     * their space stays, while a missing icon is set GONE and collapses. setNativeAd comes last,
     * after all asset views are registered.
     */
    internal fun bindFullAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.storeView = adView.findViewById(R.id.ad_store)
        if (adView.headlineView != null) {
            (adView.headlineView as TextView).text = nativeAd.headline
        }
        // Media content is set only when the ad has some; otherwise the media view keeps what it
        // had.
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            adView.mediaView?.mediaContent = mediaContent
        }
        if (adView.bodyView != null) {
            if (nativeAd.body == null) {
                (adView.bodyView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.bodyView as TextView).visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
        }
        if (adView.callToActionView != null) {
            if (nativeAd.callToAction == null) {
                (adView.callToActionView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.callToActionView as TextView).visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        }
        if (adView.iconView != null) {
            if (nativeAd.icon == null) {
                (adView.iconView as ImageView).visibility = View.GONE
            } else {
                nativeAd.icon?.let { (adView.iconView as ImageView).setImageDrawable(it.drawable) }
                (adView.iconView as ImageView).visibility = View.VISIBLE
            }
        }
        if (adView.storeView != null) {
            if (nativeAd.store == null) {
                (adView.storeView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.storeView as TextView).visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Binds the layout used by LARGE and BANNER slots: headline, icon, call to action, price and
     * advertiser. The store view is registered but not filled, and no media view is set; hidden
     * assets follow the same rules as bindFullAdView.
     */
    @JvmStatic fun bindCompactAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        if (adView.headlineView != null) {
            (adView.headlineView as TextView).text = nativeAd.headline
        }
        if (adView.iconView != null) {
            if (nativeAd.icon == null) {
                (adView.iconView as ImageView).visibility = View.GONE
            } else {
                nativeAd.icon?.let { (adView.iconView as ImageView).setImageDrawable(it.drawable) }
                (adView.iconView as ImageView).visibility = View.VISIBLE
            }
        }
        if (adView.callToActionView != null) {
            if (nativeAd.callToAction == null) {
                (adView.callToActionView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.callToActionView as TextView).visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        }
        if (adView.priceView != null) {
            if (nativeAd.price == null) {
                (adView.priceView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.priceView as TextView).visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
        }
        if (adView.advertiserView != null) {
            if (nativeAd.advertiser == null) {
                (adView.advertiserView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).visibility = View.VISIBLE
                (adView.advertiserView as TextView).text = nativeAd.advertiser
            }
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Binds the small and icon layouts with the same assets as bindCompactAdView minus the store
     * view, in the same visibility rules.
     */
    @JvmStatic fun bindIconAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        if (adView.iconView != null) {
            if (nativeAd.icon == null) {
                (adView.iconView as ImageView).visibility = View.GONE
            } else {
                nativeAd.icon?.let { (adView.iconView as ImageView).setImageDrawable(it.drawable) }
                (adView.iconView as ImageView).visibility = View.VISIBLE
            }
        }
        if (adView.headlineView != null) {
            (adView.headlineView as TextView).text = nativeAd.headline
        }
        if (adView.callToActionView != null) {
            if (nativeAd.callToAction == null) {
                (adView.callToActionView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.callToActionView as TextView).visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        }
        if (adView.priceView != null) {
            if (nativeAd.price == null) {
                (adView.priceView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.priceView as TextView).visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
        }
        if (adView.advertiserView != null) {
            if (nativeAd.advertiser == null) {
                (adView.advertiserView as TextView).visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).visibility = View.VISIBLE
                (adView.advertiserView as TextView).text = nativeAd.advertiser
            }
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Restarts the repeating reload timer. Clearing adQueue makes the next load begin again at the
     * first registry unit, and disposing the old subscription keeps only one timer alive. Ticks
     * are made on the computation scheduler and delivered on the main thread, where
     * AdReloadTrigger passes them to AdReloadAction.
     */
    internal fun scheduleRefresh(delayInMillis: Int) {
        delayMillis = delayInMillis
        adQueue.clear()
        val subscription = refreshSubject
        if (subscription != null) subscription.dispose()
        val period = delayMillis.toLong()
        val unit = TimeUnit.MILLISECONDS
        val computationScheduler = Schedulers.computation()
        if (unit == null) {
            throw NullPointerException("unit is null")
        }
        if (computationScheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        // Repeating timer: first tick and every following tick after the same delay
        val interval = Observable.interval(max(0L, period), max(0L, period), unit, computationScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()
        if (mainScheduler == null) {
            throw NullPointerException("scheduler == null")
        }
        val bufferSize = Observable.bufferSize()
        if (bufferSize <= 0) {
            throw IllegalArgumentException("bufferSize > 0 required but it was $bufferSize")
        }
        // delayError false lets an error pass ahead of buffered ticks, and the buffer uses
        // Observable's default capacity.
        val observable = interval.observeOn(mainScheduler, false, bufferSize)
        val onTick = AdReloadTrigger()
        val observer = observable.subscribe { tick -> onTick(tick) }
        // The Disposable is kept so the next scheduleRefresh can stop this timer.
        refreshSubject = observer
    }
}
