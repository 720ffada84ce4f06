/*
 * Wraps the Ù kinds together with the number each one sends.
 */
package com.jalrerio.play.screen.phom;

/**
 * Ù data. U_TYPE is the kind of Ù sent with a lay-down; its value goes on the wire.
 */
public class UData {
	public enum U_TYPE {
		/**
		 * 1 is what goes out for U_KHAN, so changing it changes what the server receives.
		 */
		U_KHAN(1);

		private int value;

		U_TYPE(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
