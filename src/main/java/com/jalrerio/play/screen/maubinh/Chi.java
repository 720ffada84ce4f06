/*
 * Defines hand types for a chi, giving each constant a numeric strength from 0 for HIGH_CARD up to
 * 8 and a display label.
 */
package com.jalrerio.play.screen.maubinh;

public enum Chi {
	ROYAL_FLUSH(8, "Th\u00f9ng ph\u00e1 s\u1ea3nh")
	,FOUR_OF_KIND(7, "T\u1ee9 qu\u00fd")
	,FULL_HOUSE(6, "C\u00f9 l\u0169") // 3 + 2
	,FLUSH(5, "Th\u00f9ng") // 5 cards has same suit
	,STRAIGHT(4, "S\u1ea3nh") // Five cards in consecutive value order
	,THREE_OF_KIND(3, "X\u00e1m")
	,TWO_OF_PAIR(2, "Th\u00fa")
	,A_PAIR(1, "\u0110\u00f4i")
	,HIGH_CARD(0, "M\u1eadu th\u1ea7u")
	
	,THUNG_PHA_SANH_CHI_HAI(8, "Th\u00f9ng p.s\u1ea3nh chi 2")
	,THUNG_PHA_SANH_CHI_BA(8, "Th\u00f9ng p.s\u1ea3nh chi 3")
	,TU_QUY_CHI_HAI(7, "T\u1ee9 qu\u00fd chi 2")
	,SAM_CHI_BA(3, "X\u00e1m chi 3")
	,CU_LU_CHI_HAI(6, "C\u00f9 l\u0169 chi 2")
	
	;
	
	private Chi(int value, String desc) {
		this.value = value;
		description = desc;
	}
	
	private int value;
	private String description;
	
	/**
	 * The constants after HIGH_CARD reuse the base ranks: TU_QUY_CHI_HAI returns 7 just like
	 * FOUR_OF_KIND, so comparing by value ranks such pairs as equal.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the label instead of the constant name, so string concatenation shows the label
	 * text.
	 */
	public String toString() {
		return description;
	}
}
