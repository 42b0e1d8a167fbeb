package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * A post of a list or of a role: its name, image and post id.
 */
public class PostModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String img;
	private String post_id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}
}
