/*
 * Holds app-wide constants: the bundled SQLite file name, a remote JSON address, two ascending
 * sets of six positions, image file names, and five slide keys with five colors.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.config;

public class AppConfig {
    /**
     * DatabaseHelper uses this name both for the asset it copies and for the file on the device.
     */
    public static String databaseName   = "db_barbie_v2.db";
    public static String apiUrl         = "http://apps.example/android/moshahadat_aflam_barbie/json/apps.json";


    public static final Integer[] firstAdPositions = {2,9,25,30,40,50};
    public static final Integer[] secondAdPositions = {4,19,28,34,44,54};

    public static final String[] largeImageNames  = {"hqdefault.jpg"};
    public static final String[] smallImageNames  = {"mqdefault.jpg"};

    public static final String[] slideKeys        = {"x1x1x1","x2x2x2","x3x3x3","x4x4x4","x5x5x5"};
    public static final String[] tileColors       = {"#5b96f9","#5b96f9","#5b96f9","#5b96f9","red"};
}
