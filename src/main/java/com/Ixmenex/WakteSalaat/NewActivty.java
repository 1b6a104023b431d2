/*
 * Shows the day's prayer times for a stored city, highlights and counts down to the next prayer,
 * and schedules two broadcast alarms for it. onCreate either opens the settings dialog on first
 * run or reads the saved city from ShereContent and passes its coordinates and offset to
 * updatePrayerTimes. updatePrayerTimes fills the six time rows, picks the next prayer, writes the
 * countdown and sets the alarms. ChangCountry's dialog saves the chosen city and switch settings
 * to ShereContent, then restarts the activity so onCreate runs again with the new values.
 * Interstitial and banner ads are loaded alongside.
 */
package com.Ixmenex.WakteSalaat;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.Ixmenex.WakteSalaat.Adapter.CityAdapter;
import com.Ixmenex.WakteSalaat.Adapter.CountyAdapter;
import com.Ixmenex.WakteSalaat.Classes.City;
import com.Ixmenex.WakteSalaat.Classes.DateHijri;
import com.Ixmenex.WakteSalaat.Classes.MyDBHander;
import com.Ixmenex.WakteSalaat.Classes.ShereContent;
import com.Ixmenex.WakteSalaat.Classes.country;
import com.Ixmenex.WakteSalaat.Service.AthanAudio;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.lanranor.prayertime.Method;
import org.lanranor.prayertime.PTLocation;
import org.lanranor.prayertime.Prayer;
import org.lanranor.prayertime.PrayerTime;

/**
 * View references are looked up once in onCreate; updatePrayerTimes and initPrayerViews write to
 * them, so neither may run before those lookups.
 */
public class NewActivty extends ActionBarActivity {
    TextView tvdate;
    TextView tvdateijri;
    IconTextView tvname;
    TextView tvnext;

    /**
     * The six rows follow the order of the PrayerTime array from Prayer.getPrayerTimes as mapped
     * in updatePrayerTimes: index 0 fajr, 1 shorooq, 2 dhuhr, 3 asr, 4 maghrib, 5 isha.
     */
    LinearLayout lay_fjr, lay_shorq, lay_dhr, lay_asr, lay_magreb, lay_isha;
    TextView tv_val_fjr, tv_val_shorq, tv_val_dhr, tv_val_asr, tv_val_magreb, tv_val_isha;
    TextView tv_title_fjr, tv_title_shorq, tv_title_dhr, tv_title_asr, tv_title_magreb, tv_title_isha;

    /**
     * Extra key under which updatePrayerTimes puts the message text for the AthanAlarm and
     * NotfAthanAlarm broadcasts.
     */
    public static final String NOTIFY_MESSAGE = "com.Ixmenex.WakteSalaat.NOTIFY";
    public static final String UPDATE_MESSAGE = "com.Ixmenex.WakteSalaat.UPDATE";
    public static String TAG = "marocsalat.islamApp";

    /**
     * Created in onCreate and set to null in onDestroy; displayInterstitial checks for null, so a
     * load callback arriving after destroy shows nothing.
     */
    InterstitialAd mInterstitialAd;

