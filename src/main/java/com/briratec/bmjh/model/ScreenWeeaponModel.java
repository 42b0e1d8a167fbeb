/*
 * Serializable holder of three string lists, each with a getter and setter.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The weapon list's filter options: jobs, types and rarities.
 */
public class ScreenWeeaponModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All three lists start empty, so a fresh object yields empty lists, not null. The setters
	 * replace a list and can store null.
	 */
	private ArrayList<String> job = new ArrayList<String>();
	private ArrayList<String> type = new ArrayList<String>();
	private ArrayList<String> rare = new ArrayList<String>();

	/**
	 * Returns the held list itself, so a caller's changes alter this object.
	 */
	public ArrayList<String> getJob() {
		return job;
	}

	public void setJob(ArrayList<String> job) {
		this.job = job;
	}

	public ArrayList<String> getType() {
		return type;
	}

	public void setType(ArrayList<String> type) {
		this.type = type;
	}

	public ArrayList<String> getRare() {
		return rare;
	}

	public void setRare(ArrayList<String> rare) {
		this.rare = rare;
	}
}
