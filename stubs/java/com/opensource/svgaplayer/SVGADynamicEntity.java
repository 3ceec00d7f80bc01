// Stand-in for SVGAPlayer's SVGADynamicEntity: texts that replace named layers of an animation.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    private final Map<String, StaticLayout> dynamicTexts = new HashMap<>();

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicTexts.put(forKey, layoutText);
    }
}
