/*
 * Serializable holder for one weapon: a name, an icon, a type and minimum and maximum values for
 * three stats. Every field is a String that is read and written only through its own getter and
 * setter.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * A weapon with its stat ranges and type.
 */
public class WeaponModel implements Serializable {

	/**
	 * A fixed id, so serialized instances read back only while this value and the field layout
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String icon;
	/**
	 * Stat values are kept as given: nothing here parses them or checks that a minimum is not
	 * above its maximum.
	 */
	private String minatk;
	private String maxatk;
	private String wptype;
	private String mincrt;
	private String maxcrt;
	private String mindef;
	private String maxdef;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMinatk() {
		return minatk;
	}

	public void setMinatk(String minatk) {
		this.minatk = minatk;
	}

	public String getMaxatk() {
		return maxatk;
	}

	public void setMaxatk(String maxatk) {
		this.maxatk = maxatk;
	}

	public String getWptype() {
		return wptype;
	}

	public void setWptype(String wptype) {
		this.wptype = wptype;
	}

	public String getMincrt() {
		return mincrt;
	}

	public void setMincrt(String mincrt) {
		this.mincrt = mincrt;
	}

	public String getMaxcrt() {
		return maxcrt;
	}

	public void setMaxcrt(String maxcrt) {
		this.maxcrt = maxcrt;
	}

	public String getMindef() {
		return mindef;
	}

	public void setMindef(String mindef) {
		this.mindef = mindef;
	}

	public String getMaxdef() {
		return maxdef;
	}

	public void setMaxdef(String maxdef) {
		this.maxdef = maxdef;
	}
}
