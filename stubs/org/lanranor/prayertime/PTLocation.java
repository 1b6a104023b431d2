/*
 * Stand-in for the org.lanranor.prayertime library, which no registry serves: a place and its
 * clock offset. seaLevel, pressure and temperature are kept but unused, since the astronomy
 * handed on to com.batoulapps.adhan takes no such corrections.
 */
package org.lanranor.prayertime;

public class PTLocation {

    public final double latitude, longitude, gmt, seaLevel, pressure, temperature;
    public final int dst;

    public PTLocation(double latitude, double longitude, double gmt, int dst,
                      double seaLevel, double pressure, double temperature) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.gmt = gmt;
        this.dst = dst;
        this.seaLevel = seaLevel;
        this.pressure = pressure;
        this.temperature = temperature;
    }
}
