/*
 * Serializable holder of a grid person's image, title and post id, each a string with a getter and
 * setter and null until set.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * A person of the person grid.
 */
public class PersonModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String img;
	private String title;
	/**
	 * Held as a string, as in PostModel.
	 */
	private String post_id;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}
}
