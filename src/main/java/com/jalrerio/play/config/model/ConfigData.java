/*
 * Mutable record of one downloadable config file, filled through setters. A loader attaches its
 * response listener when the stored version differs, and the flag becomes true once that download
 * ends, whether it succeeded or failed.
 */
package com.jalrerio.play.config.model;

import com.badlogic.gdx.Net;

/**
 * One file entry of the version listing, with the download listener its loader attaches.
 */
public class ConfigData {
	private int id;
	private String fileName;
	private String version;
	private String url;
	private Net.HttpResponseListener listener;
	/**
	 * Stays false until the attached listener finishes; nothing here resets it.
	 */
	private boolean update;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Net.HttpResponseListener getListener() {
		return listener;
	}

	public void setListener(Net.HttpResponseListener listener) {
		this.listener = listener;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}
}
