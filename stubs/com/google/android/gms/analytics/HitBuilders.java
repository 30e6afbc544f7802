// Stand-in for Google Analytics' hit builders (not the real SDK): event and screen-view hits as maps.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders
{
    public static class EventBuilder
    {
        /**
         * Keys are plain words such as category, whereas the SDK's builders use their own
         * parameter keys.
         */
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder()
        {
            hit.put("type", "event");
        }

        public EventBuilder setCategory(String _category)
        {
            hit.put("category", _category);
            return this;
        }

        public EventBuilder setAction(String _action)
        {
            hit.put("action", _action);
            return this;
        }

        public EventBuilder setLabel(String _label)
        {
            hit.put("label", _label);
            return this;
        }

        public EventBuilder setValue(long _value)
        {
            hit.put("value", String.valueOf(_value));
            return this;
        }

        public Map<String, String> build()
        {
            return new LinkedHashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder
    {
        public Map<String, String> build()
        {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }
}
