/*
 * Fired by the alarm that NewActivty sets six minutes before the next prayer: posts the reminder
 * notification with the NOTIFY_MESSAGE text.
 */
package com.Ixmenex.WakteSalaat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotfAthanAlarm extends BroadcastReceiver {

	public static final int NOTIFICATION_ID = 2;

	@Override
	public void onReceive(Context context, Intent intent) {
		AthanAlarm.notify(context, NOTIFICATION_ID, intent.getStringExtra(NewActivty.NOTIFY_MESSAGE), null);
	}
}
