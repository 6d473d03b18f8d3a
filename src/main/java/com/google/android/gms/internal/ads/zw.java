package com.google.android.gms.internal.ads;

/**
 * The app's holder of one downloadable image: a is its name, b its thumbnail URL, c its full-size
 * URL.
 */
public final class zw {
    public final String a;
    public final String b;
    public final String c;

    public zw(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
