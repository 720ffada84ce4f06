/*
 * Keeps the zone control list, one entry per zone, in step with the server and parses it from XML.
 * detectDataChanged compares the stored "zone_version" preference with the server version. On a
 * mismatch it attaches a listener to the config that saves the response under the local config
 * folder and records the file name and version. load reads that cached file when present and
 * otherwise the bundled default. parse turns zone elements into ZoneControlData sorted by order
 * and falls back to the default when a file is empty or unreadable.
 */
package com.jalrerio.play.config.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.datamodel.Zone;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.config.model.ConfigData;
import com.jalrerio.play.config.model.ZoneControlData;
import com.jalrerio.play.manager.PreferenceManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.util.Util;

import java.util.Comparator;

public class ZoneControlLoader extends IConfigLoader<Array<ZoneControlData>> {


	@Override
	public boolean detectDataChanged(final ConfigData config) {
		// Null means no version was ever saved, so a first run always counts as changed; the
		// comparison ignores case, so "A1" matches "a1".
		final String zoneVersion = PreferenceManager.getInstance().get("zone_version", String.class);
		SmartLogger.getInstance().info(this, "Check zoneNameVersion: " + zoneVersion + " with server version: " + config.getVersion());
		if (zoneVersion == null || !zoneVersion.equalsIgnoreCase(config.getVersion())) {
			// Only a listener is registered here; returning true tells the caller that this config
			// needs the download.
			config.setListener(new Net.HttpResponseListener() {

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					final String xmlStr = httpResponse.getResultAsString();
					SmartLogger.getInstance().info(ZoneControlLoader.this, "ZONE: " + xmlStr);
					try {
						// Overwrites any earlier file; the preferences below are saved only when
						// this write does not throw, so a failed write keeps the old version and
						// the next check asks again.
						Gdx.files.local("config/" + config.getFileName()).writeString(xmlStr, false);

						PreferenceManager.getInstance().save("zone_file", config.getFileName(), String.class);
						PreferenceManager.getInstance().save("zone_version", config.getVersion(), String.class);
					} catch (GdxRuntimeException e) {

					}

					// Success, failure and cancellation all reach done(), so every outcome marks
					// the config updated and lets ConfigManager re-check whether all tasks are
					// finished.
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
				}
			});

			return true;
		}

		return false;
	}

	@Override
	public Array<ZoneControlData> load() {
		Array<ZoneControlData> data = null;
		final String zoneFile = PreferenceManager.getInstance().get("zone_file", String.class);
		SmartLogger.getInstance().info(this, "zone file local: " + zoneFile);
		// Both the preference and the file must exist; a deleted file with a leftover preference
		// also falls back to the default.
		if (zoneFile != null && Gdx.files.local("config/" + zoneFile).exists()) {
			SmartLogger.getInstance().info(this, "zone file exist: " + zoneFile);
			data = parse(Gdx.files.local("config/" + zoneFile));
		} else {
			data = loadLocal();
		}

		return data;
	}

	@Override
	public Array<ZoneControlData> loadLocal() {
		SmartLogger.getInstance().error(this, "Load zone-name default");
		// Clearing both keys makes the next detectDataChanged see a null version and request the
		// file again.
		PreferenceManager.getInstance().remove("zone_file");
		PreferenceManager.getInstance().remove("zone_version");
		return parse(Gdx.files.internal("data/config/zone_control.xml"));

	}

	@Override
	protected Array<ZoneControlData> parse(FileHandle fh) {

		Array<ZoneControlData> zoneList;

		try {
			XmlReader xmlReader = new XmlReader();
			zoneList = new Array<ZoneControlData>();

			XmlReader.Element root = xmlReader.parse(fh);
			Array<XmlReader.Element> zoneElements = root.getChildrenByName("zone");
			if (zoneElements != null && zoneElements.size > 0) {
				for (XmlReader.Element zone : zoneElements) {
					// A missing id, order, lock, minimum, min or max attribute makes getAttribute
					// throw, which the outer catch turns into deleting the file and loading the
					// default.
					int idZone = Util.toIntegerNotNull(zone.getAttribute("id"));
					int order = Util.toIntegerNotNull(zone.getAttribute("order"));
					int lock = Util.toIntegerNotNull(zone.getAttribute("lock"));

					int minimum = Util.toIntegerNotNull(zone.getAttribute("minimum"));
					int minTake = Util.toIntegerNotNull(zone.getAttribute("min"));
					int maxTake = Util.toIntegerNotNull(zone.getAttribute("max"));

					int size = 0;
					String msg = null;
					// Size and message are optional: if size is missing, size stays 0 and message
					// stays null as well, because message is read after it.
					try {
						size = Util.toIntegerNotNull(zone.getAttribute("size"));
						msg = zone.getAttribute("message");
					} catch (GdxRuntimeException e) {
					}

					boolean isLock;
					// Any nonzero value, such as 2 or -1, counts as locked.
					if (lock == 0) {
						isLock = false;
					} else {
						isLock = true;
					}

					ZoneControlData zd = new ZoneControlData(idZone, order, isLock, size);
					// As a side effect, the money limits go onto the matching asset Zone, and are
					// skipped when AssetHelper has no zone with that id.
					Zone assetZone = AssetHelper.getInstance().getZone(idZone);
					if (assetZone != null) {
						assetZone.setTakeMoney(minimum, minTake, maxTake);
					}

					zd.message = msg;
					zoneList.add(zd);

				}

				// Sorts ascending by order, so orders 3, 1, 2 come out as 1, 2, 3.
				zoneList.sort(new Comparator<ZoneControlData>() {

					@Override
					public int compare(ZoneControlData first, ZoneControlData second) {
						return Integer.compare(first.order, second.order);
					}
				});

			} else {
				// A file without any zone element counts as bad, just like a parse error.
				deleteFile(fh);
				zoneList = loadLocal();
			}

		} catch (SerializationException | GdxRuntimeException e) {
			// Parse failures delete the file.
			deleteFile(fh);
			zoneList = loadLocal();
		}

		return zoneList;
	}

}
