// Stand-in for Google Mobile Ads' unified native ad (not the real SDK): its texts, icon, images and video controller.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.k;

import java.util.List;

public class j
{
    private final String headline;
    private final String body;
    private final String callToAction;
    private final b_2.b_3 icon;
    private final List<b_2.b_3> images;
    private final k videoController;

    public j(String _headline, String _body, String _callToAction, b_2.b_3 _icon,
             List<b_2.b_3> _images, k _videoController)
    {
        headline = _headline;
        body = _body;
        callToAction = _callToAction;
        icon = _icon;
        images = _images;
        videoController = _videoController;
    }

    // Headline.
    public String a()
    {
        return headline;
    }

    // Images.
    public List<b_2.b_3> b()
    {
        return images;
    }

    // Body.
    public String c()
    {
        return body;
    }

    // Icon; may be null.
    public b_2.b_3 d()
    {
        return icon;
    }

    // Call to action.
    public String e()
    {
        return callToAction;
    }

    // Video controller.
    public k j()
    {
        return videoController;
    }

    // Told when a native ad has loaded.
    public interface a_2
    {
        void a(j _ad);
    }
}
