/*
 * Handles a tap on an athan notification: it stops the AthanAudio service, removes the
 * notification whose id arrived in the intent, and closes without showing any screen.
 * getCancelAthanIntent builds the PendingIntent that a notification attaches to deliver that id
 * here.
 */
package com.Ixmenex.WakteSalaat;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Ixmenex.WakteSalaat.Service.AthanAudio;

public class CancelAthanActivity extends Activity {

	public static final String NOTIFICATION_ID = "com.Ixmenex.WakteSalaat.NOTIFICATION_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//stop athan media
		Intent stopAthan = new Intent(CancelAthanActivity.this, AthanAudio.class);
		stopService(stopAthan);
		
		//close notifications
		NotificationManager notMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// A missing extra gives -1, so the cancel then targets id -1.
		notMan.cancel(getIntent().getIntExtra(NOTIFICATION_ID, -1));
		
		//finish
		finish();
	}
	
	public static PendingIntent getCancelAthanIntent(int notificationId, Context context) 
	{
		Intent cancelIntent = new Intent(context, CancelAthanActivity.class);
		cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		cancelIntent.putExtra(NOTIFICATION_ID, notificationId);
		// The notification id is the request code, so each notification keeps its own id.
		return PendingIntent.getActivity(context, notificationId, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
