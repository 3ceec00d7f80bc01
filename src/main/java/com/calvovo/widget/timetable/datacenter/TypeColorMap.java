package com.calvovo.widget.timetable.datacenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Item colours by event type for items that bring none; a type ending in "-" is the done form
 * (paler).
 */
public class TypeColorMap {

    private static final String DEFAULT = "#FF4E8BFF";
    private static final String DEFAULT_DONE = "#804E8BFF";
    private static final Map<String, String> COLORS = new HashMap<>();

    static {
        COLORS.put("todo", "#FF4E8BFF");
        COLORS.put("todo-", "#804E8BFF");
        COLORS.put("event", "#FF2899FB");
        COLORS.put("event-", "#802899FB");
    }

    public static String getColor(String eventType) {
        String color = eventType == null ? null : COLORS.get(eventType);
        if (color != null) {
            return color;
        }
        return eventType != null && eventType.endsWith("-") ? DEFAULT_DONE : DEFAULT;
    }
}
