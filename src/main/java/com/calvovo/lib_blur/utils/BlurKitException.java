package com.calvovo.lib_blur.utils;

/** A blur could not be made (e.g. the view to capture has no size yet). */
public class BlurKitException extends Exception {
    public BlurKitException(String message) {
        super(message);
    }
}
