/*
 * Spinner adapter for the settings dialog: each row, closed and in the drop-down, shows the
 * item's name.
 */
package com.Ixmenex.WakteSalaat.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Ixmenex.WakteSalaat.Classes.City;

import java.util.ArrayList;

/**
 * Each row's text is the name field, not City.toString. This three-argument ArrayAdapter
 * constructor treats the whole inflated row as the text view. So resource must be a layout whose
 * root is a TextView, or the casts in both overrides fail.
 */
public class CityAdapter extends ArrayAdapter<City> {

	public CityAdapter(Context context, int resource, ArrayList<City> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		// This replaces the text that ArrayAdapter has just set from the item's toString, so City
		// needs no toString of its own.
		row.setText(getItem(position).name);
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getDropDownView(position, convertView, parent);
		row.setText(getItem(position).name);
		return row;
	}
}
