/*
 * Stand-in for the org.lanranor.prayertime library, which no registry serves: the day's six
 * times (Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha) computed by com.batoulapps.adhan and given
 * as clock times at the location's GMT offset plus its summer-time hours.
 */
package org.lanranor.prayertime;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.Calendar;
import java.util.Date;

public class Prayer {

    public PrayerTime[] getPrayerTimes(PTLocation loc, Method method, Date date) {
        PrayerTimes times = new PrayerTimes(new Coordinates(loc.latitude, loc.longitude),
                DateComponents.from(date), method.parameters);
        Date[] all = { times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha };
        PrayerTime[] result = new PrayerTime[6];
        for (int i = 0; i < 6; i++) {
            result[i] = toClock(all[i], loc);
        }
        return result;
    }

    public PrayerTime getNextDayFajr(PTLocation loc, Method method, Date date) {
        Calendar next = Calendar.getInstance();
        next.setTime(date);
        next.add(Calendar.DATE, 1);
        return getPrayerTimes(loc, method, next.getTime())[0];
    }

    private static PrayerTime toClock(Date instant, PTLocation loc) {
        long offset = Math.round((loc.gmt + loc.dst) * 3600) * 1000;
        long secondsOfDay = Math.floorMod((instant.getTime() + offset) / 1000, 86400L);
        PrayerTime time = new PrayerTime();
        time.hour = (int) (secondsOfDay / 3600);
        time.minute = (int) (secondsOfDay / 60 % 60);
        time.second = (int) (secondsOfDay % 60);
        return time;
    }
}
