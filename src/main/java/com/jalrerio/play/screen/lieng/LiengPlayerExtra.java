package com.jalrerio.play.screen.lieng;

import com.jalrerio.play.screen.newPoker.PokerPlayerExtra;

/**
 * Liêng keeps the same data as Poker: the point and cards shown at the game end.
 */
public class LiengPlayerExtra extends PokerPlayerExtra {
}
