/*
 * Shows one guide entry's text, received from the list screen in the "details" intent extra,
 * beneath an app title read from the "App_Data" preferences. onCreate reads the page-three ad unit
 * ids from the same preferences before refreshAd uses them, so that order must hold. Native and
 * banner ads load through the shared AdsManager singleton. This activity, as MyAdsListner,
 * receives the failure callbacks that fall back from the Facebook unit to the AdMob one. A popup
 * menu offers rating and sharing, and onDestroy releases both ads.
 */
package com.calroria.marketguideapplifaster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

public class DetailScreen extends AppCompatActivity implements MyAdsListner {

    String appname;
    String getDesc;

    /**
     * Ad unit ids for this page, filled from the "Page3..." preference keys in onCreate; each is
     * the empty string when its key is absent.
     */
    String fbInterStialAds3,adInterstialAd3,adNative3,fbNative3,fbBannerAd3,adBannerAd3;
    TextView txtDetail, txtAppTitle;
    TextView txtAd;

    private InterstitialAd interstitialAdGoogle;
    private final String TAG = ListScreen.class.getSimpleName();



    private TextView videoStatus;
    private FrameLayout adContainerView;


    /**
     * The title is read in onStart rather than onCreate, so it is set again each time the activity
     * becomes visible and picks up the current "appName" value; an absent key gives an empty
     * title.
     */
    @Override
    protected void onStart() {
        super.onStart();



        //App Name
        txtAppTitle = findViewById(R.id.txt_appTitle);
        SharedPreferences sp = getSharedPreferences("App_Data", MODE_PRIVATE);
        appname = sp.getString("appName", "");
        txtAppTitle.setText(appname);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_screen);



        // The description comes only from this intent extra; the getDesc field is not assigned
        // here.
        String getDesc = getIntent().getStringExtra("details");
        txtDetail = findViewById(R.id.txt_details);
        txtDetail.setText(getDesc);

        txtAd = findViewById(R.id.txt_ad);
        videoStatus = findViewById(R.id.tv_video_status);


        // Any exception while reading the ids is swallowed, and refreshAd below still runs with
        // whatever the fields hold by then.
        try{

            //Ad unit ids
            SharedPreferences sp = getSharedPreferences("App_Data", MODE_PRIVATE);
            fbInterStialAds3 = sp.getString("Page3InterstitialFB", "");
            adInterstialAd3 = sp.getString("Page3InterstitialAdmob", "");

            fbNative3 = sp.getString("Page3NativeFB", "");
            adNative3 = sp.getString("Page3NativeAdmob", "");


            fbBannerAd3 = sp.getString("Page3BannerFB", "");
            adBannerAd3 = sp.getString("Page3BannerAdmob", "");


            adContainerView = findViewById(R.id.ad_view_container);



        }catch(Exception e){

        }



        // Must run after the preference reads above, because refreshAd reads the id fields; its
        // two flags are not used.
        refreshAd(true,true);






    }

    /**
     * Public with a View parameter so the layout can bind it as a click handler. Returning true
     * marks every item click as handled, including items other than rate_app and share_app, which
     * do nothing.
     */
    public void showPopUp(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.rate_app:
                        rateApp();
                        break;

                    case R.id.share_app:
                        shareApp();
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * The market: scheme only resolves when a store app is installed; if nothing handles it,
     * ActivityNotFoundException triggers the same request as a web URL, which a browser can open.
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
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getApplicationContext().getPackageName())));
        // NO_HISTORY keeps the store page off the back stack once the user leaves it.
        // MULTIPLE_TASK with NEW_DOCUMENT on API 21 and later opens it in a separate task rather
        // than inside this app's task; CLEAR_WHEN_TASK_RESET is used on older releases.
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


    /**
     * Sends a plain-text ACTION_SEND carrying a fixed store link; the ActivityNotFoundException
     * that startActivity throws when no app accepts it is not caught.
     */
    public void shareApp() {
        String shareBody = "https://play.google.com/store/apps/details?id=com.eb.myGuideApp2";
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }



    /**
     * Only the Facebook native id is passed at first; on failure AdsManager calls
     * onFBNativeAddError, which retries with the AdMob id. The banner call receives both ids.
     * Neither boolean parameter is read.
     */
    private void refreshAd(boolean interstitial, boolean native2) {
        AdsManager.getInstance().loadNativeAd(this,fbNative3,this);
        AdsManager.getInstance().showBannerAd(this,fbBannerAd3,adBannerAd3);
        videoStatus.setText("");

    }

    /**
     * Ads are released before super.onDestroy(), while the activity still exists.
     */
    @Override
    protected void onDestroy() {
        AdsManager.getInstance().destroyNativeAd();
        AdsManager.getInstance().destroyBannerAd();

        super.onDestroy();
    }


    /**
     * Layout click handler that finishes this screen and returns to the activity that launched it.
     */
    public void btnBack(View view) {
        finish();
    }




    /**
     * First step of the native fallback: a Facebook native failure reloads the ad from this page's
     * AdMob unit.
     */
    @Override
    public void onFBNativeAddError() {
        AdsManager.getInstance().LoadAdmobNativeAd(this,adNative3,this);
    }


    /**
     * Facebook-to-AdMob step of the interstitial chain, using the page-three AdMob id.
     */
    @Override
    public void onFBInterstitialError() {
        AdsManager.getInstance().loadAdmobInterstitial(this,adInterstialAd3, this);

    }

    /**
     * Last step of the chain; StartApp is called with an empty id.
     */
    @Override
    public void onAdmobInterstitialError() {
        AdsManager.getInstance().showStartAppInterstitial(this,"", this);

    }

    /**
     * Neither a StartApp failure nor a closed interstitial leads anywhere from this screen, so
     * both callbacks are empty.
     */
    @Override
    public void onStartAppError() {

    }

    @Override
    public void onInterstitialClosed() {

    }
}
