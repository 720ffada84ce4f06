/*
 * Keeps the link State in a volatile field that SocketImpl writes and any thread may read. It also
 * runs a two-stage silence timer on one daemon Timer thread. startFeedbackChecker arms both stages
 * only when none is pending, and resetFeedbackChecker cancels them. The second stage resets itself
 * before reporting, so the next request can arm a fresh pair. Timer events reach the controller on
 * the timer thread.
 */
package com.jalrerio.play.socket;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the link state and the feedback checker: after a request, a server that stays silent
 * raises NOT_FEEDBACK, then FEEDBACK_ERROR. Any non-ping message resets the checker.
 */
public class SocketStateMachine {

    public enum State {
        NONE, CONNECTING, CONNECT, DISCONNECT, RECONNECTING, USER_RECONNECT
    }

    /**
     * Both delays count from the first unanswered request. For example, requests at 0 s and 5 s
     * give NOT_FEEDBACK at 10 s and FEEDBACK_ERROR at 20 s.
     */
    private static final long NOT_FEEDBACK_DELAY = 10000;
    private static final long FEEDBACK_ERROR_DELAY = 20000;

    private SocketController controller;
    private volatile State state = State.NONE;
    /**
     * A daemon thread, so the checker alone never keeps the JVM running.
     */
    private Timer timer = new Timer("feedback-checker", true);
    private TimerTask notFeedbackTask, feedbackErrorTask;

    public SocketStateMachine(SocketController controller) {
        this.controller = controller;
    }

    public State getState() {
        return state;
    }

    public void changeState(State state) {
        this.state = state;
    }

    /**
     * Arms the checker unless it already waits for an answer.
     */
    public synchronized void startFeedbackChecker() {
        // A pending pair means an earlier request is still unanswered. Its deadlines are kept
        // rather than pushed back.
        if (notFeedbackTask != null) {
            return;
        }
        notFeedbackTask = eventTask(NetworkEvent.Action.NOT_FEEDBACK);
        feedbackErrorTask = eventTask(NetworkEvent.Action.FEEDBACK_ERROR);
        timer.schedule(notFeedbackTask, NOT_FEEDBACK_DELAY);
        timer.schedule(feedbackErrorTask, FEEDBACK_ERROR_DELAY);
    }

    /**
     * Synchronized with startFeedbackChecker because request sending, closing and the timer thread
     * all reach these methods.
     */
    public synchronized void resetFeedbackChecker() {
        if (notFeedbackTask != null) {
            notFeedbackTask.cancel();
            feedbackErrorTask.cancel();
            notFeedbackTask = null;
            feedbackErrorTask = null;
        }
    }

    public void dispose() {
        // A cancelled Timer accepts no new tasks, so startFeedbackChecker must not run after
        // dispose.
        timer.cancel();
    }

    private TimerTask eventTask(final NetworkEvent.Action action) {
        return new TimerTask() {
            @Override
            public void run() {
                // Only the last stage clears the pair. NOT_FEEDBACK leaves it armed, so
                // FEEDBACK_ERROR still follows.
                if (action == NetworkEvent.Action.FEEDBACK_ERROR) {
                    resetFeedbackChecker();
                }
                controller.receiveEvent(new NetworkEvent(action));
            }
        };
    }
}
