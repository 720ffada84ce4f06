/*
 * Wraps a TimerText countdown in a 30 by 30 group, recolours the digits as time runs down and
 * passes expiry on to one optional listener. The constructor registers this object as the
 * TimerText's listener, so the TimerText calls back into onTick and onTimeExpire. setup sets the
 * full time, start or start(curTime) runs the countdown, seek jumps to a time and stop halts it.
 * The running-out sound that onTick begins is stopped both by stop and on expiry, so it does not
 * play past the turn.
 */
package com.jalrerio.play.screen.maubinh;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.element.TimerText;
import com.jalrerio.play.manager.SoundManager;

public class TimerSprite extends Group implements TimerText.TimerTextListener {

    public interface TimerSpriteListener {
        void onTimeExpire(TimerSprite timerSprite);
    }

    private TimerText timerText;
    private TimerSpriteListener listener;

    public TimerSprite() {
        setTransform(false);
        setSize(30, 30);

        timerText = new TimerText(AssetHelper.getInstance().cardAss.maubinhTimerLS);
        addActor(timerText);
        timerText.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        timerText.setListener(this);
        // Starts with a 60-second bounce countdown so the sprite works before setup is called;
        // setup replaces that timeout.
        timerText.setup(60, TimerText.Animation.BOUNCE);
    }

    public void setup(int timeout) {
        timerText.setup(timeout, TimerText.Animation.BOUNCE);
    }

    public void seek(int toTime) {
        timerText.startFrom(toTime);
    }

    public void start() {
        // Resets to green because onTick may have left the colour from the last run.
        timerText.setColor(0, 1, 0, 1);
        timerText.setVisible(true);
        timerText.start();
    }

    public void start(int curTime) {
        timerText.setColor(0, 1, 0, 1);
        timerText.setVisible(true);
        // A time below 1 means nothing is left: the text and the whole sprite are hidden, their
        // actions are cleared, and no countdown starts.
        if (curTime >= 1) {
            timerText.startFrom(curTime);
        } else {
            timerText.setVisible(false);
            setVisible(false);
            clearActions();
        }
    }

    public void stop() {
        timerText.stop();
        SoundManager.getInstance().commonSfx.stopTurnRunningOut();
    }

    public int getCurrentTime() {
        return timerText.getCurTime();
    }

    @Override
    public void onTimeExpire(TimerText timerText) {
        // Uses the parameter, which shadows the field. The sound is silenced before the listener
        // runs, and a null listener just skips the call.
        timerText.setVisible(false);
        SoundManager.getInstance().commonSfx.stopTurnRunningOut();
        if (listener != null) {
            listener.onTimeExpire(this);
        }
    }

    @Override
    public void onTick(TimerText timerText) {
        // The float cast keeps this from being integer division. With a maximum of 60, 14 left
        // gives 0.23, which is red with the warning sound on every such tick. 15 gives exactly
        // 0.25, and 20 gives 0.33; both are yellow. 40 gives 0.67, yellow-green, and 50 gives
        // 0.83, green.
        float per = timerText.getCurTime() / (float) timerText.getMaxTime();
        if (per < 0.25f) {
            timerText.setColor(1.0f, 0.2901961f, 0.2901961f, 1.0f);
            SoundManager.getInstance().commonSfx.playTurnRunningOut();
        } else if (per < 0.5f) timerText.setColor(1.0f, 1.0f, 0.2901961f, 1.0f);
        else if (per < 0.75f) timerText.setColor(0.7882353f, 1.0f, 0.2901961f, 1.0f);
        else timerText.setColor(0.0f, 1f, 0.0f, 1.0f);
    }

    public TimerSpriteListener getListener() {
        return listener;
    }

    public void setListener(TimerSpriteListener listener) {
        this.listener = listener;
    }
}
