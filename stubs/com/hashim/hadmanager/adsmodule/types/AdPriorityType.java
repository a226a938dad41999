// Stand-in for the ad library's network priority (com.hashim.hadmanager), which is not served.
package com.hashim.hadmanager.adsmodule.types;

public enum AdPriorityType {
    H_AD_MOB
}
