/*
 * Scene2d TemporalAction whose update maps progress to an angle of percent times 360 degrees, so
 * 0.25 gives 90.
 */
package com.jalrerio.play.base.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MoveByRectangleAction extends TemporalAction{

	public MoveByRectangleAction() {
		super();
	}
	
	public MoveByRectangleAction(float duration,Rectangle rectangle) {
		super(duration);
		
	}

	public MoveByRectangleAction(float duration,Interpolation interpolation) {
		super(duration,interpolation);
		
	}

	@Override
	protected void update(float percent) {
		float angle = percent * 360;
	}
	
	//FIXME 还没有做好
}
