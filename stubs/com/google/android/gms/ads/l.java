// Stand-in for Google Mobile Ads' video options (not the real SDK).
package com.google.android.gms.ads;

public class l
{
    private final boolean flag;

    private l(boolean _flag)
    {
        flag = _flag;
    }

    public static class a_2
    {
        private boolean flag;

        public a_2 a(boolean _flag)
        {
            flag = _flag;
            return this;
        }

        public l a()
        {
            return new l(flag);
        }
    }
}
