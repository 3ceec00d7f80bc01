// Stand-in for Play services' ApiException (com.google.android.gms:play-services-base): the
// failure of a Play services call, here always "Play services missing".
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
