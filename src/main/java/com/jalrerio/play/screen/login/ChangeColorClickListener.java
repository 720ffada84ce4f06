/*
 * Gives any actor button-like feedback. It registers itself on the actor, tints the actor to the
 * press colour while a touch is down, and puts the earlier colour back on release. On a click it
 * plays the button sound before calling click(), which subclasses override.
 */
package com.jalrerio.play.screen.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalrerio.play.manager.SoundManager;

/**
 * Attaches itself to the target, tints it while pressed, restores its own colour on release and
 * runs click() on a click.
 */
public class ChangeColorClickListener extends ClickListener {

    /**
     * Time of the last click, for callers that throttle touches.
     */
    public static long time;

    protected Actor target;
    protected Color initCorlor;
    private Color pressColor;

    public ChangeColorClickListener(Actor target) {
        // Gray is the default press tint.
        this(target, Color.GRAY);
    }

    public ChangeColorClickListener(Actor target, Color pressColor) {
        this.target = target;
        this.pressColor = pressColor;
        // This is a copy, so tinting the actor later does not change the saved colour.
        initCorlor = new Color(target.getColor());
        target.addListener(this);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // ClickListener refuses a second pointer or a different mouse button. In that case nothing
        // is tinted and the event is not taken.
        if (!super.touchDown(event, x, y, pointer, button)) return false;
        // The colour is saved again at each press, so a colour set on the actor after construction
        // is the one restored.
        initCorlor.set(target.getColor());
        target.setColor(pressColor);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The colour is restored before super.touchUp because that call is what fires clicked, so
        // click() runs with the actor's own colour.
        target.setColor(initCorlor);
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().commonSfx.playBtnPressedSfx();
        click();
    }

    public void click() {
    }
}
