/*
 * Contract a platform implements to report its device type code and its MAC id.
 */
package com.jalrerio.play.extend;

/**
 * Platform hook for device details sent to the server.
 */
public interface IDeviceInfo {

    int getDeviceType();

    String getMacID();
}
