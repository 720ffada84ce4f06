/*
 * Loads the core settings (server address, contact fields, links, SMS parameters and timeouts)
 * from XML into a CoreData. detectDataChanged compares the saved version with the server's. When
 * they differ, it attaches a listener that stores the downloaded XML under config/ and records its
 * name and version in preferences. load then parses that stored file, or the bundled
 * data/config/core.xml when no name is saved or the file is gone. A parse failure deletes the file
 * being read and falls back to loadLocal, which also clears the saved name and version.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.ConfigData;
import com.jalrerio.play.config.model.CoreData;
import com.jalrerio.play.extend.IDeviceInfo;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Util;

public class CoreDataLoader extends IConfigLoader<CoreData> {

	public CoreDataLoader() {
	}

	@Override
	public boolean detectDataChanged(final ConfigData config) {
		// A null value means nothing has been downloaded yet or loadLocal cleared it, and the
		// check below treats either case as a change.
		String defaultVersion = PreferenceManager.getInstance().get( "default_ver", String.class );
		SmartLogger.getInstance().info(this, "Check default-data version: " + defaultVersion + " with server version: " + config.getVersion());
		
		// Versions are compared ignoring case, so 1.2A and 1.2a count as equal and no listener is
		// set. Returning true signals that a listener now waits on config.
		if ( defaultVersion == null || !defaultVersion.equalsIgnoreCase(config.getVersion()) ) {
			config.setListener(new Net.HttpResponseListener() {
				
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String xml = httpResponse.getResultAsString();
					SmartLogger.getInstance().info(CoreDataLoader.this, "Default-data: " + xml);
					
					try{						
						/**
						 * Store the downloaded file and remember its name and version in Preference Manager.
						 */
						Gdx.files.local("config/" + config.getFileName()).writeString(xml, false); 
						// The name and version are saved only after the write succeeds. If
						// writeString throws, both saves are skipped and the old version stays, so
						// the next check asks for the data again.
						PreferenceManager.getInstance().save("default_file", config.getFileName(), String.class);
						PreferenceManager.getInstance().save("default_ver", config.getVersion(), String.class);
					}catch(GdxRuntimeException e){
						SmartLogger.getInstance().error(this, "Error in writing file table-name");
					}
					
					done();
				}
				
				@Override
				public void failed(Throwable t) {done();}

				@Override
				public void cancelled() {done();}
				
				// Success, failure and cancellation each end here, so every outcome marks config
				// updated and asks ConfigManager to recheck whether all pending tasks have
				// finished.
				private void done() {
					config.setUpdate(true);
					ConfigManager.getInstance().checkDoneAllTask();
				};
			});
			
			return true;
		}
		return false;
	}

	@Override
	public CoreData load() {
		CoreData data = null;
		
		String defaultFile = PreferenceManager.getInstance().get( "default_file", String.class );
		
		if(defaultFile != null){
			SmartLogger.getInstance().info(this, "Default-data: " + defaultFile);
		}
		
		// Both a saved name and an existing local file are needed; a name whose file was removed
		// falls through to the bundled copy.
		if(defaultFile != null && Gdx.files.local("config/" + defaultFile).exists()){
			SmartLogger.getInstance().info(this, "file core exist");
			data = parse(Gdx.files.local("config/" + defaultFile));
		}else{
			data = loadLocal();
		}
		
		return data;
	}

	@Override
	public CoreData loadLocal() {
		SmartLogger.getInstance().error(this, "Load local default-data");
		
		// With these keys removed, later loads skip the local file and the next detectDataChanged
		// sees a null version.
		PreferenceManager.getInstance().remove("default_file");
		PreferenceManager.getInstance().remove("default_ver");
		
		return parse( Gdx.files.internal("data/config/core.xml") );
	}

	@Override
	public CoreData parse(FileHandle fh) {
		XmlReader reader = new XmlReader();
		CoreData coreData;
		try {
			coreData = new CoreData();
			XmlReader.Element root = reader.parse( fh );
			XmlReader.Element child = root.getChildByName("server");
			// getAttribute throws GdxRuntimeException when an attribute is missing, so a server
			// element without ip or port sends the whole parse to the fallback.
			coreData.serverIp = child.getAttribute("ip");
			coreData.serverPort = Util.toIntegerNotNull( child.getAttribute("port") );
			
			// ip2 is optional: its missing-attribute exception is swallowed here, so the field
			// keeps its default and parsing goes on.
			try {
				coreData.serverIp2 = child.getAttribute("ip2");	
			} catch (GdxRuntimeException e) {}
			
			child = root.getChildByName("currency");
			// Absent optional elements are skipped, but an element that is present without a value
			// attribute still throws and triggers the fallback.
			if(child != null){
				coreData.currency = child.getAttribute("value");
			}
			
			child = root.getChildByName("email");
			if(child != null){
				coreData.email = child.getAttribute("value");
			}
			child = root.getChildByName("phone");
			if(child != null){
				coreData.phone = child.getAttribute("value");
			}
			child = root.getChildByName("wapsite");
			if(child != null){
				coreData.wapsite = child.getAttribute("value");
			}
			child = root.getChildByName("facebook");
			if(child != null){
				coreData.facebook = child.getAttribute("value");
			}
			
			/**
			 * Attribute image-link, also the base of the avatar link.
			 */
			child = root.getChildByName("image-link");
			if(child != null){
				coreData.giftlink = child.getAttribute("value");
				// The avatar base is built by appending a folder to the image link, so a value of
				// img/ gives img/avatar/.
				coreData.avatarsLink = coreData.giftlink + "avatar/";
			}
			
			child = root.getChildByName("version-code");
			if(child != null){
				coreData.versionCode = child.getAttribute("value");
			}
			
			/**
			 * Attribute sms parameters: number, content per network and charge price.
			 */
			child = root.getChildByName("smspass-tel");
			if(child != null){
				coreData.smsNumber = child.getAttribute("value");
			}
			
			child = root.getChildByName("smspass-vt");
			if(child != null){
				coreData.smsVTi = child.getAttribute("value");
			}
			child = root.getChildByName("smspass-vina");
			if(child != null){
				coreData.smsVNa = child.getAttribute("value");
			}
			child = root.getChildByName("smspass-mobi");
			if(child != null){
				coreData.smsMBi = child.getAttribute("value");
			}
			child = root.getChildByName("smspass-price");
			if(child != null){
				coreData.smsPrice = child.getAttribute("value");
			}
			
			child = root.getChildByName("image-upload");
			if(child != null){
				coreData.uploadLink = child.getAttribute("value");
			}
			
			
			/**
			 * Attribute time pingDelay server, attribute time out request start game and attribute time out request ready game.
			 */
			child = root.getChildByName("timeout-ping");
			if(child != null){
				coreData.pingDelay = child.getAttribute("value");
			}
			
			child = root.getChildByName("timeout-ready");
			if(child != null){
				coreData.readyTime = child.getAttribute("value");
			}
			
			child = root.getChildByName("timeout-start");
			if(child != null){
				coreData.startTime = child.getAttribute("value");
			}
			
			child = root.getChildByName("timeout-countdown");
			if(child != null){
				coreData.countDown = child.getAttribute("value");
			}
		} catch (SerializationException e) {
			SmartLogger.getInstance().error(this, "file default-data serializationexception");
			// The unreadable file is deleted before reloading, and loadLocal also clears the saved
			// name, so later loads go straight to the bundled copy until a new download.
			deleteFile(fh);
			coreData = loadLocal();
		} catch (GdxRuntimeException | NullPointerException e) {
			// A file without the server element lands here too.
			SmartLogger.getInstance().error(this, "file default-data gdxruntimeexception");
			deleteFile(fh);
			coreData = loadLocal();
		}
		
		// Runs after both the success and fallback paths, so the device type is set on whichever
		// object is returned; without device info it is the fixed value 4.
		IDeviceInfo deviceInfo = GameMain.getInstance().getDeviceInfo();
		if(deviceInfo != null)
			coreData.deviceInfo = GameMain.getInstance().getDeviceInfo().getDeviceType();
		else 
			coreData.deviceInfo = 4;
		return coreData;
	}
}
