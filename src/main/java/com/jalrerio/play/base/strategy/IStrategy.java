package com.jalrerio.play.base.strategy;

/**
 * Marker for the game strategy named by a zone in zone_info.xml.
 */
public interface IStrategy {
}
