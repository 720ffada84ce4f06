/*
 * Loads the policy content from XML into a PolicyData, with the same steps as the other loaders
 * but without extending IConfigLoader. detectDataChanged attaches a listener that stores a newer
 * downloaded file and records its name and version under policy_file and policy_ver. load reads
 * that file or the bundled data/config/policy.xml.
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
import com.jalrerio.play.config.model.PolicyData;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;

public class PolicyLoader {

	public boolean detectDataChanged(final ConfigData config) {
		String policyVersion = PreferenceManager.getInstance().get( "policy_ver", String.class );
		SmartLogger.getInstance().info(this, "Check policy-data version: " + policyVersion + " with server version: " + config.getVersion());
		
		if ( policyVersion == null || !policyVersion.equalsIgnoreCase(config.getVersion()) ) {
			config.setListener(new Net.HttpResponseListener() {
				
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String xml = httpResponse.getResultAsString();
					SmartLogger.getInstance().info(PolicyLoader.this, "policy-data: " + xml);
					
					try{						
						/**
						 * Store the downloaded file and remember its name and version in Preference Manager.
						 */
						Gdx.files.local("config/" + config.getFileName()).writeString(xml, false); 
						// These keys are written only after writeString succeeds, so a failed
						// write leaves the old version and the data is fetched again at the next
						// check.
						PreferenceManager.getInstance().save("policy_file", config.getFileName(), String.class);
						PreferenceManager.getInstance().save("policy_ver", config.getVersion(), String.class);
					}catch(GdxRuntimeException e){
						SmartLogger.getInstance().error(this, "Error in writing file policy-name");
					}
					
					done();
				}
				
				@Override
				public void failed(Throwable t) {
					done();
				}
				
				@Override
				public void cancelled() {
					done();
				}
				
				private void done() {
					config.setUpdate(true);
					ConfigManager.getInstance().checkDoneAllTask();
				};
			});
			
			return true;
		}
		
		return false;
	}

	public PolicyData load() {
		PolicyData result = null;
		
		String policyFile = PreferenceManager.getInstance().get( "policy_file", String.class );
		
		if(policyFile != null){
			SmartLogger.getInstance().info(this, "policy-data: " + policyFile);
		}
		
		// A saved name whose file no longer exists falls back to the bundled policy.
		if(policyFile != null && Gdx.files.local("config/" + policyFile).exists()){
			result = parse(Gdx.files.local("config/" + policyFile));
		}else{
			result = loadLocal();
		}
		
		return result;
	}

	public PolicyData loadLocal() {
		SmartLogger.getInstance().error(this, "Load local policy-data");
		
		// Clearing both keys makes the next check download the policy again.
		PreferenceManager.getInstance().remove("policy_file");
		PreferenceManager.getInstance().remove("policy_ver");
		
		return parse( Gdx.files.internal("data/config/policy.xml") );
	}

	public PolicyData parse(FileHandle fh) {
		PolicyData policyData;
		XmlReader reader = new XmlReader();
		try {
			// Created before parsing, so a file without a policy element still returns an object
			// whose content is left unset.
			policyData = new PolicyData();
			XmlReader.Element root = reader.parse( fh );
			XmlReader.Element child = root.getChildByName("policy");
			if(child != null) {
				// Stores the content element itself, not its text; it is null when policy has no
				// content child.
				policyData.content = child.getChildByName("content");
			}
		} catch (SerializationException e) {
			// Only SerializationException is handled here. The file stays on disk, but loadLocal
			// clears the saved name, so later loads read the bundled copy.
			policyData = loadLocal();
		}
		
		return policyData;
	}
}
