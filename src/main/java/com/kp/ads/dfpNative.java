package com.kp.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.client.AdInfo;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.c;
import com.google.android.gms.ads.formats.i;
import com.google.android.gms.ads.formats.j;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.l;
import com.kp.R;
import com.kp.base.AdRequests;
import com.kp.base.BaseAd;

import org.json.JSONObject;

import java.util.List;

/**
 * Native ad loaded through the builder in loadAd and rendered by createNativeView; getNativeInfo
 * always returns an empty object.
 */
public class dfpNative extends BaseAd
{
    @Override
    public void init(Context _context, String _id, JSONObject _json) {
        super.init(_context, _id, _json);
    }

    @Override
    public void loadAd(AdInfo _info) {
        super.loadAd(_info);
        // Without an ad unit id no request is built, so the failure is reported at once.
        if (adUnitId==null)
        {
            onLoadFailed("id is null");return;
        }

        try
        {
            l adVideoOptions = new l.a_2().a(true).a();

            c adOptions = new c.a_2().a(adVideoOptions)
                    .a();

            i adRequest = new i.a_2()
                    .a(new com.google.android.gms.ads.a.a_2() {
                        @Override
                        public void a(String s, String s1) {

                        }
                    })
                    .a();

            // Each call to loadAd builds a fresh loader; earlier loaders are not reused.
            b_2.a_2 builder = new b_2.a_2(context,adUnitId);

            builder.a(adOptions)
                    .a(adRequest)
                    .a(new j.a_2() {
                        @Override
                        public void a(j _ad) {
                            dfpNative.this.onLoaded(_ad);
                        }

                    })
                    .a(new com.google.android.gms.ads.a_2() {
                        @Override
                        public void a(int _i) {
                            // The error code is reported as its decimal text, e.g. 3 becomes "3".
                            dfpNative.this.onLoadFailed(""+_i);
                        }

                        @Override
                        public void e() {
                            dfpNative.this.onAdClicked();
                        }

                        @Override
                        public void c() {
                            dfpNative.this.onCompleted();
                        }
                    })
                    .a()
                    .a(AdRequests.createAdManagerRequest());

        }
        catch (Exception e)
        {
            // Any exception from building or starting the request becomes a load failure; its
            // localized message may be null.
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
        return new JSONObject();
    }

    @Override
    protected View createNativeView(Object _nativeAD) {
        // Inflated with a null root, so the layout's own root layout parameters are not applied.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)LayoutInflater.
                from(context).inflate(R.layout.ad_unified,null);

        j ad = (j)_nativeAD;

        k vc = ad.j();
        vc.a(new k.a_2() {
            @Override
            public void d() {
                super.d();
            }
        });

        MediaView videoView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView img = (ImageView) adView.findViewById(R.id.ad_image);

        // Exactly one of the media view and the image view is registered and made visible, never
        // both.
        if (vc.b()) {
            adView.setMediaView(videoView);
            videoView.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
        } else {
            adView.setImageView(img);
            videoView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            List<?> images = ad.b();

            // Uses only the first entry; an empty list throws IndexOutOfBoundsException here.
            img.setImageDrawable(((com.google.android.gms.ads.formats.b_2.b_3)images.get(0)).a());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(ad.a());
        ((TextView) adView.getBodyView()).setText(ad.c());
        ((Button) adView.getCallToActionView()).setText(ad.e());

        // The icon view's visibility is changed only when an icon exists; otherwise it keeps the
        // layout's setting.
        if (ad.d() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.d().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(ad);

        return adView;
    }
}
