/*
 * Serializable holder of the Momo offer. DownloadHelper.createMomoDownloadData copies id, name,
 * url, packages, size and versionName into a DownloadData of TYPE_MOMO with no image path.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * The Momo app offered in Settings, with what its download needs.
 */
public class MomoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Used as the download id, so the download state of this offer is looked up by it.
	 */
	private String id;
	private String name;
	/**
	 * Not passed into the download.
	 */
	private String description;
	/**
	 * Checked for installation. When it is null or empty, the app never counts as installed.
	 */
	private String packages;
	private String url;
	private String versionName;
	private String size;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPackages() {
		return packages;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
