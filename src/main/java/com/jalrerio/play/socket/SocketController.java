/*
 * Singleton hub between the game and the server connection. At construction it picks a transport:
 * a web socket from the device network tracker on WebGL, a SocketImpl elsewhere. Open, close,
 * reopen and dispose each run on a new background thread. receiveEvent turns status events into
 * calls on the current screen controller, posted to the render thread, and splits MESSAGE payloads
 * into id-tagged messages whose handlers come from message_info.xml. For each message the current
 * controller gets first pick, and registered listeners see a parse only when no controller claimed
 * it.
 */
package com.jalrerio.play.socket;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.XmlReader;
import com.jalrerio.play.GameMain;
import com.jalrerio.play.base.controller.BaseGameController;
import com.jalrerio.play.base.controller.IController;
import com.jalrerio.play.base.request.IRequest;
import com.jalrerio.play.base.response.IResponse;
import com.jalrerio.play.config.ConfigManager;
import com.jalrerio.play.manager.SaveLog;
import com.jalrerio.play.manager.ScreenManager;
import com.jalrerio.play.manager.SmartLogger;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.socket.NetworkEvent.Action;
import com.jalrerio.play.socket.SocketStateMachine.State;
import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

import java.net.InetSocketAddress;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;

public class SocketController implements Disposable {

    /**
     * provide socket connection to server and response event
     */

    // singleton pattern
    private static SocketController instance;

    /**
     * Transport chosen in the constructor; every public operation here delegates to it, most of
     * them from a new thread.
     */
    private ISocketImpl socketImpl;

    // list listener
    private Array<IResponseListener> listenerList;
    /**
     * Filled once by initResponseHandler; the same handler instances serve every message that
     * carries their id.
     */
    private HashMap<String, Array<IResponse>> responseHandlerMap; //messageId --> response handle
    /**
     * These address fields are set by initServerAdress and updateServerAddress; nothing in this
     * class reads them.
     */
    public InetSocketAddress serverAdress;
    public String currentIp;
    public int currentPort;

    /**
     * Observer for messages that no screen controller claims; captureNotification decides by
     * message id alone, and receiveNotification runs on the render thread.
     */
    public interface IResponseListener {
        boolean captureNotification(String messageId);
        void receiveNotification(IResponse data);
    }

