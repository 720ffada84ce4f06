/*
 * Provides two static text helpers: one removes diacritics to leave plain Latin letters, and one
 * tests for a mix of digits and letters.
 */
package com.jalrerio.play.screen.lieng.base;

import java.text.Normalizer;

/**
 * Text helpers for names and passwords.
 */
public class MTextForm {

	/** Strips Vietnamese diacritics, e.g. "Đức Anh" becomes "Duc Anh". */
	public static String MEnglishForm(String text) {
		// NFD splits each accented letter into a base letter plus combining marks, and the regex
		// removes every mark.
		String s = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		// đ and Đ are separate letters with no decomposition, so NFD leaves them alone and they
		// are replaced here.
		return s.replace('đ', 'd').replace('Đ', 'D');
	}

	/** True only when the text holds at least one digit and one letter. */
	public static boolean MCheckHaveNumvsText(String text) {
		boolean num = false, letter = false;
		for (char c : text.toCharArray()) {
			// The flags only ever turn on, so one digit and one letter anywhere suffice. "abc1"
			// gives true, while "1234" and an empty string give false.
			num |= Character.isDigit(c);
			letter |= Character.isLetter(c);
		}
		return num && letter;
	}
}
