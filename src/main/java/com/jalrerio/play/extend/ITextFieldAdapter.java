package com.jalrerio.play.extend;

/**
 * Platform hook for native text input.
 */
public interface ITextFieldAdapter {
}
