/*
 * Serializable holder of an illustrated entry: its name, its icon, four stats and a post id. Every
 * field has a getter and setter and starts null.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * An illustrated entry with its stats.
 */
public class IllustratedModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String icon;
	/**
	 * The stats are strings. Any arithmetic or sorting on them has to parse them first and handle
	 * null.
	 */
	private String hp;
	private String atk;
	private String sp;
	private String def;
	/**
	 * Held as a string, like the stats, and null until set.
	 */
	private String post_id;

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

	public String getHp() {
		return hp;
	}

	public void setHp(String hp) {
		this.hp = hp;
	}

	public String getAtk() {
		return atk;
	}

	public void setAtk(String atk) {
		this.atk = atk;
	}

	public String getSp() {
		return sp;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	public String getDef() {
		return def;
	}

	public void setDef(String def) {
		this.def = def;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}
}
