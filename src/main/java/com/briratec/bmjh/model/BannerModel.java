/*
 * Plain serializable holder of a banner's three strings, each with a getter and setter. Every
 * field starts null and only changes through its setter.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * A home banner: its image, the page it opens and its title.
 */
public class BannerModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String icon_url;
	private String detail_url;
	private String title;

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
