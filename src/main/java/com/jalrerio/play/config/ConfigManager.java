/*
 * Keeps one shared copy of the game's configuration data, refreshed from a server-side version
 * list or read from local copies. checkVersion fetches an XML list of files, detectChange hands
 * each entry to the loader chosen by its numeric id, and changed entries are downloaded, each
 * through its own listener. After that, or on any request or parse failure, complete reloads every
 * field from the loaders and posts onComplete to the render thread. loadLocalCompleted skips the
 * network and fills the same fields from loadLocal. The listener field is shared by both paths,
 * and partner data is read once in the constructor.
 */
package com.jalrerio.play.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.config.loader.CoreDataLoader;
import com.jalrerio.play.config.loader.GameGuideLoader;
import com.jalrerio.play.config.loader.IAPProductLoader;
import com.jalrerio.play.config.loader.OffDataLoader;
import com.jalrerio.play.config.loader.PolicyLoader;
import com.jalrerio.play.config.loader.SocialLoader;
import com.jalrerio.play.config.loader.TableNameLoader;
import com.jalrerio.play.config.loader.TemplateMsgLoader;
import com.jalrerio.play.config.loader.VersionLoader;
import com.jalrerio.play.config.loader.WelcomeControlLoader;
import com.jalrerio.play.config.loader.ZoneControlLoader;
import com.jalrerio.play.config.model.ConfigData;
import com.jalrerio.play.config.model.CoreData;
import com.jalrerio.play.config.model.GameGuideData;
import com.jalrerio.play.config.model.IAPProductCollection;
import com.jalrerio.play.config.model.PartnerData;
import com.jalrerio.play.config.model.PolicyData;
import com.jalrerio.play.config.model.SocialControlData;
import com.jalrerio.play.config.model.TableNameData;
import com.jalrerio.play.config.model.TemplateMsgData;
import com.jalrerio.play.config.model.VersionData;
import com.jalrerio.play.config.model.WelcomeData;
import com.jalrerio.play.config.model.ZoneControlData;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.screen.splash.SplashScreen;
import com.jalrerio.play.socket.SocketController;
import com.jalrerio.play.util.Util;

public class ConfigManager implements Disposable {
	/**
	 * Path prefix and key names exposed as public constants; detectChange itself picks loaders by
	 * the numeric id attribute, not by these names.
	 */
	public static final String CONFIG_PATH = "config/";
	public static final String CHECK_VERSION_FILE = "version_file";
	public static final String CHECK_VERSION = "version";
	public static final String TABLE_NAME_FILE = "table_name_file";
	public static final String TABLE_NAME_VERSION = "table_name_ver";
	public static final String GAME_GUIDE_FILE = "rule_game";
	public static final String GAME_GUIDE_VERSION = "rule_version";
	public static final String ZONE_FILE = "zone_file";
	public static final String ZONE_VERSION = "zone_version";
	public static final String CORE_FILE = "default_file";
	public static final String CORE_VERSION = "default_ver";
	public static final String POLICY_FILE = "policy_file";
	public static final String POLICY_VERSION = "policy_ver";
	public static final String TEMPLATE_MSG_FILE = "msg_file";
	public static final String TEMPLATE_MSG_VERSION = "msg_ver";
	public static final String SOCIAL_FILE = "social_file";
	public static final String SOCIAL_VERSION = "social_version";
	public static final String WELCOME_FILE = "welcome_file";
	public static final String WELCOME_VERSION = "welcome_ver";
	public static final String IAP_PRODUCT_ID_FILE = "iap_file";
	public static final String IAP_PRODUCT_ID_VERSION = "iap_ver";
	public static final String OFF_PRODUCT_ID_FILE = "off_file";
	public static final String OFF_PRODUCT_ID_VERSION = "off_ver";

