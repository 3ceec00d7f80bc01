/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.calvovo.library.utils;

public class LocationService {
}
