/*
 * Loads and shows a Google Mobile Ads app open ad when the app as a whole comes to the foreground.
 * The constructor registers the instance for activity callbacks, which keep currentActivity set to
 * the last started or resumed activity, and for process lifecycle events, whose ON_START calls
 * showAdIfAvailable. A loaded ad is cached with its load time and counts as available for four
 * hours; when none is available, showing falls through to fetchAd. Showing is further gated by an
 * app-start counter in Prefs, and dismissing a shown ad clears it and fetches the next one.
 */
package ua.com.obderex.foldernotebook.admobstuff;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Date;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.util.Prefs;

/**
 * Keeps track of the app open ad lifecycle and shows the ad when the app is brought to foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * Static, so this flag is shared by every instance in the process; the show callback sets it
     * and dismissal clears it.
     */
    private static boolean isShowingAd = false;
    private ConsentInformation consentInformation;
    private final Application myApplication;
    private Context mContext;
    private Prefs prefs;
    /**
     * Milliseconds since the epoch at the last successful load; it matters only while appOpenAd is
     * non-null.
     */
    private long loadTime = 0;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;


    /**
     * Needs the Application because it registers itself for activity callbacks there. The consent
     * object kept here is asked for its status again on each ad request.
     */
    public AppOpenManager( Application myApplication) {
        this.myApplication = myApplication;
        mContext = myApplication;

        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        prefs = new Prefs(myApplication);
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ProcessLifecycleOwner sends ON_START when the process returns to the foreground, not
        // once per activity, so moving between activities does not trigger a show.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /**
     * Request an ad
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is made per fetch. A successful load replaces appOpenAd and stamps
        // loadTime, while a failed load leaves the previous state, so the next foreground start
        // retries through showAdIfAvailable.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
        AdRequest request = getAdRequest();
        // The ad unit id comes from the app_open_ads_id string resource, and the ad is requested
        // in portrait orientation.
        AppOpenAd.load(
                myApplication, myApplication.getResources().getString(R.string.app_open_ads_id), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private AdRequest getAdRequest()
    {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Both branches apply the same check. If the stored ad id equals the fixed literal, the
        // builder is replaced by one with an AdMobAdapter extras bundle holding "npa" = "1";
        // otherwise the request has no extras.
        if(IsUserinEurope()) {

            if (prefs.getAdIdValue().equals("00000000-0000-0000-0000-000000000000"))
            {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                builder = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

        } else {

            if (prefs.getAdIdValue().equals("00000000-0000-0000-0000-000000000000"))
            {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                builder = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }

        }
        return  builder.build();
    }

    /**
     * Checks whether the ad was loaded less than the given number of hours ago.
     */

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example with numHours 4: the limit is 3600000 × 4 = 14,400,000 ms, so an ad loaded 3 h
        // 59 min ago passes and one loaded exactly 4 h ago does not.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        // An ad older than four hours counts as absent, so the next fetchAd call loads a
        // replacement.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so show() receives the one now on screen;
        // destroying any activity clears it.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }


    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            // The callback is built on each eligible call but attached only when the counter
            // allows a show.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            // Fetching right after dismissal keeps an ad ready for the next
                            // foreground start.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            // The ad is shown only on every second app start.
            if(prefs.getAppstartCount() >= 2){
                // The callback is attached before show() so the showing flag and the refetch on
                // dismissal apply to this ad.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
                // Resetting to 1 means the next eligible start only raises the count to 2.
                // Starting from a stored 1, eligible starts therefore run skip, show, skip, show,
                // and the counter moves only when an ad is available and none is showing.
                prefs.setAppstartCount(1);
            } else {
                prefs.setAppstartCount(prefs.getAppstartCount() + 1);
            }
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // fetchAd returns early whenever the cached ad is still under four hours old, so this
            // requests a new ad only when none is usable.
            fetchAd();
        }
    }

    public  Boolean IsUserinEurope(){

        // Any status other than NOT_REQUIRED, UNKNOWN included, returns true.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {

            return  false;
        } else {

            return  true;
        }
    }

}
