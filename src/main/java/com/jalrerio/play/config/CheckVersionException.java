/*
 * Checked signal that the version list is empty or has an incomplete file entry.
 */
package com.jalrerio.play.config;

public class CheckVersionException extends Exception {
	private static final long serialVersionUID = -597833413242425096L;
}
