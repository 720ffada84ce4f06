package com.jalrerio.play.screen.xito;

import com.jalrerio.play.screen.newPoker.PokerPlayerExtra;

/**
 * Xì tố keeps the same data as Poker: the point and cards of a player.
 */
public class XitoPlayerExtra extends PokerPlayerExtra {
}
