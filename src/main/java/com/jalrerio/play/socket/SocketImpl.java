/*
 * Opens one TCP link at a time and runs two threads per link. A writer drains the outbox queue,
 * and a reader turns each incoming frame into a NetworkEvent for the controller. The socket field
 * marks the live link: the writer stops once socket no longer refers to its own link, and the
 * reader stops when its socket is closed. State changes go to SocketStateMachine, and every
 * outcome is reported as a NetworkEvent, including the reconnect attempted after the reader loses
 * the link.
 */
package com.jalrerio.play.socket;

import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.request.common.PingRequest;
import com.jalrerio.play.socket.NetworkEvent.Action;
import com.jalrerio.play.socket.SocketStateMachine.State;
import com.jalrerio.play.socket.data.JsonObject;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * TCP client to controller.serverAdress. Every frame, both ways, is a 4-byte big-endian length
 * and that many bytes of UTF-8 text holding one message. Requests wait in a queue until the link
 * is up; a writer thread sends them and pings after each idle pingDelay milliseconds.
 */
public class SocketImpl implements ISocketImpl {

    /**
     * Milliseconds allowed for the TCP connect.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * A measured latency below this many milliseconds counts as fast.
     */
    private static final long FAST_LATENCY = 1000;

    private SocketController controller;
    private SocketStateMachine stateMachine;
    /**
     * Holds packed request strings and outlives links, so requests queued while disconnected are
     * sent by the next link's writer.
     */
    private LinkedBlockingQueue<String> outbox = new LinkedBlockingQueue<String>();
    /**
     * Volatile because the writer and reader threads compare it to their own socket from outside
     * the lock.
     */
    private volatile Socket socket;
    private Thread writer;
    /**
     * sentTime is 0 while no request awaits a reply. latency starts at 0, so the link counts as
     * fast until a reply is measured.
     */
    private volatile long sentTime, latency;

    public SocketImpl(SocketController controller) {
        this.controller = controller;
        stateMachine = new SocketStateMachine(controller);
    }

