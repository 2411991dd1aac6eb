// Stand-in for AdMob's InitializationStatus: passed to the completion listener; carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
