/*
 * Start screen: it initialises the Facebook Audience Network, StartApp and Google Mobile Ads SDKs,
 * builds a ForceUpdate dialog and a ForceCPA dialog whose title and message come from
 * AdsSingleton, and loads a native ad. The start button opens ListScreen, showing an interstitial
 * first on some presses as counted by AdsManager's static counters, which RecyclerViewList also
 * advances. The interstitial callbacks step through Facebook, AdMob and StartApp, and they reach
 * ListScreen when the ad closes or StartApp fails. Rate and more-apps open the store page; privacy
 * opens MyWebView with the stored link.
 */
package com.calroria.marketguideapplifaster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.calroria.marketguideapplifaster.Singleton.AdsSingleton;
import com.calroria.marketguideapplifaster.Singleton.ForceCPA;
import com.calroria.marketguideapplifaster.Singleton.ForceUpdate;

public class MainActivity extends AppCompatActivity implements MyAdsListner {

    private static final String AD_MANAGER_AD_UNIT_ID = "/6499/example/native";
    private static final String SIMPLE_TEMPLATE_ID = "10104090";

    private final String TAG = MainActivity.class.getSimpleName();

    String fbNative, adNative;
    String fbIntersitial1, adIntersitial1;
    TextView txtAd;
    String privacyLink;

    private TextView videoStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AudienceNetworkAds.initialize(this);

        ForceUpdate notifyUpdate = new ForceUpdate(MainActivity.this);
        notifyUpdate.setCanceledOnTouchOutside(false);
        notifyUpdate.setTitle("Update Available");
        notifyUpdate.setMessage("This app is no longer supported. Please update new app NOW");
        notifyUpdate.build();

        ForceCPA cpa = new ForceCPA(this);
        cpa.setCanceledOnTouchOutside(false);
        cpa.setTitle(AdsSingleton.getInstance().getTitleCPA());
        cpa.setMessage(AdsSingleton.getInstance().getMessageCPA());
        cpa.build();

        txtAd = findViewById(R.id.txt_ad);
        videoStatus = findViewById(R.id.tv_video_status);

        // All ad ids and the privacy link come from "App_Data" with empty-string defaults.
        SharedPreferences sp = getSharedPreferences("App_Data", MODE_PRIVATE);

        //FB Ad Units
        fbNative = sp.getString("Page1NativeFB", "");

        //Google Ads Units
        adNative = sp.getString("Page1NativeAdmob", "");

        fbIntersitial1 = sp.getString("Page1InterstitialFB", "");
        adIntersitial1 = sp.getString("Page1InterstitialAdmob", "");

        String startAppId = sp.getString("startApp", "");
        privacyLink = sp.getString("privacyPolicy", "");

        // A failing StartApp initialisation is swallowed so the rest of onCreate still runs.
        try {
            StartAppSDK.init(this, startAppId, true);
            StartAppAd.disableSplash();

        } catch (Exception e) {

        }

        refreshAd(true,true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

    }


    /**
     * Only the Facebook native id is passed; the AdMob id is used later, from onFBNativeAddError.
     * Both boolean parameters are ignored.
     */
    private void refreshAd(boolean isLoadAds, boolean isSigningUp) {

        AdsManager.getInstance().loadNativeAd(this,fbNative,this);

    }

    @Override
    protected void onDestroy() {
        AdsManager.getInstance().destroyNativeAd();

        super.onDestroy();
    }

    /**
     * Clamping interstitialCounter to at least 1 avoids a division by zero in the modulo and makes
     * a value of 0 mean "every press". With a counter of 3, presses made while intersCounterlocal
     * is 0, 3, 6… show the Facebook interstitial, and ListScreen then opens from
     * onInterstitialClosed or a failure callback. Other presses open ListScreen directly. The
     * local counter advances on both paths.
     */
    public void btn_start(View view) {
        if (AdsManager.interstitialCounter <= 0) {
            AdsManager.interstitialCounter = 1;

        }

        if (AdsManager.intersCounterlocal % AdsManager.interstitialCounter == 0) {
            AdsManager.intersCounterlocal++;
            AdsManager.getInstance().showFBInterstitial(this, fbIntersitial1, this);
        }
        else{
            AdsManager.intersCounterlocal++;

            final Intent startIntent = new Intent(MainActivity.this, ListScreen.class);
            startActivity(startIntent);

        }
    }


    /**
     * Tries the market: link first and opens the web store page when no store app handles it.
     */
    private void rateApp()
    {
        try
        {
            Intent rateIntent = rateIntentForUrl("market://details");
            startActivity(rateIntent);
        }
        catch (ActivityNotFoundException e)
        {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            startActivity(rateIntent);
        }
    }

    private Intent rateIntentForUrl(String url)
    {
        // The id parameter is this app's package name, so the store page shown is this app's own.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getApplicationContext().getPackageName())));
        // NO_HISTORY drops the store page from the back stack; MULTIPLE_TASK with NEW_DOCUMENT, or
        // CLEAR_WHEN_TASK_RESET before API 21, keeps it apart from this task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        }
        else
        {
            //noinspection deprecation
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }
        intent.addFlags(flags);
        return intent;
    }


    public void btn_rate(View view) {

        rateApp();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Opens the same rating page as btn_rate.
     */
    public void moreApps(View view) {
        rateApp();
    }

    /**
     * privacyLink is the empty string when the "privacyPolicy" key is missing, and MyWebView loads
     * whatever value it receives.
     */
    public void btnPeivacy(View view) {
        final Intent myIntent = new Intent(MainActivity.this, MyWebView.class);
        myIntent.putExtra("privacyLink",privacyLink);
        startActivity(myIntent);
    }

    @Override
    public void onFBNativeAddError() {
        //If there is a problem with facebook
        //load Admob
        AdsManager.getInstance().LoadAdmobNativeAd(this,adNative,this);
    }

    @Override
    public void onAdmobInterstitialError() {
        //If there is a problem with admob
        //loaded on start app
        AdsManager.getInstance().showStartAppInterstitial(this, "", this);

    }

    @Override
    public void onStartAppError() {
        //When error occurs on start app
        //send the user to the list screen
        final Intent listIntent = new Intent(MainActivity.this, ListScreen.class);
        startActivity(listIntent);
    }



    @Override
    public void onFBInterstitialError() {
        //If there is a problem with facebook
        //load Admob
        AdsManager.getInstance().loadAdmobInterstitial(this,adIntersitial1, this);

    }

    /**
     * Called after an interstitial closes, so ListScreen opens only once the ad is gone.
     */
    @Override
    public void onInterstitialClosed() {
        final Intent listIntent = new Intent(MainActivity.this, ListScreen.class);
        startActivity(listIntent);
    }
}
