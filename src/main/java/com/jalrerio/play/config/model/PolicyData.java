/*
 * Wraps one XML element holding policy content.
 */
package com.jalrerio.play.config.model;

import com.badlogic.gdx.utils.XmlReader;

public class PolicyData {
	public XmlReader.Element content;

}
