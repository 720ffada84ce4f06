/*
 * Timed scene2d action that fills a TPProgressCircle from 0 to 100 percent over its duration.
 */
package com.jalrerio.play.base.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.jalrerio.play.base.actor.TPProgressCircle;

public class ProgressCircleAction extends TemporalAction{
	TPProgressCircle progressCircle;
	
	public ProgressCircleAction() {
		super();
	}

	public ProgressCircleAction(float duration, Interpolation interpolation) {
		super(duration, interpolation);
	}

	public ProgressCircleAction(float duration) {
		super(duration);
	}
	
	@Override
	public void setActor(Actor actor) {
		// Only TPProgressCircle actors are accepted; null is allowed so the action can be
		// detached, and anything else throws.
		if(!(actor instanceof TPProgressCircle)){
			if(actor != null){
	            throw new IllegalArgumentException("ProgressCircleAction uses only ProgressCircle");
			} else {
				super.setActor(actor);
			}
		}
		
		super.setActor(actor);
		this.progressCircle = (TPProgressCircle)this.actor;
	}

	@Override
	protected void update(float percent) {
		// Progress from 0 to 1 is scaled to 0 to 100, so 0.25 sets 25.
		progressCircle.setPercentage(percent * 100.0f);
		
	}

}
