/*
 * Renders each ListModel as a button in ListScreen's RecyclerView. A click decides whether an
 * interstitial appears before DetailScreen opens. The click handler uses AdsManager's static
 * counters, which MainActivity's start button also advances, so presses on both screens share one
 * cadence. The adapter passes the ListScreen, not itself, to AdsManager as listener, so the ad
 * callbacks land on the activity.
 */
package com.calroria.marketguideapplifaster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewList extends RecyclerView.Adapter<RecyclerViewList.ViewHolder> implements MyAdsListner {
    /**
     * Typed as ListScreen rather than a plain Context because the click handler writes its getDesc
     * field and calls its onInterstitialClosed.
     */
    ListScreen context;
    private List<ListModel> listModels;

    String fbInterStialAds2,admobInterstialAd;

    public RecyclerViewList(ListScreen context, List<ListModel> listModels,String fbInterStialAds2,String admobInterstialAd) {

        this.context = context;
        this.listModels = listModels;
        this.fbInterStialAds2 = fbInterStialAds2;
        this.admobInterstialAd = admobInterstialAd;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        Button btnTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            btnTitle = itemView.findViewById(R.id.btn_title);
        }
    }

    @Override
    public RecyclerViewList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button, parent, false);
        return new RecyclerViewList.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewList.ViewHolder holder, int position) {
        final ListModel listModelData = listModels.get(position);
        holder.btnTitle.setText(listModelData.getTitle());
        final String desc = listModelData.getDesc();
        holder.btnTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before anything else, because ListScreen's onInterstitialClosed and
                // onStartAppError both read getDesc when starting DetailScreen.
                context.getDesc = desc;
                if (AdsManager.interstitialCounter <= 0) {
                    AdsManager.interstitialCounter = 1;
                }

                // Same cadence as MainActivity.btn_start, e.g. with a counter of 2, clicks made
                // while intersCounterlocal is even show an ad. The other path calls
                // onInterstitialClosed directly, so the user reaches the detail page either way.
                if (AdsManager.intersCounterlocal % AdsManager.interstitialCounter == 0) {
                    AdsManager.intersCounterlocal++;
                    AdsManager.getInstance().showFBInterstitial(context, fbInterStialAds2,context);

                }
                else {
                    AdsManager.intersCounterlocal++;
                    context.onInterstitialClosed();
                }



            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list shared with ListScreen, so rows added there appear once the adapter is
        // set.
        return listModels.size();
    }

    @Override
    public void onFBNativeAddError() {
        AdsManager.getInstance().LoadAdmobNativeAd(context,context.adNative2,context);

    }

    @Override
    public void onFBInterstitialError() {
        AdsManager.getInstance().loadAdmobInterstitial(context,admobInterstialAd, context);

    }

    @Override
    public void onAdmobInterstitialError() {
        AdsManager.getInstance().showStartAppInterstitial(context,"", context);

    }

    @Override
    public void onStartAppError() {

    }

    @Override
    public void onInterstitialClosed() {

    }
}
