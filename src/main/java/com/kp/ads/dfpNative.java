/*
 * Loads a Google Ad Manager unified native ad and turns it into a filled-in view. loadAd sets up
 * the request: video starts muted, and an app event listener is attached that ignores every event.
 * It registers callbacks that forward load, failure, click and open events to the BaseAd hooks,
 * then sends a request built by AdRequests. The loaded UnifiedNativeAd goes to onLoaded as-is, and
 * createNativeView expects that same object, cast back from Object, to fill the ad_unified layout.
 */
package com.kp.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.client.AdInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.kp.R;
import com.kp.base.AdRequests;
import com.kp.base.BaseAd;

import org.json.JSONObject;

import java.util.List;

public class dfpNative extends BaseAd
{
    @Override
    public void init(Context _context, String _id, JSONObject _json) {
        super.init(_context, _id, _json);
    }

    @Override
    public void loadAd(AdInfo _info) {
        super.loadAd(_info);
        // super.loadAd runs first in every case; a missing unit id then fails the load at once,
        // before any SDK object is built.
        if (adUnitId==null)
        {
            onLoadFailed("id is null");return;
        }

        try
        {
            VideoOptions adVideoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(adVideoOptions)
                    .build();

            PublisherAdViewOptions adViewOptions = new PublisherAdViewOptions.Builder()
                    .setAppEventListener(new AppEventListener() {
                        @Override
                        public void onAppEvent(String _name, String _info) {

                        }
                    })
                    .build();

            AdLoader.Builder builder = new AdLoader.Builder(context,adUnitId);

            builder.withNativeAdOptions(adOptions)
                    .withPublisherAdViewOptions(adViewOptions)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd _ad) {
                            dfpNative.this.onLoaded(_ad);
                        }

                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int _errorCode) {
                            // The numeric error code is reported as text, e.g. code 3 becomes "3".
                            dfpNative.this.onLoadFailed(""+_errorCode);
                        }

                        @Override
                        public void onAdClicked() {
                            dfpNative.this.onAdClicked();
                        }

                        @Override
                        public void onAdOpened() {
                            // Opening the ad is reported as completion; there is no separate open
                            // hook here.
                            dfpNative.this.onCompleted();
                        }
                    })
                    .build()
                    .loadAd(AdRequests.createAdManagerRequest());

        }
        catch (Exception e)
        {
            // Any exception while building the options or the loader, or while starting the
            // request, is reported as a load failure with its message.
            e.printStackTrace();
            onLoadFailed(e.getLocalizedMessage());
        }
    }

    @Override
    public void showAd(AdInfo _info) {
        super.showAd(_info);
    }

    @Override
    protected JSONObject getNativeInfo(Object _view) {
        // Always an empty object; no field of the ad is exported.
        return new JSONObject();
    }

    @Override
    protected View createNativeView(Object _nativeAD) {
        // Inflating with a null parent means the root's layout params are ignored, so the caller
        // has to attach the view.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)LayoutInflater.
                from(context).inflate(R.layout.ad_unified,null);

        UnifiedNativeAd ad = (UnifiedNativeAd)_nativeAD;

        VideoController vc = ad.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView videoView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView img = (ImageView) adView.findViewById(R.id.ad_image);

        // Which view is registered and shown depends on whether the ad has video: the media view
        // for video, otherwise the image view. The other one is hidden with GONE.
        if (vc.hasVideoContent()) {
            adView.setMediaView(videoView);
            videoView.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
        } else {
            adView.setImageView(img);
            videoView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            List<NativeAd.Image> images = ad.getImages();

            // Without video, the first image fills the image view, so the ad must carry at least
            // one image here.
            img.setImageDrawable(images.get(0).getDrawable());
        }

        // The text setters below cast these registered views to TextView and Button, so the layout
        // ids must refer to those widget types.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        // The icon is shown only when the ad supplies one; otherwise the view keeps the visibility
        // the layout gives it.
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad is bound only after every asset view has been registered and filled.
        adView.setNativeAd(ad);

        return adView;
    }
}
