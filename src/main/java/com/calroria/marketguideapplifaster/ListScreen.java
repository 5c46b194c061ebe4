/*
 * Lists guide entries as buttons and opens DetailScreen for the chosen one, sometimes after an
 * interstitial ad. onCreate reads the page-two ad ids from the "App_Data" preferences and loads
 * the ads. get_json then fetches a JSON array of objects with "name" and "detail" from the URL in
 * R.string.contantjson through Volley, and falls back to the bundled R.raw.data file on any
 * network error. A row click, handled in RecyclerViewList, stores the chosen description in
 * getDesc. onInterstitialClosed and onStartAppError both start DetailScreen with that description,
 * so getDesc must be set before either runs.
 */
package com.calroria.marketguideapplifaster;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListScreen extends AppCompatActivity implements MyAdsListner {


    private final String TAG = ListScreen.class.getSimpleName();


    /**
     * Filled by whichever get_json callback runs; the adapter receives this same list object and
     * reads rows from it.
     */
    List<ListModel> listModels;
    LinearLayoutManager layoutManager;
    public static List<String> mTitle;
    public static List<String> mDetail;
    RecyclerView recyclerView;
    private RecyclerViewList mAdapter;
    /**
     * Kept so onDestroy can stop pending requests; it stays null until get_json runs, which is why
     * onDestroy checks it.
     */
    private RequestQueue requestQueue;




    /**
     * Page-two ad unit ids plus startAppId, which onAdmobInterstitialError hands to the StartApp
     * interstitial; each is the empty string when its key is missing.
     */
    String fbInterStialAds2, adInterStialAds2, adNative2, fbNative2, fbBannerAd2, adBannerAd2,startAppId;
    /**
     * getDesc is written by RecyclerViewList on every row click and read when DetailScreen is
     * started; it is null until the first click.
     */
    String appname, getDesc;

    TextView txtAppTitle;


    private FrameLayout adContainerView;

    TextView txtAd;


    private TextView videoStatus;

    /**
     * As on the details screen, the title is refreshed from the "appName" preference each time the
     * activity starts.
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
        setContentView(R.layout.activity_list_screen);

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.hasFixedSize();

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        listModels = new ArrayList<>();




        txtAd = findViewById(R.id.txt_ad);
        videoStatus = findViewById(R.id.tv_video_status);

        // Everything from the id reads to get_json sits in one try, so an exception at any step
        // skips the rest, including the list request, and the list stays empty.
        try {


            //Ad unit ids
            SharedPreferences sp = getSharedPreferences("App_Data", MODE_PRIVATE);
            sp.getString("Page2BannerAdmob", "");

            adInterStialAds2 = sp.getString("Page2InterstitialAdmob", "");
            fbInterStialAds2 = sp.getString("Page2InterstitialFB", "");

            adNative2 = sp.getString("Page2NativeAdmob", "");
            fbNative2 = sp.getString("Page2NativeFB", "");
            fbBannerAd2 = sp.getString("Page2BannerFB", "");
            adBannerAd2 = sp.getString("Page2BannerAdmob", "");
            startAppId = sp.getString("startApp", "");

            adContainerView = findViewById(R.id.ad_view_container);






            // Must follow the preference reads, since refreshAd uses the id fields they fill.
            refreshAd(true);

            // The AdMob interstitial id is passed in as a parameter, which only the error path
            // uses; the success path reads the field holding the same value.
            get_json(adInterStialAds2);
        } catch (Exception e) {

        }


    }


    /**
     * On success, each element's "name" and "detail" strings become a ListModel appended to
     * listModels, and then a new adapter is set. A missing key throws JSONException and ends the
     * loop: rows parsed before it stay in listModels, but no adapter is set, so nothing is shown.
     * For example, if the third element lacks "detail", two models are added and the list stays
     * blank.
     */
    public void get_json(String admobInterstialAd) {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(getApplicationContext().getResources().getString(R.string.contantjson),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                ListModel listModelData = new ListModel();

                                JSONObject jsonObject = response.getJSONObject(i);
                                listModelData.setTitle(jsonObject.getString("name"));
                                listModelData.setDesc(jsonObject.getString("detail"));
                                listModels.add(listModelData);
                            }

                            mAdapter = new RecyclerViewList(ListScreen.this, listModels,fbInterStialAds2,adInterStialAds2);
                            recyclerView.setAdapter(mAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("responsed", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as no network, a timeout or an HTTP error status,
                // switches to the bundled raw resource, which is parsed the same way.
                Log.e("responsed", error.toString());

                String data = loadJSONFromAsset();
                try {


                    JSONArray response = new JSONArray(data);
                    for (int i = 0; i < response.length(); i++) {
                        ListModel listModelData = new ListModel();

                        JSONObject jsonObject = response.getJSONObject(i);

                        listModelData.setTitle(jsonObject.getString("name"));
                        listModelData.setDesc(jsonObject.getString("detail"));
                        listModels.add(listModelData);
                    }

                    mAdapter = new RecyclerViewList(ListScreen.this, listModels,fbInterStialAds2,admobInterstialAd);
                    recyclerView.setAdapter(mAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("responsed", e.toString());
                }

            }
        });

        // A new queue is created on each call. Volley runs the request off the main thread and
        // delivers both listeners on the main thread, so they may touch the views directly.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }


    /**
     * Reads the whole raw resource into one buffer sized by available() and decodes it as UTF-8;
     * it returns null when an IOException occurs.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.data);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }



    /**
     * Loads the native ad through AdsManager, which tries Facebook first and falls back to AdMob
     * through onFBNativeAddError, and the banner. It then also builds a Google AdLoader for
     * adNative2 with default video options, whose failure callback does nothing. isLoadAds is not
     * read.
     */
    private void refreshAd(boolean isLoadAds) {
        AdsManager.getInstance().loadNativeAd(this,fbNative2,this);
        AdsManager.getInstance().showBannerAd(this, fbBannerAd2, adBannerAd2);


        // Native Ad
        AdLoader.Builder builder = new AdLoader.Builder(this, adNative2);
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();


        // PublisherAdRequest is the Google Ad Manager request type.
        adLoader.loadAd(new PublisherAdRequest.Builder().build());

        videoStatus.setText("");

    }



    /**
     * Ads and the list's request queue are released before super.onDestroy(), while this activity
     * still exists.
     */
    @Override
    protected void onDestroy() {
        AdsManager.getInstance().destroyNativeAd();
        AdsManager.getInstance().destroyBannerAd();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();

    }


    /**
     * Bound from the layout; every item click is reported as handled, whether or not it matches
     * rate_app or share_app.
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
     * Tries the store app's market: link and falls back to the web page when no activity can
     * handle it.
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
        // NO_HISTORY keeps the store page off the back stack. MULTIPLE_TASK with NEW_DOCUMENT, or
        // CLEAR_WHEN_TASK_RESET below API 21, keeps it out of this app's task.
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
     * startActivity throws ActivityNotFoundException if no app accepts text/plain ACTION_SEND, and
     * nothing here catches it.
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
     * Finishing returns to the start screen beneath.
     */
    public void btnBack(View view) {
        finish();
    }

    /**
     * A Facebook native failure retries the native ad with the page-two AdMob unit.
     */
    @Override
    public void onFBNativeAddError() {
        AdsManager.getInstance().LoadAdmobNativeAd(this, adNative2, this);

    }


    /**
     * StartApp is the last step of the chain, so even when it fails the user still reaches the
     * chosen entry with the getDesc set by the row click.
     */
    @Override
    public void onStartAppError() {
        //When error occurs on start app
        //send the user to the details page
        final Intent detailsIntent = new Intent(ListScreen.this, DetailScreen.class);
        detailsIntent.putExtra("details", getDesc);
        startActivity(detailsIntent);
    }
    @Override
    public void onInterstitialClosed() {
        // Releases this page's banner before DetailScreen starts; DetailScreen shows its own
        // banner through the same AdsManager instance.
        AdsManager.getInstance().destroyBannerAd();

        final Intent intent = new Intent(ListScreen.this, DetailScreen.class);
        intent.putExtra("details", getDesc);
        startActivity(intent);

    }

    @Override
    public void onFBInterstitialError() {
        //If there is a problem with facebook
        //load Admob
        AdsManager.getInstance().loadAdmobInterstitial(this, adInterStialAds2, this);

    }

    @Override
    public void onAdmobInterstitialError() {
        //If there is a problem with admob
        //loaded on start app
        AdsManager.getInstance().showStartAppInterstitial(this, startAppId, this);

    }
}
