// Stand-in for Google Analytics' hit builders (not the real SDK): event and screen-view hits as maps.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class e
{
    // Event hit builder.
    public static class a_2
    {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public a_2()
        {
            hit.put("type", "event");
        }

        // Category.
        public a_2 a(String _category)
        {
            hit.put("category", _category);
            return this;
        }

        // Action.
        public a_2 b(String _action)
        {
            hit.put("action", _action);
            return this;
        }

        // Label.
        public a_2 c(String _label)
        {
            hit.put("label", _label);
            return this;
        }

        // Value.
        public a_2 a(long _value)
        {
            hit.put("value", String.valueOf(_value));
            return this;
        }

        public Map<String, String> a()
        {
            return new LinkedHashMap<>(hit);
        }
    }

    // Screen-view hit builder.
    public static class d
    {
        public Map<String, String> a()
        {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
