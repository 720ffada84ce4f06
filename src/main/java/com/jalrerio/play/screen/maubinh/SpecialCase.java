package com.jalrerio.play.screen.maubinh;

/**
 * Mậu Binh special (instant-win) hands, the type of CaseData.type. The code names none of them.
 */
public enum SpecialCase {
}
