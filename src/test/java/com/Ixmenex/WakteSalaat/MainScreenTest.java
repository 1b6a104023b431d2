/*
 * Checks NewActivty's header, six prayer times, next-prayer text and two alarms for a saved city,
 * with a local hour chosen per test. Before each test the launch runs so the database exists, the
 * first SA city is saved, and the first-time flag is cleared so no settings dialog opens. openAt
 * keeps the real clock and moves the default time zone instead, and restoreZone puts it back.
 * minutes turns the shown times into minutes since midnight, to compare with each other, with sun
 * and with alarm triggers.
 */
package com.Ixmenex.WakteSalaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.Ixmenex.WakteSalaat.Classes.MyDBHander;
import com.Ixmenex.WakteSalaat.Classes.ShereContent;
import com.google.android.gms.ads.AdView;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** NewActivty for Riyadh (GMT+3), the bundled city, with the local clock steered by the time zone. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final int[] VALUES = { R.id.tv_val_fjr, R.id.tv_val_shorq, R.id.tv_val_dhr,
            R.id.tv_val_asr, R.id.tv_val_magreb, R.id.tv_val_isha };
    private final TimeZone zone = TimeZone.getDefault();
    private final ShereContent settings = new ShereContent(RuntimeEnvironment.getApplication());
    private Intent intent;

    @Before
    public void saveRiyadh() throws Exception {
        intent = Launch.launch();
        settings.SetCity(new MyDBHander(RuntimeEnvironment.getApplication()).getcity("SA").get(0));
        settings.Set_FirstTime(false);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Picks a time zone in which it is now the given hour, then opens the main screen. */
    private NewActivty openAt(int hour) {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Whole hours since the epoch, mod 24, give the current UTC hour, and offset is how many
        // hours ahead the zone must be.
        int offset = Math.floorMod(hour - (int) (System.currentTimeMillis() / 3600000 % 24), 24);
        // Etc zone names carry inverted signs. At 14 UTC with hour 9, offset is 19, which is above
        // 11, so the zone is Etc/GMT+5, that is UTC−5, and reads 9. At 6 UTC, offset 3 gives
        // Etc/GMT-3, UTC+3.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("Etc/GMT%+d", offset > 11 ? 24 - offset : -offset)));
        return Robolectric.buildActivity(NewActivty.class, intent).setup().get();
    }

    private static String text(NewActivty activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int[] minutes(NewActivty activity) {
        int[] result = new int[6];
        for (int i = 0; i < 6; i++) {
            // Each text is trimmed and read as H:MM, so 12:05 becomes 725 minutes.
            String[] time = text(activity, VALUES[i]).trim().split(":");
            result[i] = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
        }
        return result;
    }

    /** Sunrise (rising) or sunset at Riyadh's clock in minutes, from the NOAA almanac formulas. */
    private static double sun(boolean rising) {
        // g is the fractional year in radians, from the day of year in the default zone. The
        // equation of time (minutes) and the declination (radians) below depend on it.
        double g = 2 * Math.PI / 365 * (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1);
        double eqtime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        double lat = Math.toRadians(24.7136);
        double hourAngle = Math.toDegrees(Math.acos(Math.cos(Math.toRadians(90.833))
                / (Math.cos(lat) * Math.cos(decl)) - Math.tan(lat) * Math.tan(decl)));
        // Each degree is four minutes. 720 is noon at longitude 0 in UTC, subtracting 4 × 46.6753
        // ≈ 186.7 moves it to this longitude, and adding 180 converts to GMT+3. Before the hour
        // angle and the equation of time, that puts the centre near 713 minutes, 11:53.
        return 720 - 4 * (46.6753 + (rising ? hourAngle : -hourAngle)) - eqtime + 180;
    }

    @Test
    public void showsTheCityTheDatesAndTheDaysTimes() {
        NewActivty activity = openAt(9);
        assertTrue(text(activity, R.id.tv_cityname).endsWith(" الرياض ,السعودية"));
        HijrahDate hijri = HijrahDate.now();
        String hijriText = text(activity, R.id.txtdatehijri);
        assertTrue(hijriText, hijriText.startsWith(hijri.get(ChronoField.DAY_OF_MONTH) + " ")
                && hijriText.endsWith(" " + hijri.get(ChronoField.YEAR) + " هـ"));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // an interstitial that loads after the screen is gone is not shown (onAdLoaded's call)
        Robolectric.buildActivity(NewActivty.class, intent).setup().destroy().get().displayInterstitial();

        int[] times = minutes(activity);
        // The six times must strictly increase. Sunrise and sunset must each land within three
        // minutes of the almanac estimate.
        for (int i = 1; i < 6; i++) {
            assertTrue(times[i - 1] < times[i]);
        }
        assertEquals(sun(true), times[1], 3);
        assertEquals(sun(false), times[4], 3);

        // With summer time on, reopening at the same local hour must show every time exactly 60
        // minutes later.
        settings.Set_SumerTime(true);
        int[] summer = minutes(openAt(9));
        for (int i = 0; i < 6; i++) {
            assertEquals(times[i] + 60, summer[i]);
        }
    }

    @Test
    public void beforeDhuhrShowsTheTimeLeftAndSetsBothAlarms() {
        NewActivty activity = openAt(9);
        int dhuhr = minutes(activity)[2];
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // Minutes from the local clock, set to the 9 o'clock hour by openAt, until Dhuhr. For
        // example, 200 minutes reads as 3 hours and 20 minutes.
        int left = dhuhr - now.get(Calendar.HOUR_OF_DAY) * 60 - now.get(Calendar.MINUTE);
        assertEquals("تبقي لصلاة الظهر " + left / 60 + " ساعة و " + left % 60 + " دقيقة",
                text(activity, R.id.tv_next));

        Map<String, ScheduledAlarm> alarms = new HashMap<>();
        for (ScheduledAlarm alarm : shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Alarms are keyed by the receiver class their PendingIntent targets, so a later alarm
            // for the same class would replace an earlier one.
            alarms.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm);
        }
        ScheduledAlarm athan = alarms.get(AthanAlarm.class.getName());
        ScheduledAlarm reminder = alarms.get(NotfAthanAlarm.class.getName());
        now.set(Calendar.HOUR_OF_DAY, dhuhr / 60);
        now.set(Calendar.MINUTE, dhuhr % 60);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        // Flooring the trigger to whole seconds means it must fall within the first second of the
        // Dhuhr minute on the local clock.
        assertEquals(now.getTimeInMillis(), athan.triggerAtTime / 1000 * 1000);
        // The reminder fires exactly 360000 ms, six minutes, before the athan.
        assertEquals(athan.triggerAtTime - 6 * 60 * 1000, reminder.triggerAtTime);
        assertEquals("حان الآن وقت صلاة الظهر", message(athan.operation));
        assertEquals("تبقي 5 دقائق لآذان الظهر", message(reminder.operation));
    }

    private static String message(PendingIntent operation) {
        return shadowOf(operation).getSavedIntent().getStringExtra(NewActivty.NOTIFY_MESSAGE);
    }

    @Test
    public void afterIshaNoPrayerIsLeftAndFridayNamesDhuhrJumua() {
        NewActivty activity = openAt(22);
        // At 22 local the test expects Isha to be past, so tv_next shows the fixed no-prayer-left
        // text instead of a countdown.
        assertEquals("لا توجد صلاوات فرض متبقية اليوم", text(activity, R.id.tv_next));

        // A fixed Friday passed straight to initPrayerViews must retitle Dhuhr with the jumu3a_ar
        // string, whatever day today is.
        activity.initPrayerViews(new GregorianCalendar(2026, Calendar.DECEMBER, 25));
        assertEquals(activity.getString(R.string.jumu3a_ar), text(activity, R.id.tv_title_dhr));
    }
}
