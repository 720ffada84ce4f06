/*
 * Names the kinds of card group; SERIAL is the only one.
 */
package com.jalrerio.play.screen.phom;

/**
 * Kind of a card group (phỏm). The parsers type every group SERIAL.
 */
public enum CardListType {
	SERIAL
}
