/*
 * Supplies the locator service endpoint, taking the host from the locator.service.host system
 * property when set, and a build-in-progress flag read and written under the class lock.
 */
package com.solbemex.cfnsitelocator;

public class Globals {
    public static final String SERVICE_HOST = System.getProperty("locator.service.host", "locator-service.example");
    public static final String SERVICE_PATH = "slrs2/locatorservice.svc";
    public static final boolean SERVICE_HOST_IS_SECURE = false;
    
    private static boolean isSearchDBBeingBuilt = false;
    public synchronized static boolean getIsSearchDBBeingBuilt() { return isSearchDBBeingBuilt; }
    public synchronized static void setIsSearchDBBeingBuilt(boolean val) { isSearchDBBeingBuilt = val; }
}
