/*
 * Serializable holder of a role's job, icon and ids strings, each with a getter and setter and
 * null until set.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * A role of the role list; ids selects its posts.
 */
public class RoleModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String job;
	private String icon;
	/**
	 * Held as one string; this class does not parse it.
	 */
	private String ids;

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

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
}
