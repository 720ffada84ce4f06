/*
 * Contract through which a platform supplies its own socket implementation bound to the given
 * controller.
 */
package com.jalrerio.play.extend;

import com.jalrerio.play.socket.ISocketImpl;
import com.jalrerio.play.socket.SocketController;

/**
 * Platform hook that supplies the socket where SocketImpl cannot run (WebGL).
 */
public interface IDeviceNetworkTracker {

    ISocketImpl getWebSocket(SocketController controller);
}