	/**
	 * Created lazily by getInstance and cleared by dispose, so the next getInstance builds a fresh
	 * manager and rereads partner data.
	 */
	private static ConfigManager instance;
	/**
	 * Set by checkVersion or loadLocalCompleted; whichever ran last receives later callbacks,
	 * including onComplete from complete.
	 */
	private ConfigManagerListener configManagerListener;
	private CoreData coreData;
	/**
	 * These data fields stay null until loadData or loadLocalCompleted runs; each load replaces
	 * the whole object instead of merging.
	 */
	private IntMap<TemplateMsgData> tempMsgMap;
	private Array<ZoneControlData> zoneControlData;
	private IntMap<SocialControlData> socialControlData;
	private IntMap<TableNameData> tableNameMap;
	private IntMap<GameGuideData> gameGuideMap;
	private IntMap<WelcomeData> welcomeData;
	private IAPProductCollection iapProducts;
	private PartnerData partnerData;
	/**
	 * Rebuilt on every detectChange and holding only entries whose loader reported a change;
	 * checkDoneAllTask reads it to decide when all downloads are done.
	 */
	private Array<ConfigData> changedConfigList;
	private Array<VersionData> versionData;


	/**
	 * One loader per config id; the same instance judges whether its file changed and later loads
	 * the data.
	 */
	private CoreDataLoader coreDataLoader = new CoreDataLoader();
	private GameGuideLoader gameGuideLoader = new GameGuideLoader();
	private PolicyLoader policyLoader = new PolicyLoader();
	private TableNameLoader tableNameLoader = new TableNameLoader();
	private TemplateMsgLoader templateMsgLoader = new TemplateMsgLoader();
	private ZoneControlLoader zoneControlLoader = new ZoneControlLoader();
	private SocialLoader socialLoader = new SocialLoader();
	private WelcomeControlLoader welcomeControlLoader = new WelcomeControlLoader();
	private IAPProductLoader iapProductLoader = new IAPProductLoader();
	private OffDataLoader offDataLoader = new OffDataLoader();
	private VersionLoader versionLoader = new VersionLoader();

	/**
	 * Raw text from the off-data loader, split on '#' by getoff.
	 */
	private String offData;

	private PolicyData policyData;

	private ConfigManager() {
		loadPartnerData();
	}

	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * Calls onCheckingVersion on the caller's thread, then requests the version list with a 3 s
	 * timeout; failure, cancellation or a bad list goes straight to complete, so whatever data the
	 * loaders hold is still loaded.
	 */
	public void checkVersion(ConfigManagerListener listener, String domain) {
		SmartLogger.getInstance().error(this, domain);
		configManagerListener = listener;
		configManagerListener.onCheckingVersion();
		Net.HttpRequest req = new Net.HttpRequest(Net.HttpMethods.GET);
		req.setUrl(domain);
		req.setTimeOut(3000);
		SmartLogger.getInstance().info(this, "Start checkversion request");
		Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// libGDX delivers this response on a network thread, not the render thread, which
				// is why complete posts onComplete with postRunnable.
				String str = httpResponse.getResultAsString();
				try {
					detectChange(str);
				} catch (CheckVersionException e) {
					SmartLogger.getInstance().error(ConfigManager.this, "CheckVersionException");
					// A list with no file entries or with an entry missing an attribute is handled
					// like a failed request: nothing is downloaded and existing data is loaded.
					complete();
				} catch (SerializationException e) {
					SmartLogger.getInstance().error(ConfigManager.this, "SerializationException");
					complete();
				}
			}

			@Override
			public void failed(Throwable t) {
				SmartLogger.getInstance().error(ConfigManager.this, "Check version request fail");
				complete();
			}

