/*
 * Serializable holder of an article's three strings, each with a getter and setter and null until
 * set.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * A strategy article: title, creation time and detail page address.
 */
public class StrategyModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	/**
	 * Kept as the string it was given; this class neither parses nor formats it.
	 */
	private String create_time;
	private String detail_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}
}
