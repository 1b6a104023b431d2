/*
 * Launch screen that prepares the local database and then hands off to NewActivty. onCreate opens
 * the database through MyDBHander and then starts datadownloud, whose constructor shows the
 * blocking progress dialog on the UI thread. Its doInBackground copies db.sqlite from the app
 * assets over the file of the same name that MyDBHander opens, and onPostExecute dismisses the
 * dialog and starts NewActivty.
 */
package com.Ixmenex.WakteSalaat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Window;

import com.Ixmenex.WakteSalaat.Classes.AssetDatabaseOpenHelper;
import com.Ixmenex.WakteSalaat.Classes.MyDBHander;
import com.Ixmenex.WakteSalaat.Classes.ShereContent;
import com.Ixmenex.WakteSalaat.Classes.country;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IndexActivty extends ActionBarActivity {

	AssetDatabaseOpenHelper adb;
	
	private ProgressDialog loud;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_activty);
		
		ShereContent share=new ShereContent(getApplicationContext());
		
		loud=new ProgressDialog(this);
		loud.setProgressStyle(2);
		loud.setMessage("جاري التحميل");
		loud.getWindow();
		// This must come before the dialog is shown, which happens later in the datadownloud
		// constructor.
		loud.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loud.setCancelable(false);
		
		MyDBHander DB=new MyDBHander(getApplicationContext());
		country der=new country("55", "test", "56");
		// addTest opens the db.sqlite database file and closes it again, and the copy started
		// below then overwrites that file.
		DB.addTest(der);
		
		DB.close();
		new datadownloud().execute("");
		
	}

	// copies the bundled database from assets into the app's databases folder
	class datadownloud extends AsyncTask<String,Void,String>
	{
		
		public datadownloud() 
		{
			
			loud.show();
		}
		@Override
		protected String doInBackground(String... params) 
		{
		    try {
		    InputStream myInput = IndexActivty.this.getAssets().open("db.sqlite");
		 
		    Log.d("found1", "yes");
		    String outFileName = getDatabasePath("db.sqlite").getPath();
	  
		    // Open the empty db as the output stream
		    OutputStream myOutput = new FileOutputStream(outFileName);
		    
		    Log.d("found2", "yes");
		    
		    // Transfer bytes from the input file to the output file
		    byte[] buffer = new byte[2024];
		    int length;
		    // read returns -1 at the end of the stream, which ends the loop, and each pass writes
		    // only the length bytes actually read.
		    while ((length = myInput.read(buffer)) > 0) { myOutput.write(buffer, 0, length); }
		 
		    myOutput.flush(); myOutput.close();
		    myInput.close();
		 
		    } catch (Exception e) { Log.e("error",e.toString()); }
		  
			// A failure in the copy is only logged, so "ok" is still returned and NewActivty is
			// still started.
			return "ok";
		}

		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			loud.dismiss();
			Intent intent = new Intent(getApplicationContext(),NewActivty.class);
			startActivity(intent);
			
		}
		
	}

	
	
}