    /**
     * Sets the default address and the handler map first, then the listener list and the
     * transport, which is handed this controller.
     */
    private SocketController() {
        initServerAdress();
        initResponseHandler();

        listenerList = new Array<IResponseListener>();
        if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
            socketImpl = GameMain.getInstance().getDeviceNetworkTracker().getWebSocket(this);
        }
        else {
            socketImpl = new SocketImpl(this);
        }
    }

    /**
     * Lazily builds the instance on first call; after dispose the next call constructs a new
     * controller, which re-reads message_info.xml and creates a new transport.
     */
    public static SocketController getInstance() {
        if (instance == null) {
            instance = new SocketController();
        }
        return instance;
    }

    /**
     * Returns before the connection is made, since open runs on its own thread.
     */
    public void open() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                socketImpl.open();
            }
        }.start();
    }

    /**
     * Closes asynchronously; with no transport there is nothing to close.
     */
    public void close() {
        if (socketImpl != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    socketImpl.close();
                }
            }.start();
        }
    }

    /**
     * Unlike close, calls reallyClose synchronously on the caller's thread.
     */
    public void forceClose() {
        if (socketImpl != null) {
            socketImpl.reallyClose();
        }
    }

    /**
     * Disposes the transport on a background thread but clears the singleton at once, so
     * getInstance may build a new controller while the old transport is still shutting down.
     */
    @Override
    public void dispose() {
        if (socketImpl != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    socketImpl.dispose();
                }
            }.start();
        }
        instance = null;
    }

    /**
     * Falls back to NONE when there is no transport or state machine, so callers never get null.
     */
    public State getState(){
        return (socketImpl != null && socketImpl.getStateMachine() != null) ? socketImpl.getStateMachine().getState() : State.NONE;
    }

    public boolean isConnected() {
        return getState() == State.CONNECT;
    }

    /**
     * Delegates straight to the transport, with no null check as getState has.
     */
    public boolean isNetworkFast()
    {
        return socketImpl.isSocketFast();
    }

    /**
     * Close, wait and open all run on one new thread, so the delay never blocks the caller; an
     * interrupt only cuts the wait short and the open still happens. Example: reopen(2000) closes,
     * sleeps about two seconds, then opens.
     */
    public void reopen(final long delay) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                socketImpl.close();
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignored) {
                }
                socketImpl.open();
            }
        }.start();
    }

    /**
     * Sets USER_RECONNECT on the same thread just before open, so the state changes before the
     * open begins; no close is issued first.
     */
    public void reOpenByUser() {
        new Thread() {
            @Override
            public void run() {
                socketImpl.getStateMachine().changeState(SocketStateMachine.State.USER_RECONNECT);
                socketImpl.open();
            }
        }.start();

    }

    /**
     * The identity check keeps one entry per listener object; equals is not consulted.
     */
    public void addResponseListener(IResponseListener listener) {
        if (!listenerList.contains(listener, true)) {
            listenerList.add(listener);
        }
    }

    /**
     * Removes by identity; a listener never added is ignored.
     */
    public void removeResponseListener(IResponseListener listener) {
        listenerList.removeValue(listener, true);
    }

    /**
     * A null request is logged; in debug mode it also throws, otherwise it is dropped. Non-null
     * requests go straight to the transport's excute.
     */
    public void send(IRequest request) {
        if (request == null) {
            SmartLogger.getInstance().error(this, "Request is null");
            if (SmartLogger.getInstance().isDebug()) {
                throw new IllegalStateException("Request must not null");
            }
        }
        else {
            socketImpl.excute(request);
        }
    }

    //**** RECEIVE PROCESS ****//

    public void receiveEvent(NetworkEvent event) {
        // Status actions become controller callbacks, each posted with Gdx.app.postRunnable so UI
        // handlers run on the render thread, not the socket thread; the current controller is
        // looked up when the runnable runs, not now.
        if (event.getAction() == NetworkEvent.Action.OFFLINE) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleDeviceOffline();
                }
            });
        }

        if (event.getAction() == Action.SOCKET_NOT_CREATE) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleNetworkError();
                }
            });
        }

        if (event.getAction() == Action.CONNECTING) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleNetworkConnecting();
                }
            });
        }

        if (event.getAction() == Action.CONNECTED) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleNetworkConnect();
                }
            });
        }

        if (event.getAction() == Action.RECONNECTING) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleNetworkReconnecting();
                }
            });
        }

        if (event.getAction() == Action.RECONNECTED) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleNetworkReconnected();
                }
            });
        }

        // Each event has one action, so these exclusive branches act the same as the separate if
        // blocks around them.
        if (event.getAction() == Action.DISCONNECTED) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleNetworkDisconnect();
                }
            });
        }
        else if (event.getAction() == Action.SERVER_MAINTAIN) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleServerMaintain();
                }
            });
        }
        else if (event.getAction() == Action.FEEDBACK_ERROR) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleFeedbackTimeout();
                }
            });
        }

        // When the app is not on top, ERROR exits the app unless a game screen is current, in
        // which case it is ignored; that check runs on the calling thread.
        if (event.getAction() == Action.ERROR) {
            if (GameMain.getInstance().isAppOnTop()) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.getInstance().getCurrentController().handleNetworkError();
                    }
                });
            } else {
                if (ScreenManager.getInstance().getCurrentController() instanceof BaseGameController == false) {
                    Gdx.app.exit();
                }
            }
        }
        else if (event.getAction() == Action.NOT_FEEDBACK) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    ScreenManager.getInstance().getCurrentController().handleServerNotFeedback();
                }
            });
        }

        else if (event.getAction() == Action.MESSAGE) {

            // Each value is one raw message: the part before SEPERATOR_N4 is the header, split by
            // SEPERATOR_ELEMENT into id and flag, and the part after is the content. Example: a
            // header whose elements are 25 and 1 gives messageId "25" and passes true to parse.
            for (ValueObject object : event.getData().getValueArray()) {
                String[] messages = object.getMessage().split(Constant.SEPERATOR_N4);
                String header = messages[0];
                String[] messageHeader = header.split(Constant.SEPERATOR_ELEMENT);

                // The id is the first header element; it selects the handlers and is compared as a
                // string.
                final String messageId = messageHeader[0];
                // message id 1 is the ping response
                if (messageId.equalsIgnoreCase("1")) {
                    SmartLogger.getInstance().info(this, "Ping Response, Server know i still alive");
                    continue;
                }

                // Non-ping messages are logged with a wall-clock stamp.
                long now = new Date().getTime();
                Timestamp timestamp = new Timestamp(now);
                SaveLog.getInstance().saveLog("Response: " + messageId + " Time: " + timestamp);

                // Any non-ping message counts as server feedback, even one with no handler, so the
                // feedback checker is reset before the handler lookup.
                socketImpl.getStateMachine().resetFeedbackChecker();

                // Content stays null when the message has no separator; handlers then parse null.
                String message = null;
                // some message responses have no content
                if (messages.length < 2) {
                    SmartLogger.getInstance().error(this, "Message response without content");
                }
                else {
                    message = messages[1];
                }

                // parse message to data
                Array<IResponse> handlers = responseHandlerMap.get(messageId);
                // Ids absent from message_info.xml are dropped here, and also skip the 500 ms
                // pause below.
                if (handlers == null) {
                    continue;
                }

                // receive from current controller
                boolean isControllerCap = false;
                // Read once for the Mau Binh branch; the other branch re-reads the current
                // controller for each handler.
                IController controller = ScreenManager.getInstance().getCurrentController();

                // On a game screen in the Mau Binh zone, receiveNotification is called directly on
                // the thread running receiveEvent rather than posted to the render thread.
                if (controller instanceof BaseGameController && Tracker.getInstance().zone.id == Constant.ZONE_ID_MAUBINH) {
                    for (IResponse handler : handlers) {
                        if (controller.captureNotification(handler)) {
                            isControllerCap = true;
                            // messageHeader[1] must exist; the flag passed to parse is true only
                            // when the second header element equals "1", ignoring case.
                            final IResponse data = handler.parse(messageId, messageHeader[1].equalsIgnoreCase("1"), message);
                            Tracker.getInstance().trackResponse(data);
                            controller.receiveNotification(data);
                        }
                    }
                }
                else {
                    // Elsewhere each captured parse result is tracked now and delivered later, on
                    // the render thread, to whatever controller is current then.
                    for (IResponse handler : handlers) {
                        if (ScreenManager.getInstance().getCurrentController().captureNotification(handler)) {
                            isControllerCap = true;
                            final IResponse data = handler.parse(messageId, messageHeader[1].equalsIgnoreCase("1"), message);
                            Tracker.getInstance().trackResponse(data);

                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    ScreenManager.getInstance().getCurrentController().receiveNotification(data);
                                }
                            });
                        }
                    }
                }
                // re-send to all listener
                if (!isControllerCap) {
                    // Runs only when no controller captured any handler for this id. For each
                    // handler the first listener that captures the id gets its parse and the inner
                    // loop breaks, so one handler reaches at most one listener, though separate
                    // handlers may reach the same listener.
                    for (IResponse handler : handlers) {
                        for (final IResponseListener handlerListener : listenerList) {
                            // The try covers both capture and parse: a NullPointerException is
                            // logged and the next listener is tried; other exceptions escape
                            // receiveEvent.
                            try {
                                if (handlerListener.captureNotification(messageId)) {
                                    SmartLogger.getInstance().info(this, "Receive notification via observing-observer pattern");
                                    final IResponse data = handler.parse(messageId, messageHeader[1].equalsIgnoreCase("1"), message);
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            handlerListener.receiveNotification(data);
                                        }
                                    });
                                    break;
                                }
                            } catch (NullPointerException e) {
                                SmartLogger.getInstance().error(this, "Parse of message " + messageId + " failed: " + e);
                            }
                        }
                    }
                }
                // Pauses half a second after each handled message, so a payload of three such
                // messages holds this thread about 1500 ms; ping and unknown-id messages skip the
                // pause, and an interrupt only ends it early.
                try {
                    Thread.sleep(500); // receive data one by one
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Update server adress from the loaded server config
     */

    public void updateServerAddress() {
        // Needs ConfigManager's core data to be loaded; InetSocketAddress tries to resolve the
        // host name when built.
        String serverIP = ConfigManager.getInstance().getCoreData().serverIp;
        int serverPort = ConfigManager.getInstance().getCoreData().serverPort;
        serverAdress = new InetSocketAddress(serverIP, serverPort);
        currentIp = serverIP;
        currentPort = serverPort;
    }

    /**
     * Default address in effect until updateServerAddress runs.
     */
    private void initServerAdress() {
        String serverIP = "192.168.1.36";
        int serverPort = 6996;
        serverAdress = new InetSocketAddress(serverIP, serverPort);
        currentIp = serverIP;
        currentPort = serverPort;
    }

    /**
     * Builds the message id to handler list map from message_info.xml. Each item names a class in
     * com.jalrerio.play.response, and one instance is made per item. Items sharing an id add handlers
     * in file order. An item whose class fails to load or instantiate is skipped without notice.
     * If the file cannot be read, the map stays empty.
     */
    private void initResponseHandler() {
        responseHandlerMap = new HashMap<String, Array<IResponse>>();
        XmlReader xml = new XmlReader();
        XmlReader.Element rootElement = null;
        try {
            // A missing or malformed file is caught as SerializationException and leaves the map
            // empty, so receiveEvent then drops every non-ping message.
            rootElement = xml.parse(Gdx.files.internal("data/config/message_info.xml"));
        } catch (SerializationException ignore) {
            return;
        }

        // Only direct children named item are read.
        Array<XmlReader.Element> listElement = rootElement.getChildrenByName("item");
        for (XmlReader.Element item : listElement) {
            String id = item.getAttribute("id");
            String className = item.getAttribute("class");
            Class responseClass = null;
            try {
                // The class attribute is a simple name resolved inside the response package;
                // newInstance needs an accessible no-arg constructor.
                responseClass = Class.forName("com.jalrerio.play.response." + className);
                IResponse responseObj = (IResponse) responseClass.newInstance();
                // Each handler instance carries the id it was registered under.
                responseObj.messageId = id;
                // use map
                Array<IResponse> arrResponseHandle = null;
                if (responseHandlerMap.containsKey(id)) {
                    arrResponseHandle = responseHandlerMap.get(id);
                } else {
                    arrResponseHandle = new Array<IResponse>();
                    responseHandlerMap.put(id, arrResponseHandle);
                }
                arrResponseHandle.add(responseObj);
            } catch (ClassNotFoundException e) {
            } catch (InstantiationException ignore) {
            } catch (IllegalAccessException e) {
            } catch (Exception e) {
            }
        }
    }

}
