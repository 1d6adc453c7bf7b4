// Stand-in for the ads SDK's request: it carries nothing, since no ad can be served here.
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