    String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_activty);
        Toast.makeText(this, "مرحبا بك في النسخة المطورة من تطبيق الاذان", Toast.LENGTH_LONG).show();
        // Stops any athan audio still playing when the screen opens, matching the service by class
        // name through isMyServiceRunning.
        if (isMyServiceRunning(AthanAudio.class)) {

            stopService(new Intent(this, AthanAudio.class));
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitialAdUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // show the interstitial as soon as it has loaded
                displayInterstitial();
            }

            @Override
            public void onAdClosed() {


            }

        });



        // Loading runs asynchronously, so the displayInterstitial call right after the request
        // shows an ad only if one is already loaded; the onAdLoaded listener above covers the
        // later case.
        requestNewInterstitial();
        displayInterstitial();




        tvname = (IconTextView)findViewById(R.id.tv_cityname);
        tvnext = (TextView)findViewById(R.id.tv_next);
        tvdateijri = (TextView)findViewById(R.id.txtdatehijri);
        tvdate = (TextView)findViewById(R.id.tvdate);
        tv_val_isha = (TextView)findViewById(R.id.tv_val_isha);
        tv_val_magreb = (TextView)findViewById(R.id.tv_val_magreb);
        tv_val_asr = (TextView)findViewById(R.id.tv_val_asr);
        tv_val_dhr = (TextView)findViewById(R.id.tv_val_dhr);
        tv_val_shorq = (TextView)findViewById(R.id.tv_val_shorq);
        tv_val_fjr = (TextView)findViewById(R.id.tv_val_fjr);
        tv_title_isha = (TextView)findViewById(R.id.tv_title_isha);
        tv_title_magreb = (TextView)findViewById(R.id.tv_title_magreb);
        tv_title_asr = (TextView)findViewById(R.id.tv_title_asr);
        tv_title_dhr = (TextView)findViewById(R.id.tv_title_dhr);
        tv_title_shorq = (TextView)findViewById(R.id.tv_title_shorq);
        tv_title_fjr = (TextView)findViewById(R.id.tv_title_fjr);
        lay_isha = (LinearLayout)findViewById(R.id.lay_isha);
        lay_magreb = (LinearLayout)findViewById(R.id.lay_magreb);
        lay_asr = (LinearLayout)findViewById(R.id.lay_asr);
        lay_dhr = (LinearLayout)findViewById(R.id.lay_dhr);
        lay_shorq = (LinearLayout)findViewById(R.id.lay_shorq);
        lay_fjr = (LinearLayout)findViewById(R.id.lay_fjr);


        AdView mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        new DateHijri();

        ShereContent sh = new ShereContent(getApplicationContext());
        // On first run the dialog opens non-cancelable and no rows or times are filled, since no
        // city is stored yet; the else branch runs only once a city has been saved.
        if ((sh.Get_FirstTime() == true)) {
            ChangCountry(true);


        } else {

            MyDBHander myDBHander = new MyDBHander(getApplicationContext());


            // Looks up the stored city's country by its code and uses the first match's name;
            // newlines are stripped from both names before they form the header text "city
            // ,country".
            String contryname = (myDBHander.getcountry(sh.GetCity().country_code).get(0)).name.replace("\n", "");
            String cityname = sh.GetCity().name.replace("\n", "");
            tvname.setText("{fa-cog} " + cityname + " ," + contryname);
            tvdateijri.setText("" + DateHijri.writeIslamicDateAR());


            // Tapping the header reopens the settings dialog in cancelable mode, whose save button
            // calls reload instead of starting a fresh activity.
            tvname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChangCountry(false);
                }
            });

            // lat, lng and nom are converted with Double.valueOf, and nom is passed as the GMT
            // offset. Any exception from the conversion or the calculation is caught, so onCreate
            // still reaches the row animations below.
            try {
                updatePrayerTimes(Double.valueOf(sh.GetCity().lat), Double.valueOf(sh.GetCity().lng),
                        Double.valueOf(sh.GetCity().nom));
            } catch (Exception e) {

            }

            // Each row gets its own Animation instance from the same resource, so all six slide in
            // from the bottom together.
            lay_fjr.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
            lay_shorq.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
            lay_dhr.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
            lay_asr.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
            lay_magreb.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));
            lay_isha.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom));


        }


    }

    /**
     * Called both directly from onCreate and from onAdLoaded; the isLoaded check turns an early
     * call into a no-op.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Starts an asynchronous load; the result arrives through the listener set in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("kkkk").build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInterstitialAd = null;
    }


    /**
     * Builds and shows the settings dialog with country and city spinners, two switches and a save
     * button. With requerd true the dialog cannot be cancelled, and saving marks first run done
     * and starts a fresh NewActivty. With requerd false saving calls reload. In both cases the new
     * city is written to ShereContent before the restart, and onCreate reads it back.
     */
    public void ChangCountry(final boolean requerd) {
        final MyDBHander myDBHander = new MyDBHander(getApplicationContext());
        final ArrayList<country> cntrs = myDBHander.getcountry();

        // City list shared by both spinner listeners. It is refilled in place on each country
        // selection and indexed by the save button, so a saved position always refers to the list
        // of the country currently shown.
        final ArrayList<City> lst = new ArrayList<City>();

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom);
        if (requerd == true) {
            dialog.setCancelable(false);
        }
        dialog.setTitle("اعدادات");
        final Spinner countrySpinner = dialog.findViewById(R.id.spinner);
        final Spinner citySpinner = dialog.findViewById(R.id.spinner2);

        final Button btn = dialog.findViewById(R.id.button);

        final Switch switch_samear = dialog.findViewById(R.id.switch_samear);
        final Switch switch_moazen = dialog.findViewById(R.id.switch_moazen);


        ShereContent shereContent = new ShereContent(getApplicationContext());

        // Switch states are restored before their listeners are attached below, so restoring them
        // writes nothing and shows no toast.
        if (shereContent.Get_azan() == true)
            switch_moazen.setChecked(true);

        if (shereContent.Get_SumerTime() == true)
            switch_samear.setChecked(true);


        CountyAdapter countyAdapter = new CountyAdapter(this, R.layout.row_spiner, cntrs);
        countrySpinner.setAdapter(countyAdapter);
        // A Spinner also reports its initial selection, so the city spinner is filled for the
        // first country without user action. Each new selection clears lst and installs a new
        // CityAdapter.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lst.clear();
                lst.addAll(myDBHander.getcity("" + cntrs.get(position).code));
                CityAdapter cityAdapter = new CityAdapter(NewActivty.this, R.layout.row_spiner, lst);
                citySpinner.setAdapter(cityAdapter);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Each city selection enables the button and replaces its click listener with one that
        // captures that position.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                btn.setEnabled(true);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        ShereContent sh = new ShereContent(getApplicationContext());
                        btn.setEnabled(true);
                        // Saves the city at the captured position of lst; ShereContent now holds
                        // the coordinates and offset that onCreate passes to updatePrayerTimes.
                        sh.SetCity(lst.get(position));
                        if (requerd == true) {
                            sh.Set_FirstTime(false);


                            // The current activity is finished and a new one started, so its
                            // onCreate sees the first-run flag as false and takes the normal path.
                            Intent intent = new Intent(getApplicationContext(), NewActivty.class);
                            NewActivty.this.finish();
                            startActivity(intent);
                        } else {
                            reload();
                        }
                        dialog.dismiss();

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each toggle is written immediately; in the first-run dialog a toast says the setting
        // applies on the next launch.
        switch_moazen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShereContent sh = new ShereContent(getApplicationContext());
                sh.Set_azan(isChecked);
                if (requerd == true)
                    Toast.makeText(getApplicationContext(), "ستطبق الإعدادات الجديدة  عند تشغيل التطبيق مرة اخري ", Toast.LENGTH_LONG).show();


            }
        });


        // The summer-time flag is read by updatePrayerTimes to choose the integer PTLocation
        // argument: 1 when on, 0 when off.
        switch_samear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShereContent sh = new ShereContent(getApplicationContext());
                sh.Set_SumerTime(isChecked);
                if (requerd == true)
                    Toast.makeText(getApplicationContext(), "ستطبق الإعدادات الجديدة  عند تشغيل التطبيق مرة اخري ", Toast.LENGTH_LONG).show();


            }

        });
        dialog.show();

    }


    /**
     * Restarts this activity with its own intent and no transition animation, so onCreate reruns
     * and reads the updated settings. overridePendingTransition is called both before and after
     * finish so that neither the exit nor the enter transition animates.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Fills the date and the six time rows, picks the next prayer, highlights its row, writes the
     * countdown and schedules two alarms for it. lat and lng are degrees, and gmt is the hour
     * offset from GMT handed to PTLocation.
     */
    protected void updatePrayerTimes(double lat, double lng, double gmt) {

        /*
         * Latitude & Longitude of location, for example, Kuala Lumpur:
         *
         *	 latitude=3.166667
         *	 longitude=101.7
         */
        final double latitude = lat, longitude = lng;

        /*
         * Timezone difference from GMT, for example, Kuala Lumpur:
         *
         *	 gmt=8
         */
        PTLocation loc = null;
        // The two PTLocation calls differ only in their integer argument, chosen by the
        // summer-time setting; the remaining three numbers are fixed.
        if (new ShereContent(getApplicationContext()).Get_SumerTime() == true)
            loc = new PTLocation(latitude, longitude,
                    gmt, 1, 697.0,
                    1010.0, 10.0);
        else
            loc = new PTLocation(latitude, longitude,
                    gmt, 0, 697.0,
                    1010.0, 10.0);
        /*
         * To setup the method used for time calculation
         */
        final Method conf = new Method();
        conf.setMethod(5);
        conf.round = 0;

		/*
         * Get the current time
		 */
        final GregorianCalendar nowCal = new GregorianCalendar();
        Log.d("Salat",
                "Current time: "
                        + DateFormat.getDateTimeInstance().format(
                        nowCal.getTime()));

        // A single instant from nowCal feeds the date text, the calculation and the comparisons
        // below, so they all agree on the current time.
        final Date today = nowCal.getTime();


        tvdate.setText(" " + DateFormat.getDateInstance().format(today));


        // Runs before the rows are filled, so each refresh starts from normal black value text
        // and, on a Friday, the Jumu'a title for dhuhr.
        initPrayerViews(nowCal);

        /*
         * calculate today's prayer times
         */
        Prayer prayer = new Prayer();
        PrayerTime[] pt = prayer.getPrayerTimes(loc, conf, today);

        /*
         * display today's prayer times
         */
        int i;
        // "%3d" right-aligns the hour in three characters, so 5 h 7 min becomes "  5:07"; these
        // texts are reused below as Nexttime for the countdown.
        for (i = 0; i < 6; i++) {

            if (i == 0) {
                tv_val_fjr.setText(String.format("%3d:%02d", (pt[i].hour), (pt[i].minute)));
            } else if (i == 1) {
                tv_val_shorq.setText(String.format("%3d:%02d", (pt[i].hour), (pt[i].minute)));
            } else if (i == 2) {
                tv_val_dhr.setText(String.format("%3d:%02d", (pt[i].hour), (pt[i].minute)));
            } else if (i == 3) {
                tv_val_asr.setText(String.format("%3d:%02d", (pt[i].hour), (pt[i].minute)));
            } else if (i == 4) {
                tv_val_magreb.setText(String.format("%3d:%02d", (pt[i].hour), (pt[i].minute)));
            } else if (i == 5) {
                tv_val_isha.setText(String.format("%3d:%02d", (pt[i].hour), (pt[i].minute)));
            }


        }
		/*
		 * Convert the timings to calendar format
		 */
        GregorianCalendar next = null;
        GregorianCalendar[] ptCal = new GregorianCalendar[6];


        for (i = 0; i < 6; i++) {
            // Each clone keeps today's date and the milliseconds of nowCal, and only hour, minute
            // and second change. ptCal[i] is therefore today's prayer instant in the device time
            // zone, comparable with nowCal.
            ptCal[i] = (GregorianCalendar) nowCal.clone();
            ptCal[i].set(Calendar.HOUR_OF_DAY, pt[i].hour);
            ptCal[i].set(Calendar.MINUTE, pt[i].minute);
            ptCal[i].set(Calendar.SECOND, pt[i].second);

        }

        // find the next prayer; sunrise is skipped in favour of dhuhr
        for (i = 0; i < 6; i++) {
            // The first time later than now wins; for example, at 13:00 with dhuhr at 12:30 and
            // asr at 15:45, i stops at 3. Between fajr and sunrise, i moves from 1 to 2 and next
            // points at dhuhr. After isha no entry is later, and next stays null.
            if (ptCal[i].after(nowCal)) {
                if (i == 1)
                    i += 1;
                next = ptCal[i];

                break;
            }
        }
        String Nexttime = "";
        String LastTime = "";

        String NextName = "";
        // i still holds the index left by the break, so this chain highlights the matching row
        // with a repeating colour pulse and takes its name and displayed time.
        if (next != null) {
            if (i == 0) {
                animateBetweenColors(lay_fjr, Color.parseColor("#ffecf0f1"), Color.parseColor("#80FFA500"), 3000);

                NextName = ("الفجر");
                Nexttime = "" + tv_val_fjr.getText();
            } else if (i == 1) {
                animateBetweenColors(lay_shorq, Color.parseColor("#ffecf0f1"), Color.parseColor("#80FFA500"), 3000);

                NextName = ("الشروق");
                Nexttime = "" + tv_val_shorq.getText();
                LastTime = "" + tv_val_fjr.getText();
            } else if (i == 2) {
                animateBetweenColors(lay_dhr, Color.parseColor("#ffecf0f1"), Color.parseColor("#80FFA500"), 3000);

                NextName = ("الظهر");
                Nexttime = "" + tv_val_dhr.getText();
                LastTime = "" + tv_val_shorq.getText();
            } else if (i == 3) {
                animateBetweenColors(lay_asr, Color.parseColor("#ffecf0f1"), Color.parseColor("#80FFA500"), 3000);

                NextName = ("العصر");
                Nexttime = "" + tv_val_asr.getText();
                LastTime = "" + tv_val_dhr.getText();
            } else if (i == 4) {
                animateBetweenColors(lay_magreb, Color.parseColor("#ffecf0f1"), Color.parseColor("#80FFA500"), 3000);

                NextName = ("المغرب");
                Nexttime = "" + tv_val_magreb.getText();
                LastTime = "" + tv_val_asr.getText();
            } else if (i == 5) {
                animateBetweenColors(lay_isha, Color.parseColor("#ffecf0f1"), Color.parseColor("#80FFA500"), 3000);

                NextName = ("العشاء");
                Nexttime = "" + tv_val_isha.getText();
                LastTime = "" + tv_val_magreb.getText();
            }


        }


        // After isha the next prayer is tomorrow's fajr: the calendar is moved one day ahead and
        // set to the time from getNextDayFajr. Nexttime stays empty and no row is highlighted in
        // this case.
        if (next == null) {
            PrayerTime nextPT = prayer.getNextDayFajr(loc, conf, today);
            NextName = ("الفجر");
            next = (GregorianCalendar) nowCal.clone();
            next.add(Calendar.DATE, 1);
            next.set(Calendar.HOUR_OF_DAY, nextPT.hour);
            next.set(Calendar.MINUTE, nextPT.minute);
            next.set(Calendar.SECOND, nextPT.second);
        }


        try {
            // The countdown is the absolute minute gap between the current clock time and
            // Nexttime, shown as hours and minutes. When parsing throws, the fallback text saying
            // no obligatory prayers remain today is shown instead.
            tvnext.setText("تبقي لصلاة " + NextName + " " + MinutesToTime(CalcTimeToNextPray(Nexttime)));
        } catch (ParseException e) {
            tvnext.setText("لا توجد صلاوات فرض متبقية اليوم");
            e.printStackTrace();
        }
        String message = "حان الآن وقت صلاة " + NextName;
        String message2 = "تبقي 5 دقائق لآذان " + NextName;
        Intent alarmIntent = new Intent(this, AthanAlarm.class);
        alarmIntent.putExtra(NOTIFY_MESSAGE, message);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each run and
        // replaces its message extra. AlarmManager.set with an equal PendingIntent replaces the
        // earlier alarm, so one athan alarm is pending at a time. The second alarm below targets a
        // different receiver class, so it does not collide with this one.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), sender);

        // notification six minutes before the athan
        Intent alarmIntentbefor = new Intent(this, NotfAthanAlarm.class);
        alarmIntentbefor.putExtra(NOTIFY_MESSAGE, message2);

        PendingIntent senderbefor = PendingIntent.getBroadcast(this, 0, alarmIntentbefor, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager ambefor = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 1000 * 60 * 6 = 360,000 ms; for example, an athan at 18:42:00 gives a notification alarm
        // at 18:36:00. The int product is small and is widened to long in the subtraction.
        long beforTime = next.getTimeInMillis() - (1000 * 60 * 6);
        ambefor.set(AlarmManager.RTC_WAKEUP, beforTime, senderbefor);

    }

    /**
     * Walks the services reported by ActivityManager and compares each one's fully qualified class
     * name; returns false when none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds two date-time strings with an identical prefix from one Calendar read. One ends in
     * the current clock time and the other in the given time; both are parsed with the same
     * pattern, and the absolute gap in whole minutes comes from getTimeDiff. Because the prefixes
     * match, only the clock parts set the result; for example, now 13:00 and time "15:45" give
     * 165. A time the pattern cannot parse, such as an empty one, raises ParseException to the
     * caller.
     */
    protected int CalcTimeToNextPray(String time) throws ParseException {

        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        Calendar cal = Calendar.getInstance();
        String datetxt1 = cal.getTime().getYear() + "-" + cal.getTime().getMonth() + "-" + cal.getTime().getDay() + " " + today.format("%k:%M") + ":00";
        DateFormat formatter2 = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss");
        Date date = formatter2.parse(datetxt1);

        String datetxt3 = cal.getTime().getYear() + "-" + cal.getTime().getMonth() + "-" + cal.getTime().getDay() + " " + time + ":00";
        DateFormat formatter3 = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss");
        Date date2 = formatter3.parse(datetxt3);

        String diff = getTimeDiff(date2, date);

        return Integer.parseInt(diff);
    }

    /**
     * Same approach as CalcTimeToNextPray, but measures the gap between two given times, parsed
     * with a 12-hour "hh" pattern.
     */
    protected int CalcTimeBetwwenPrays(String timenext, String timelast) throws ParseException {

        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        Calendar cal = Calendar.getInstance();
        String datetxt1 = cal.getTime().getYear() + "-" + cal.getTime().getMonth() + "-" + cal.getTime().getDay() + " " + timelast + ":00";
        DateFormat formatter2 = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
        Date date = formatter2.parse(datetxt1);

        String datetxt3 = cal.getTime().getYear() + "-" + cal.getTime().getMonth() + "-" + cal.getTime().getDay() + " " + timenext + ":00";
        DateFormat formatter3 = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
        Date date2 = formatter3.parse(datetxt3);

        String diff = getTimeDiff(date2, date);

        return Integer.parseInt(diff);
    }

    /**
     * The difference is absolute, so argument order does not matter, and partial minutes are
     * truncated: 90,500 ms gives "1". The String result is parsed back with Integer.parseInt by
     * the callers.
     */
    public String getTimeDiff(Date dateOne, Date dateTwo) {
        long timeDiff = Math.abs(dateOne.getTime() - dateTwo.getTime());

        return "" + TimeUnit.MILLISECONDS.toMinutes(timeDiff);
    }

    /**
     * Splits a minute count with integer division and remainder; 135 gives 2 hours and 15 minutes.
     */
    public String MinutesToTime(int Minutes) {
        int hours = Minutes / 60; //since both are ints, you get an int
        int minutes = Minutes % 60;
        return hours + " ساعة و " + minutes + " دقيقة";
    }

    /**
     * to reset colors & typeface for all TextViews
     *
     * @param nowCal current Calendar
     */
    protected void initPrayerViews(final GregorianCalendar nowCal) {
        // Only the Friday title is set here; on other days the title keeps whatever text it
        // already has, since nothing here sets it back.
        if (nowCal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            tv_title_dhr.setText(getString(R.string.jumu3a_ar));
        }
        // Every pass applies the same resets to all six value views.
        for (int i = 0; i < 7; i++) {
            tv_val_dhr.setTypeface(null, Typeface.NORMAL);
            tv_val_dhr.setTextColor(Color.BLACK);
            tv_val_asr.setTypeface(null, Typeface.NORMAL);
            tv_val_asr.setTextColor(Color.BLACK);
            tv_val_magreb.setTypeface(null, Typeface.NORMAL);
            tv_val_magreb.setTextColor(Color.BLACK);
            tv_val_isha.setTypeface(null, Typeface.NORMAL);
            tv_val_isha.setTextColor(Color.BLACK);
            tv_val_fjr.setTypeface(null, Typeface.NORMAL);
            tv_val_fjr.setTextColor(Color.BLACK);
            tv_val_shorq.setTypeface(null, Typeface.NORMAL);
            tv_val_shorq.setTextColor(Color.BLACK);
        }
    }

    /**
     * Pulses a view's background from colorFrom to colorTo through ArgbEvaluator, which
     * interpolates alpha, red, green and blue separately. With the callers' values each cycle
     * lasts 3000 ms after a one-second start delay and then restarts. A negative duration leaves
     * the animator's default. The update listener reuses one ColorDrawable and changes its colour
     * each frame.
     */
    public static void animateBetweenColors(final View viewToAnimateItBackground,
                                            final int colorFrom, final int colorTo, final int durationInMs) {
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            ColorDrawable colorDrawable = new ColorDrawable(colorFrom);

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                colorDrawable.setColor((int) animator.getAnimatedValue());
                viewToAnimateItBackground.setBackgroundDrawable(colorDrawable);
            }
        });

        if (durationInMs >= 0)
            colorAnimation.setDuration(durationInMs);

        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setStartDelay(1 * 1000);
        colorAnimation.start();
        // the animation repeats without end: stop it when the screen's views go away
        viewToAnimateItBackground.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                colorAnimation.cancel();
            }
        });
    }


}
