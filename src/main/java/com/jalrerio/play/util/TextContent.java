/*
 * Holds a non-final static default text for the home screen's ads line, which can be reassigned at
 * run time.
 */
package com.jalrerio.play.util;

public class TextContent {

    /**
     * Shown in the home screen's scrolling ads line until the server sends its own.
     */
    public static String AD_DEFAULT = "Chào mừng bạn đến với game bài! Chúc bạn chơi vui vẻ.";
}
