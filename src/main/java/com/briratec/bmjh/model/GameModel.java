/*
 * Serializable data holder. DownloadHelper.createDownloadData copies id, name, url, icon,
 * packages, size and versionName into a DownloadData, so those fields decide what is fetched and
 * how its state is found. description, img and downloadRoute are not copied.
 */
package com.briratec.bmjh.model;

import java.io.Serializable;

/**
 * The recommended game, or any app the download list shows.
 */
public class GameModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Becomes the download id, the key of the record in DownloadManager. Two models with the same
	 * id share one record and one file.
	 */
	private String id;
	private String name;
	private String description;
	private String icon;
	private String img;
	/**
	 * Checked for installation. When it is null or empty, the app is never reported as installed.
	 */
	private String packages;
	private String size;
	/**
	 * The address fetched; getTaskByPath matches running downloads on it.
	 */
	private String url;
	private String versionName;
	private int downloadRoute;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPackages() {
		return packages;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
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

	public int getDownloadRoute() {
		return downloadRoute;
	}

	public void setDownloadRoute(int downloadRoute) {
		this.downloadRoute = downloadRoute;
	}
}
