/*
 * Plain holder for one row of the city table, as read by MyDBHander.getcity and stored by
 * ShereContent, with every field, coordinates included, kept as a String.
 */
package com.Ixmenex.WakteSalaat.Classes;

public class City {

	public String id;
	public String name;
	public String nom;
	public String country_code;
	public String lat;
	public String lng;

	public City() {

	}

	public City(String id, String name, String country_code, String lat,
			String lng, String nom) {
		this.id = id;
		this.name = name;
		this.country_code = country_code;
		this.lat = lat;
		this.lng = lng;
		this.nom = nom;
	}
}
