/*
 * Base for the config loaders: detectDataChanged sets a download listener when versions differ,
 * load picks stored or bundled data, and parse falls back to loadLocal after failures.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.jalrerio.play.config.model.ConfigData;
import com.jalrerio.play.manager.SmartLogger;

public abstract class IConfigLoader<T> {

	public IConfigLoader() { }

	public abstract boolean detectDataChanged(final ConfigData config);
	
	public abstract T load();
	
	protected abstract T loadLocal();
	
	protected abstract T parse(FileHandle fileHandle);
	
	/**
	 * Logs and swallows a delete failure so the caller's fallback still runs.
	 */
	protected void deleteFile(FileHandle fh) {
		try{
			fh.delete();
		}catch(GdxRuntimeException e){
			SmartLogger.getInstance().error(this, "Delete file exception");
		}
	}
}
