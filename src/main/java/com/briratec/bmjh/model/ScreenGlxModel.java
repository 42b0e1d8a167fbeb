/*
 * Serializable holder of a single list of job strings.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The illustrated list's filter options: the jobs.
 */
public class ScreenGlxModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so getJob returns null only after setJob(null).
	 */
	private ArrayList<String> job = new ArrayList<String>();

	public ArrayList<String> getJob() {
		return job;
	}

	public void setJob(ArrayList<String> job) {
		this.job = job;
	}
}
