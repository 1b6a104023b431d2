/*
 * Today's date in the Hijri (Umm al-Qura) calendar, written in Arabic as "day month year هـ".
 */
package com.Ixmenex.WakteSalaat.Classes;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

public class DateHijri {

	private static final String[] MONTHS = { "محرم", "صفر", "ربيع الأول", "ربيع الآخر",
			"جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة",
			"ذو الحجة" };

	public static String writeIslamicDateAR() {
		HijrahDate today = HijrahDate.now();
		return today.get(ChronoField.DAY_OF_MONTH) + " "
				+ MONTHS[today.get(ChronoField.MONTH_OF_YEAR) - 1] + " "
				+ today.get(ChronoField.YEAR) + " هـ";
	}
}
