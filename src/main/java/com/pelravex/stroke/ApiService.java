/*
 * Shared base URLs; startUrl takes apiurl's value once, when the class loads.
 */
package com.pelravex.stroke;

public class ApiService {

    public static String apiurl = "http://api.brainhealth.example";
    public static String htmlurl = "http://pad.brainhealth.example/pad";
    public static String startUrl = apiurl;
}
