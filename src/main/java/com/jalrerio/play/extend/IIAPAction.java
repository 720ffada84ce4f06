package com.jalrerio.play.extend;

/**
 * Platform hook for in-app billing.
 */
public interface IIAPAction {
}
