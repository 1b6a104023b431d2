/*
 * Persists app settings in the SharedPreferences file "AmeralProg": the chosen City as six string
 * keys, plus the athan, summer-time and first-time flags. Each setter commits synchronously, and
 * each getter falls back to a default when its key is missing.
 */
package com.Ixmenex.WakteSalaat.Classes;

import android.content.Context;
import android.content.SharedPreferences;

public class ShereContent {
	
	String Password;
	String username;
	Boolean islogin;
	
	
	 private static final String PREF_NAME = "AmeralProg";
	 private SharedPreferences prefs;
	// Context
	 Context _context;

	    // Shared pref mode
	    int PRIVATE_MODE = Context.MODE_PRIVATE;
	 
	
	public ShereContent(Context _context) 
	{
		this._context = _context;
        prefs = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
          
	}

	
	public void SetCity(City cit)
  	{
  		SharedPreferences.Editor editor = prefs.edit();
  		
  		editor.putString("id",cit.id );
  		editor.putString("name",cit.name );
  		editor.putString("lat",cit.lat );
  		editor.putString("lng",cit.lng );
  		editor.putString("nom",cit.nom );
  		editor.putString("country_code",cit.country_code );
  		// commit writes to disk before returning, and its success result is ignored.
  		editor.commit();
  	}
  	
  	public City GetCity()
  	{
  		// With nothing saved, every field comes back as an empty string except nom, which is "0".
  		City cit=new City();
  		cit.id=prefs.getString("id", "");
  		cit.name=prefs.getString("name", "");
  		cit.lat=prefs.getString("lat", "");
  		cit.lng=prefs.getString("lng", "");
  		cit.nom=prefs.getString("nom", "0");
  		cit.country_code=prefs.getString("country_code", "");
  		
  		return cit;
  	}
	
  	public void Set_azan(boolean azan)
  	{
  		SharedPreferences.Editor editor = prefs.edit();
  		editor.putBoolean("azan",azan);
  		editor.commit();
  	}
  	
  	public boolean Get_azan()
  	{
  		return prefs.getBoolean("azan", false) ;
  	}
  	
  	
  	public void Set_SumerTime(boolean sumerTime)
  	{
  		SharedPreferences.Editor editor = prefs.edit();
  		editor.putBoolean("samer",sumerTime);
  		editor.commit();
  	}
  	
  	public boolean Get_SumerTime()
  	{
  		return prefs.getBoolean("samer", false) ;
  	}
  	
	
  	public void Set_FirstTime(boolean firstTime)
  	{
  		SharedPreferences.Editor editor = prefs.edit();
  		editor.putBoolean("firsttime",firstTime);
  		editor.commit();
  	}
  	
  	public boolean Get_FirstTime()
  	{
  		// Defaults to true, so a fresh install reads as a first run until Set_FirstTime(false) is
  		// called.
  		return prefs.getBoolean("firsttime", true) ;
  	}
  	
	
	
	
	
}
