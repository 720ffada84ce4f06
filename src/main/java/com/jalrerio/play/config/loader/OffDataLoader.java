/*
 * Extracts the ios reference-id string from the off XML. The download listener saves a changed
 * file under config/ and records it under off_file and off_ver. load parses that file or the
 * bundled data/config/off.xml. A parse error deletes the file that was read and returns the
 * bundled result.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.ConfigData;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;

public class OffDataLoader extends IConfigLoader<String> {

	@Override
	public boolean detectDataChanged(final ConfigData config) {
		// This is null after a first start or after loadLocal cleared it, and the check below
		// counts that as a change.
		String offVersion = PreferenceManager.getInstance().get( "off_ver", String.class );
		SmartLogger.getInstance().info(this, "Check iap version: " + offVersion + " with server version: " + config.getVersion());
		
		if ( offVersion == null || !offVersion.equalsIgnoreCase(config.getVersion()) ) {
			config.setListener(new Net.HttpResponseListener() {
				
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String xml = httpResponse.getResultAsString();
					SmartLogger.getInstance().info(OffDataLoader.this, "off: " + xml);
					
					try{
						/**
						 * Store the downloaded file and remember its name and version in Preference Manager.
						 */
						Gdx.files.local("config/" + config.getFileName()).writeString(xml, false);
						PreferenceManager.getInstance().save("off_file", config.getFileName(), String.class);
						PreferenceManager.getInstance().save("off_ver", config.getVersion(), String.class);
					}catch(GdxRuntimeException e){
						SmartLogger.getInstance().error(this, "Error in writing file off");
					}
					
					done();
				}
				
				@Override
				public void failed(Throwable t) { done(); }
				
				@Override
				public void cancelled() { done(); }

				private void done() {
					// Each outcome marks config updated and asks ConfigManager to check all tasks,
					// so a failed download is reported the same way as a finished one.
					config.setUpdate(true);
					ConfigManager.getInstance().checkDoneAllTask();
				}
			});
			
			return true;
		}
		
		return false;
	}

	@Override
	public String load() {
		String result;
		
		String offFile = PreferenceManager.getInstance().get("off_file", String.class);
		SmartLogger.getInstance().info(this, "off: " +  offFile);
		
		if(offFile != null && Gdx.files.local("config/" + offFile).exists()){
			SmartLogger.getInstance().info(this, "File off local exist " + offFile);
			result = parse(Gdx.files.local("config/" + offFile));
		}else{
			result = loadLocal();
		}
		return result;
	}

	@Override
	public String loadLocal() {
		SmartLogger.getInstance().info(this, "Load off default");
		PreferenceManager.getInstance().remove("off_file");
		PreferenceManager.getInstance().remove("off_ver");

		return parse( Gdx.files.internal("data/config/off.xml") );
	}

	@Override
	protected String parse(FileHandle fh) {
		// Starts empty, so a file with no matching refIds entry returns an empty string rather
		// than falling back.
		String result = "";
		XmlReader xmlReader = new XmlReader();
		try {
			XmlReader.Element root = xmlReader.parse( fh );
			Array<XmlReader.Element> refIdsList = root.getChildrenByName("refIds");
			if(refIdsList != null) {
				for(XmlReader.Element refIds : refIdsList) {
					// The id must equal ios exactly, case included. Each match overwrites result,
					// so the last ios entry wins, and an entry without an id attribute throws and
					// triggers the fallback.
					if(refIds.getAttribute("id").equals("ios"))
						result = refIds.getAttribute("values");
				}
			} else {
				result = loadLocal();
			}
		} catch (SerializationException | GdxRuntimeException e) {
			deleteFile(fh);
			result = loadLocal();
		}
		
		return result;
	}

}
