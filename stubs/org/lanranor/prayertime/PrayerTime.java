/*
 * Stand-in for the org.lanranor.prayertime library, which no registry serves: one prayer's
 * clock time at the location's offset.
 */
package org.lanranor.prayertime;

public class PrayerTime {

    public int hour, minute, second;
}
