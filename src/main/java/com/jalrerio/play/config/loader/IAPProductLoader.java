/*
 * Reads the in-app product list into an IAPProductCollection. detectDataChanged registers a
 * listener that saves a newer downloaded list under config/ and records its name and version under
 * the iap_file and iap_ver keys. load parses that file or the bundled
 * data/config/iap_product_id.xml. Only products typed ios get a numeric value and a price. A parse
 * error deletes the file that was read and returns the bundled list instead.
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
import com.jalrerio.play.config.model.IAPProduct;
import com.jalrerio.play.config.model.IAPProductCollection;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Util;

public class IAPProductLoader extends IConfigLoader<IAPProductCollection> {

	@Override
	public boolean detectDataChanged(final ConfigData config) {
		String iapVersion = PreferenceManager.getInstance().get( "iap_ver", String.class );
		SmartLogger.getInstance().info(this, "Check iap version: " + iapVersion + " with server version: " + config.getVersion());
		
		// A null saved version counts as changed, so a fresh install or a cleared key leads to a
		// download listener.
		if ( iapVersion == null || !iapVersion.equalsIgnoreCase(config.getVersion()) ) {
			config.setListener(new Net.HttpResponseListener() {
				
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String xml = httpResponse.getResultAsString();
					SmartLogger.getInstance().info(IAPProductLoader.this, "iap: " + xml);
					
					try{
						/**
						 * Store the downloaded file and remember its name and version in Preference Manager.
						 */
						Gdx.files.local("config/" + config.getFileName()).writeString(xml, false);
						PreferenceManager.getInstance().save("iap_file", config.getFileName(), String.class);
						PreferenceManager.getInstance().save("iap_ver", config.getVersion(), String.class);
					}catch(GdxRuntimeException e){
						SmartLogger.getInstance().error(this, "Error in writing file iap");
					}
					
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
	public IAPProductCollection load() {
		IAPProductCollection result;
		
		String iapFile = PreferenceManager.getInstance().get("iap_file", String.class);
		SmartLogger.getInstance().info(this, "iap: " +  iapFile);
		
		// The saved name alone is not enough: if the file was deleted after a bad parse, this
		// falls back to the bundled list.
		if(iapFile != null && Gdx.files.local("config/" + iapFile).exists()){
			SmartLogger.getInstance().info(this, "File iap local exist " + iapFile);
			result = parse(Gdx.files.local("config/" + iapFile));
		}else{
			result = loadLocal();
		}
		return result;
	}

	@Override
	public IAPProductCollection loadLocal() {
		SmartLogger.getInstance().info(this, "Load iap default");
		// Clearing both keys keeps later loads off the deleted file and makes the next version
		// check report a change.
		PreferenceManager.getInstance().remove("iap_file");
		PreferenceManager.getInstance().remove("iap_ver");

		return parse( Gdx.files.internal("data/config/iap_product_id.xml") );
	}

	@Override
	protected IAPProductCollection parse(FileHandle fh) {
		IAPProductCollection result;
		XmlReader xmlReader = new XmlReader();
		try {
			XmlReader.Element root = xmlReader.parse( fh );
			Array<XmlReader.Element> productList = root.getChildrenByName("product");
			if(productList != null) {
				result = new IAPProductCollection();
				for(XmlReader.Element product : productList) {
					// Each product needs both id and type; a missing attribute throws
					// GdxRuntimeException and the whole list is replaced by the bundled one.
					String id = product.getAttribute("id");
					String type = product.getAttribute("type");
					IAPProduct aProduct = new IAPProduct(id, type);
					// The product is added before its fields are filled, and the ios branch sets
					// value and price on the same object already in the collection.
					result.add(aProduct);
					
					// The type match ignores case, so IOS and ios both read value and price; other
					// types keep what the constructor set.
					if(type.equalsIgnoreCase("ios")) {
						long value = Util.toLongNotNull(product.getAttribute("value"));
						String price = product.getAttribute("price");
						
						aProduct.value = value;
						aProduct.price = price;
					}
				}
			} else {
				result = loadLocal();
			}
		} catch (SerializationException e) {
			deleteFile(fh);
			result = loadLocal();
		} catch (GdxRuntimeException e) {
			deleteFile(fh);
			result = loadLocal();
		}
		
		return result;
	}

}
