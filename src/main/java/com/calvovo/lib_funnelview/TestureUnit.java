/*
 * Holds a texture id array with its width and height in pixels.
 */
package com.calvovo.lib_funnelview;

public class TestureUnit {
    public int[] testureId;
    public int width;
    public int height;
}
