/*
 * Builds a map from zone id to GameGuideData out of the game guide XML and hands each entry to the
 * matching asset zone. The download check and the load-or-fallback order match the other loaders,
 * using the rule_game and rule_version preference keys. Parse failures delete the file that was
 * read and reload from the bundled data/config/game_guide.xml.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.ConfigData;
import com.jalrerio.play.config.model.GameGuideData;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Util;

public class GameGuideLoader extends IConfigLoader<IntMap<GameGuideData>> {

	@Override
	public boolean detectDataChanged(final ConfigData config) {
		String ruleVersion = PreferenceManager.getInstance().get("rule_version", String.class);
		SmartLogger.getInstance().info(this, "Check ruleNameVersion: " + ruleVersion + " with server version: " + config.getVersion());
		
		if ( ruleVersion == null || !ruleVersion.equalsIgnoreCase(config.getVersion()) ) {
			config.setListener(new Net.HttpResponseListener() {
				
				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					String xml = httpResponse.getResultAsString();
					SmartLogger.getInstance().info(GameGuideLoader.this, "RULE: " + xml);
					
					try{
						/**
						 * Store the downloaded file and remember its name and version in Preference Manager.
						 */
						Gdx.files.local("config/" + config.getFileName()).writeString(xml, false);
						// If writeString throws, this save and the next are skipped without a log,
						// so the old version stays and the data is requested again at the next
						// check.
						PreferenceManager.getInstance().save("rule_game", config.getFileName(), String.class);
						PreferenceManager.getInstance().save("rule_version", config.getVersion(), String.class);
					}catch(GdxRuntimeException e){}
					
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
	public IntMap<GameGuideData> load() {
		IntMap<GameGuideData> guideMap;
		
		String ruleFile = PreferenceManager.getInstance().get("rule_game", String.class);
		SmartLogger.getInstance().info(this, "Rule file local: " +  ruleFile);
		
		if(ruleFile != null && Gdx.files.local("config/" + ruleFile).exists()){
			SmartLogger.getInstance().info(this, "Rule file local exist: "+ruleFile);
			guideMap = parse(Gdx.files.local("config/" + ruleFile));
		}else{
			guideMap = loadLocal();
		}
		
		return guideMap;
	}

	@Override
	public IntMap<GameGuideData> loadLocal() {
		SmartLogger.getInstance().error(this, "Load rule-name default");
		
		// With the keys gone, load reads the bundled file and detectDataChanged treats any server
		// version as new.
		PreferenceManager.getInstance().remove("rule_game");
		PreferenceManager.getInstance().remove("rule_version");
		
		return parse( Gdx.files.internal("data/config/game_guide.xml") );
	}

	@Override
	public IntMap<GameGuideData> parse(FileHandle fh) {
		IntMap<GameGuideData> guideMap;
		try {
			XmlReader xmlReader = new XmlReader();
			guideMap = new IntMap<GameGuideData>();
			// Only direct zone children of the root are read; a file with none yields an empty map
			// rather than a fallback.
			Array<XmlReader.Element> zoneList = xmlReader.parse( fh ).getChildrenByName("zone");
			
			for(XmlReader.Element zone : zoneList) {
				int zoneId = Util.toIntegerNotNull(zone.getAttribute("id"));
				
				// The name attribute is read as the integer id of the default entry. Both id and
				// name must be present, since a missing attribute throws and sends the parse to
				// loadLocal.
				int defaultId = Util.toIntegerNotNull(zone.getAttribute("name"));
				
				
				Array<XmlReader.Element> guideList = zone.getChildrenByName("guide");
				Array<XmlReader.Element> moneyList = zone.getChildrenByName("money");
				// IntMap.put replaces an earlier entry, so when two zones share an id the later
				// one wins, both in the map and on the asset zone.
				guideMap.put(zoneId, new GameGuideData(defaultId, guideList, moneyList));
				
				// Zones unknown to AssetHelper stay in the map; only known zones get their rule
				// data set.
				Zone assetZone = AssetHelper.getInstance().getZone(zoneId);
				if(assetZone != null)
					assetZone.ruleGameData = guideMap.get(zoneId);
			}
		} catch (SerializationException | GdxRuntimeException e) {
			deleteFile(fh);
			guideMap = loadLocal();
		}
		return guideMap;
	}
}
