/*
 * Connection contract that SocketController drives: open, close, dispose, send requests, and
 * expose state machine, controller and speed.
 */
package com.jalrerio.play.socket;

import com.jalrerio.play.base.request.IRequest;

public interface ISocketImpl {

    void open();
    void close();
    void reallyClose();
    void dispose();
    void excute(IRequest request);
    SocketStateMachine getStateMachine();
    SocketController getController();
    boolean isSocketFast();
}