    /**
     * After a lost link or a user retry this reports RECONNECTING/RECONNECTED, otherwise
     * CONNECTING/CONNECTED.
     */
    @Override
    public synchronized void open() {
        // Read before closeSocket, which leaves the state unchanged. For example, DISCONNECT left
        // by lost gives RECONNECTING then RECONNECTED, while NONE gives CONNECTING then CONNECTED.
        boolean reconnecting = stateMachine.getState() == State.DISCONNECT || stateMachine.getState() == State.USER_RECONNECT;
        closeSocket();
        stateMachine.changeState(reconnecting ? State.RECONNECTING : State.CONNECTING);
        controller.receiveEvent(new NetworkEvent(reconnecting ? Action.RECONNECTING : Action.CONNECTING));
        final Socket s = new Socket();
        try {
            // Blocks the caller for up to CONNECT_TIMEOUT while holding this object's lock.
            s.connect(controller.serverAdress, CONNECT_TIMEOUT);
        } catch (ConnectException e) {
            // the host answers but nothing listens on the port
            fail(reconnecting, Action.SERVER_MAINTAIN);
            return;
        } catch (UnknownHostException | NoRouteToHostException e) {
            fail(reconnecting, Action.OFFLINE);
            return;
        } catch (IOException e) {
            // Any other I/O failure, including a connect timeout, reports ERROR.
            fail(reconnecting, Action.ERROR);
            return;
        }
        // Published only after a successful connect, so a failed attempt leaves socket null.
        socket = s;
        stateMachine.changeState(State.CONNECT);
        SmartLogger.getInstance().info(this, "Connected to " + controller.serverAdress);
        controller.receiveEvent(new NetworkEvent(reconnecting ? Action.RECONNECTED : Action.CONNECTED));
        // writer is assigned inside the lock, before any later closeSocket can read it.
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                write(s);
            }
        });
        writer.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(s);
            }
        }).start();
    }

    /**
     * A failure while reconnecting leaves DISCONNECT, so the next open counts as a reconnect
     * again. A first failure goes back to NONE.
     */
    private void fail(boolean reconnecting, Action action) {
        SmartLogger.getInstance().error(this, "Cannot connect to " + controller.serverAdress + ": " + action);
        stateMachine.changeState(reconnecting ? State.DISCONNECT : State.NONE);
        controller.receiveEvent(new NetworkEvent(action));
    }

    @Override
    public void close() {
        reallyClose();
        // DISCONNECT makes the next open report RECONNECTING. reallyClose instead leaves NONE and
        // sends no event.
        stateMachine.changeState(State.DISCONNECT);
        controller.receiveEvent(new NetworkEvent(Action.DISCONNECTED));
    }

    @Override
    public void reallyClose() {
        closeSocket();
        stateMachine.changeState(State.NONE);
    }

    @Override
    public void dispose() {
        reallyClose();
        // Stops the feedback timer thread; this instance cannot arm the checker again afterwards.
        stateMachine.dispose();
    }

    private synchronized void closeSocket() {
        // Pending NOT_FEEDBACK and FEEDBACK_ERROR timers are cancelled on every close, even when
        // no socket is open.
        stateMachine.resetFeedbackChecker();
        if (socket != null) {
            try {
                // Closing makes the reader's blocking read fail. Because socket is set to null
                // before lost can take the lock, lost then ignores that failure.
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            writer.interrupt();
            // an interrupted writer that is late to run may still take a request queued for the next link
            try {
                writer.join();
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void excute(IRequest request) {
        String message = request.pack().getMessage();
        SmartLogger.getInstance().info(this, "Request: " + message);
        // Only the first of several unanswered requests sets the time, so latency covers the
        // longest wait.
        if (sentTime == 0) {
            sentTime = System.currentTimeMillis();
        }
        stateMachine.startFeedbackChecker();
        // Never written here. The live link's writer thread sends it, or it waits in the queue
        // until a link exists.
        outbox.add(message);
    }

    private void write(Socket s) {
        // Read once per link. A value of zero or less makes poll wait without limit, so no pings
        // are sent.
        long pingDelay = Util.toLongNotNull(ConfigManager.getInstance().getCoreData().pingDelay);
        try {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (socket == s) {
                // Waits up to pingDelay ms for a request, e.g. with pingDelay 5000 an idle link
                // sends a PingRequest every 5 seconds.
                String message = outbox.poll(pingDelay > 0 ? pingDelay : Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                if (message == null) {
                    message = new PingRequest().pack().getMessage();
                }
                byte[] data = message.getBytes(StandardCharsets.UTF_8);
                // The header is the byte length, not the character count, sent as 4 big-endian
                // bytes. For example, a 10-character message with one two-byte character is sent
                // with length 11.
                out.writeInt(data.length);
                out.write(data);
                out.flush();
            }
        } catch (IOException | InterruptedException ignored) {
            // a lost link is reported by the reader, a close interrupts this thread
        }
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                // The length prefix sizes the buffer, and readFully blocks until that many bytes
                // arrive. A closed stream throws an IOException and ends in lost.
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                // Any incoming frame ends the latency measurement. For example, a request at 1000
                // ms and a frame at 1400 ms give 400, which isSocketFast counts as fast.
                if (sentTime != 0) {
                    latency = System.currentTimeMillis() - sentTime;
                    sentTime = 0;
                }
                Array<ValueObject> batch = new Array<ValueObject>();
                // Each frame becomes a one-element batch, decoded as UTF-8 text to match the
                // writer.
                batch.add(new ValueObject(new String(data, StandardCharsets.UTF_8)));
                controller.receiveEvent(new NetworkEvent(new JsonObject(batch)));
            }
        } catch (IOException e) {
            lost(s);
        }
    }

    /**
     * The server dropped the link: report it and connect again once.
     */
    private void lost(Socket s) {
        synchronized (this) {
            // A socket already replaced or closed by open, close or reallyClose was shut on
            // purpose, so no event and no reconnect follow.
            if (socket != s) {
                return;
            }
            closeSocket();
            stateMachine.changeState(State.DISCONNECT);
        }
        // The event is sent outside the lock. open, run on this reader thread, then sees
        // DISCONNECT and reports a reconnection. If that attempt fails, fail leaves DISCONNECT and
        // nothing here tries again.
        controller.receiveEvent(new NetworkEvent(Action.DISCONNECTED));
        open();
    }

    @Override
    public SocketStateMachine getStateMachine() {
        return stateMachine;
    }

    @Override
    public SocketController getController() {
        return controller;
    }

    @Override
    public boolean isSocketFast() {
        // latency changes only when a frame arrives, so a silent link keeps its last value.
        return latency < FAST_LATENCY;
    }
}
