/*
 * Serializable holder of three strings, job, icon and nick, each with a getter and setter and null
 * until set.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * A kcwq entry; nick selects its detail lines.
 */
public class KcwqModel implements Serializable {

	/**
	 * Kept fixed so a stored copy stays readable while the fields keep their names and types.
	 */
	private static final long serialVersionUID = 1L;

	private String job;
	private String icon;
	private String nick;

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
