/*
 * Stand-in for Google Mobile Ads' banner view: an ad service that is not served here. It shows
 * nothing and keeps the last request that loadAd was given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In this stub, loadAd only stores the request, while the library's AdView fetches and shows
     * an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
