/*
 * Shared base of the XML config loaders, each keyed by a file preference and a version preference.
 * detectDataChanged compares the stored version with the server's and, when they differ, attaches
 * a listener that saves the download and both keys. load then parses the saved copy or the bundled
 * asset. Subclasses only turn the parsed XML root into data.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.ConfigData;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;

/**
 * The download-and-fallback scheme of the config loaders: a downloaded copy under local config/,
 * named in preferences, is preferred over the bundled file. A copy that fails to parse is deleted
 * and the bundled file is read instead.
 */
public abstract class BundledConfigLoader<T> extends IConfigLoader<T> {

	/**
	 * Preference key naming the downloaded file under the local config folder.
	 */
	private String fileKey;
	/**
	 * Preference key holding the version of that saved copy.
	 */
	private String versionKey;
	/**
	 * Internal asset path used when there is no usable local copy.
	 */
	private String bundledPath;

	public BundledConfigLoader(String fileKey, String versionKey, String bundledPath) {
		this.fileKey = fileKey;
		this.versionKey = versionKey;
		this.bundledPath = bundledPath;
	}

	@Override
	public boolean detectDataChanged(final ConfigData config) {
		String version = PreferenceManager.getInstance().get(versionKey, String.class);
		SmartLogger.getInstance().info(this, "Check " + versionKey + ": " + version + " with server version: " + config.getVersion());

		// A missing or different version, compared ignoring case, means a download is needed;
		// equal versions return false and attach nothing.
		if (version == null || !version.equalsIgnoreCase(config.getVersion())) {
			config.setListener(new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String xml = httpResponse.getResultAsString();
					try {
						// The file is written before the keys are saved, so if writing throws, the
						// keys still name the previous copy, if there is one.
						Gdx.files.local(ConfigManager.CONFIG_PATH + config.getFileName()).writeString(xml, false);
						PreferenceManager.getInstance().save(fileKey, config.getFileName(), String.class);
						PreferenceManager.getInstance().save(versionKey, config.getVersion(), String.class);
					} catch (GdxRuntimeException e) {
						SmartLogger.getInstance().error(BundledConfigLoader.this, "Error in writing file " + config.getFileName());
					}
					// Every outcome, success or not, marks the entry updated and asks the manager
					// to check whether all downloads are done; a failed download just keeps the
					// current data.
					done();
				}

				@Override
				public void failed(Throwable t) { done(); }

				@Override
				public void cancelled() { done(); }

				private void done() {
					config.setUpdate(true);
					ConfigManager.getInstance().checkDoneAllTask();
				}
			});
			return true;
		}
		return false;
	}

	@Override
	public T load() {
		String file = PreferenceManager.getInstance().get(fileKey, String.class);
		// Both the key and the file must exist; a key left without its file falls back to the
		// bundled asset.
		if (file != null && Gdx.files.local(ConfigManager.CONFIG_PATH + file).exists()) {
			SmartLogger.getInstance().info(this, "File local exist: " + file);
			return parse(Gdx.files.local(ConfigManager.CONFIG_PATH + file));
		}
		return loadLocal();
	}

	@Override
	public T loadLocal() {
		SmartLogger.getInstance().info(this, "Load default " + bundledPath);
		// Clearing both keys forces a fresh download on the next version check.
		PreferenceManager.getInstance().remove(fileKey);
		PreferenceManager.getInstance().remove(versionKey);
		return parse(Gdx.files.internal(bundledPath));
	}

	@Override
	protected T parse(FileHandle fh) {
		try {
			return read(new XmlReader().parse(fh));
		} catch (SerializationException | GdxRuntimeException e) {
			SmartLogger.getInstance().error(this, "File error " + fh.path());
			deleteFile(fh);
			return loadLocal();
		}
	}

	/**
	 * A missing attribute throws GdxRuntimeException, which discards the whole file.
	 */
	protected abstract T read(XmlReader.Element root);
}
