/*
 * Timed scene2d action that fades the brightness and contrast of an actor implementing
 * IContrastActor from start values to end values. setActor checks the actor type and keeps a typed
 * reference. begin switches the actor's shader on, update sets interpolated values each frame, and
 * end switches the shader off again.
 */
package com.jalrerio.play.base.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.jalrerio.play.base.actor.IContrastActor;

/**
 * 调节亮度、对比度
 *
 */
public class ContrastAction extends TemporalAction{
	
	/**
	 * With the no-argument constructor, the start values default to 1 and the end values to 0.
	 */
	private float startBrightness = 1;
	private float startContrast = 1;
	private float endBrightness;
	private float endContrast;
	private IContrastActor contrastActor;
	
	public ContrastAction() {
		super();
	}
	
	public ContrastAction(float duration,float startBrightness,float endBrightness,float startContrast,float endContrast) {
		super(duration);
		
		this.startBrightness = startBrightness;
		this.startContrast = startContrast;
		this.endBrightness = endBrightness;
		this.endContrast = endContrast;
	}

	public ContrastAction(float duration,float startBrightness,float endBrightness,float startContrast,float endContrast, Interpolation interpolation) {
		super(duration, interpolation);
		
		this.startBrightness = startBrightness;
		this.startContrast = startContrast;
		this.endBrightness = endBrightness;
		this.endContrast = endContrast;
	}

	@Override
	protected void update(float percent) {
		// Linear blend: start 1, end 0.5 and percent 0.4 give 1 - 0.5*0.4 = 0.8.
		float curBrightness = startBrightness - (startBrightness - endBrightness)*percent;
		float curContrast = startContrast - (startContrast - endContrast)*percent;
		
		contrastActor.setBrightness(curBrightness);
		contrastActor.setContrast(curContrast);
	}
	
	@Override
	public void setActor(Actor actor) {
		// A null actor is accepted so the action can be detached; any other actor that does not
		// implement IContrastActor throws.
		if (actor == null) {
			super.setActor(actor);
		} else {
			if(actor instanceof IContrastActor){
				super.setActor(actor);
				this.contrastActor = (IContrastActor) actor;
			} else {
				throw new IllegalArgumentException("ContrastAction use only for classes implemented IContrastActor");
			}
		}
	}
	
	@Override
	protected void begin() {
		super.begin();
		
		contrastActor.setUseShader(true);
	}
	
	@Override
	protected void end() {
		super.end();
		
		contrastActor.setUseShader(false);
	}

}
