package com.calvovo.lib_funnelview.utils;

/**
 * Plain stand-in for the GL helpers of the funnel's renderer (no GL context here): texture names
 * are handed out from a counter, so each request gets names not given before.
 */
public class OpenGLUtils {

    private static int nextTexture = 1;

    public static synchronized void glGenTextures(int[] textures) {
        for (int i = 0; i < textures.length; i++) {
            textures[i] = nextTexture++;
        }
    }
}
