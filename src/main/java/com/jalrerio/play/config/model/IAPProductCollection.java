/*
 * Keeps in-app products both in insertion order and keyed by id, and reports whether the running
 * platform has any usable product.
 */
package com.jalrerio.play.config.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class IAPProductCollection {
	public static final String ANDROID_TYPE = "android";
	public static final String IOS_TYPE = "ios";

	private Array<IAPProduct> list;
	private Map<String, IAPProduct> map;
	private boolean isProductDetailLoaded;

	public IAPProductCollection() {
		list = new Array<IAPProduct>();
		map = new HashMap<String, IAPProduct>();
	}

	/**
	 * A repeated id replaces the map entry while the list keeps both products.
	 */
	public void add(IAPProduct product) {
		list.add(product);
		map.put(product.id, product);
	}

	public Array<IAPProduct> getList() {
		return list;
	}

	public Map<String, IAPProduct> getMap() {
		return map;
	}

	public boolean isProductDetailLoaded() {
		return isProductDetailLoaded;
	}

	public void setProductDetailLoaded(boolean isProductDetailLoaded) {
		this.isProductDetailLoaded = isProductDetailLoaded;
	}

	/**
	 * On Android this needs at least one product whose type is "android", ignoring case; on
	 * Desktop and iOS any product at all is enough; other platforms give false.
	 */
	public boolean isPlatformSupport() {

		switch (Gdx.app.getType()) {
		case Android:
			for (IAPProduct i : list) {
				if (i.type.equalsIgnoreCase(ANDROID_TYPE)) {
					return true;
				}
			}

			return false;

		case Desktop:
			for (IAPProduct i : list) {
				return true;
			}
			return false;
		case iOS:
			for (IAPProduct i : list) {
				return true;
			}
			return false;

		}

		return false;

	}

}
