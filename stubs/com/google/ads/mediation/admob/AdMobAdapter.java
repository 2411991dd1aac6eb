// Stand-in for AdMob's AdMobAdapter: only its class object is used, as the key for network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
