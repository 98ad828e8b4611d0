/*
 * Holds mutable static settings: an OS type and two server base addresses.
 */
package com.zennomex.readapp.http;

public class Urls {
    public static int OS_TYPE;
    public static String API_NOVEL_URL = "https://content-server.example";
    public static String API_AD_OFF_URL = "https://switch-server.example";
}
