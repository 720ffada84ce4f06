package com.jalrerio.play.screen.maubinh;

/**
 * Mậu Binh special (instant-win) hands, the type of CaseData.type. No hand is named by the code yet.
 */
public enum SpecialCase {
}
