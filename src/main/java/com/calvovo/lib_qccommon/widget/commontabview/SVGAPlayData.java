package com.calvovo.lib_qccommon.widget.commontabview;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.utils.SVGARange;

/** A queued play of a tab animation: the frame range, direction and how it ends. */
public class SVGAPlayData {
    public SVGARange range;
    public boolean reverse;
    public SVGAImageView.FillMode fillMode;
}
