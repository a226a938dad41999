// Stand-in for play-services-ads' InitializationStatus (not served).
package com.google.android.gms.ads.initialization;

/**
 * Empty here; play-services-ads declares it as an interface with getAdapterStatusMap.
 */
public class InitializationStatus {
}
