// Stand-in for Google Mobile Ads' AdView (Play services ads are not served): a blank banner-sized view whose requests are never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * There is no ad server, so every loadAd is answered on the main thread with
 * onAdFailedToLoad(ERROR_CODE_NO_FILL) to the listener set by then. The view measures as a
 * 320 x 50 dp banner and draws nothing.
 */
public class AdView extends View {
    private static final int BANNER_WIDTH_DP = 320;
    private static final int BANNER_HEIGHT_DP = 50;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(
                resolveSize(Math.round(BANNER_WIDTH_DP * density), widthMeasureSpec),
                resolveSize(Math.round(BANNER_HEIGHT_DP * density), heightMeasureSpec));
    }
}