			@Override
			public void cancelled() {
				complete();
			}
		});

	}

	@Override
	public void dispose() {
		// Only drops the singleton reference; loaders and loaded data are not released here.
		instance = null;
	}

	public IntMap<TableNameData> getTableNameMap() {
		return tableNameMap;
	}

	public IntMap<GameGuideData> getGameGuideMap() {
		return gameGuideMap;
	}

	public IntMap<TemplateMsgData> getTempMsgMap() {
		return tempMsgMap;
	}

	public IntMap<WelcomeData> getWelcomeData() {
		return welcomeData;
	}

	public CoreData getCoreData() {
		return coreData;
	}

	public PolicyData getPolicyData() {
		return policyData;
	}

	public PartnerData getPartnerData() {
		return partnerData;
	}

	public Array<VersionData> getVersionData() {
		return versionData;
	}

	public Array<ZoneControlData> getZoneControlData() {
		return zoneControlData;
	}

	public IntMap<SocialControlData> getSocialControlData() {
		return socialControlData;
	}

	public IAPProductCollection getIapProducts() {
		return iapProducts;
	}

	public String[] getoff() {
		// Splits on '#', so "a#b#c" gives three entries, while "a#b#" gives two because Java drops
		// trailing empty parts.
		return offData.split("#");
	}

	/**
	 * Expects a root whose file children each carry id, name, version and path; libGDX
	 * getAttribute throws GdxRuntimeException when one is missing, and that becomes
	 * CheckVersionException.
	 */
	private void detectChange(String xmlStr) throws CheckVersionException, SerializationException {
		XmlReader xmlReader = new XmlReader();
		try {
			XmlReader.Element root = xmlReader.parse(xmlStr);

			Array<ConfigData> listedConfigs = new Array<>();

			Array<XmlReader.Element> files = root.getChildrenByName("file");
			if (files == null || files.size == 0) {
				throw new CheckVersionException();
			}
			for (XmlReader.Element e : files) {
				try {
					ConfigData configData = new ConfigData();
					listedConfigs.add(configData);

					configData.setId(Util.toIntegerNotNull(e.getAttribute("id")));
					configData.setFileName(e.getAttribute("name"));
					configData.setVersion(e.getAttribute("version"));
					configData.setUrl(e.getAttribute("path"));
				} catch (GdxRuntimeException ex) {
					throw new CheckVersionException();
				}
			}

			// A new list per check, so entries from an earlier check are never carried over.
			changedConfigList = new Array<>();
			for (ConfigData configData : listedConfigs) {
				boolean isChanged = false;
				// Ids 1 to 11 each select one loader; any other id leaves isChanged false, so that
				// entry is neither downloaded nor counted.
				switch (configData.getId()) {
					case 1:
						isChanged = tableNameLoader.detectDataChanged(configData);
						break;
					case 2:
						isChanged = gameGuideLoader.detectDataChanged(configData);
						break;
					case 3:
						isChanged = templateMsgLoader.detectDataChanged(configData);
						break;
					case 4:
						isChanged = zoneControlLoader.detectDataChanged(configData);
						break;
					case 5:
						isChanged = coreDataLoader.detectDataChanged(configData);
						break;
					case 6:
						isChanged = policyLoader.detectDataChanged(configData);
						break;
					case 7:
						isChanged = socialLoader.detectDataChanged(configData);
						break;
					case 8:
						isChanged = welcomeControlLoader.detectDataChanged(configData);
						break;
					case 9:
						isChanged = iapProductLoader.detectDataChanged(configData);
						break;
					case 10:
						isChanged = offDataLoader.detectDataChanged(configData);
						break;
					case 11:
						isChanged = versionLoader.detectDataChanged(configData);
						break;
				}
				if (isChanged) {
					changedConfigList.add(configData);
				}
			}

			// With nothing changed, data is loaded at once; otherwise each changed file is fetched
			// with a 5 s timeout and its ConfigData's own listener handles the response.
			if (changedConfigList.size == 0) {
				complete();
			} else {
				configManagerListener.onNeedUpdateData();
				for (ConfigData config : changedConfigList) {
					Net.HttpRequest req = new Net.HttpRequest(Net.HttpMethods.GET);
					req.setUrl(config.getUrl());
					req.setTimeOut(5000);
					Gdx.net.sendHttpRequest(req, config.getListener());
				}
			}
		} catch (SerializationException e) {
			// A new exception without the original message, caught in handleHttpResponse and
			// routed to complete.
			throw new SerializationException();
		}
	}

	/**
	 * Completes only when every changed entry reports isUpdate; a single pending entry leaves the
	 * check open. Synchronized, so two callers never run the check at once.
	 */
	public synchronized void checkDoneAllTask() {
		boolean isalldone = true;
		// A copy, as detectChange may still walk the list (Array's iterator is shared) on another thread.
		for (ConfigData config : changedConfigList.toArray(ConfigData.class)) {
			if (!config.isUpdate()) {
				isalldone = false;
			}
		}
		if (isalldone) {
			complete();
		}
	}

	/**
	 * Runs loadData on the calling thread, then posts onComplete to the render thread; a null
	 * listener just skips the callback.
	 */
	private void complete() {
		SmartLogger.getInstance().info(this, "Completing config data");
		loadData();
		SmartLogger.getInstance().info(this, "Completed config data");
		if (configManagerListener != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					configManagerListener.onComplete();
				}
			});
		}
	}

	private void loadData() {
		// Each load result replaces its field outright; the socket server address update runs only
		// after all eleven fields are set.
		coreData = coreDataLoader.load();
		policyData = policyLoader.load();
		gameGuideMap = gameGuideLoader.load();
		tempMsgMap = templateMsgLoader.load();
		tableNameMap = tableNameLoader.load();
		zoneControlData = zoneControlLoader.load();
		socialControlData = socialLoader.load();
		welcomeData = welcomeControlLoader.load();
		iapProducts = iapProductLoader.load();
		offData = offDataLoader.load();
		versionData = versionLoader.load();
		SocketController.getInstance().updateServerAddress();
	}

	/**
	 * Parsing partner and ref-code from xml file
	 */
	private void loadPartnerData() {
		// Created before parsing so the fallback below has an object to fill.
		partnerData = new PartnerData();

		XmlReader reader = new XmlReader();
		XmlReader.Element root;
		XmlReader.Element child;
		// An unreadable or malformed file falls back to the fixed defaults below.
		try {
			root = reader.parse(Gdx.files.internal("data/config/partner.xml"));
			child = root.getChildByName("partner");
			partnerData.partner = child.getAttribute("value");
			child = root.getChildByName("ref-code");
			partnerData.refCode = child.getAttribute("value");
		} catch (SerializationException e) {
			SmartLogger.getInstance().error(this, "Parsing partner exception, force set partner to Northwind partner");
			partnerData.partner = "96";
			partnerData.refCode = "01";
		}
	}

	/**
	 * Fills the same fields from loadLocal instead of load, sends no request and, unlike loadData,
	 * does not update the socket server address; the splash screen becomes the listener and gets
	 * onComplete on the render thread.
	 */
	public void loadLocalCompleted(SplashScreen splashScreen) {
		configManagerListener = splashScreen;
		coreData = coreDataLoader.loadLocal();
		policyData = policyLoader.loadLocal();
		gameGuideMap = gameGuideLoader.loadLocal();
		tempMsgMap = templateMsgLoader.loadLocal();
		tableNameMap = tableNameLoader.loadLocal();
		zoneControlData = zoneControlLoader.loadLocal();
		socialControlData = socialLoader.loadLocal();
		welcomeData = welcomeControlLoader.loadLocal();
		iapProducts = iapProductLoader.loadLocal();
		offData = offDataLoader.loadLocal();
		versionData = versionLoader.loadLocal();

		if (configManagerListener != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					configManagerListener.onComplete();
				}
			});
		}
	}

	/**
	 * onCheckingVersion comes on checkVersion's caller thread, onNeedUpdateData on the network
	 * response thread when a file changed, and onComplete is always posted to the render thread.
	 */
	public interface ConfigManagerListener {
		void onCheckingVersion();

		void onNeedUpdateData();

		void onComplete();
	}
}
