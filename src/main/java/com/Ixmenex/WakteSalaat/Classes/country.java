/*
 * Plain holder for one row of the country table, as read by MyDBHander.getcountry.
 */
package com.Ixmenex.WakteSalaat.Classes;

public class country {

	public String id;
	public String name;
	public String code;

	public country(String id, String name, String code) {
		this.id = id;
		this.name = name;
		this.code = code;
	}
}
