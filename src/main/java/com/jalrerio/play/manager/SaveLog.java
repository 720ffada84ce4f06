/*
 * Appends messages as separate lines to one file in libGDX local storage, through an eagerly
 * created singleton. Each saveLog call writes straight to the file.
 */
package com.jalrerio.play.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class SaveLog {
	private static SaveLog instance = new SaveLog();
	private boolean debug = true;

	private SaveLog() {
	}

	public static SaveLog getInstance() {

		if (instance == null) {
			instance = new SaveLog();
		}
		return instance;
	}

	public void saveLog(String Msg) {
		FileHandle file = Gdx.files.local("logtuquy.txt");
		file.writeString(Msg+"\n", true);
	}
}
