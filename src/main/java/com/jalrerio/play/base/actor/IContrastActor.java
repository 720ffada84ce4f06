/*
 * Three setters that let a driver change an actor's brightness, contrast and shader use.
 */
package com.jalrerio.play.base.actor;

/**
 * An actor whose brightness and contrast can be driven by ContrastAction.
 */
public interface IContrastActor {
	void setBrightness(float brightness);

	void setContrast(float contrast);

	void setUseShader(boolean useShader);
}
