/*
 * Timed scene2d action that steps an Image through a list of drawables, picking on each update the
 * frame that matches elapsed progress.
 */
package com.jalrerio.play.base.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/**
 * Action that change image`s drawable by frames provided.
 *
 */
public class FrameAnimationAction extends TemporalAction {
	private Array<TextureRegionDrawable> frames;
	private Image image;
	
	public FrameAnimationAction() {
		super();
	}

	public FrameAnimationAction(float duration, Array<TextureRegionDrawable> frames, Interpolation interpolation) {
		super(duration, interpolation);
		
		this.frames = frames;
	}
	
	public FrameAnimationAction(float duration, Array<TextureRegionDrawable> frames) {
		super(duration);
		
		this.frames = frames;
	}
	
	@Override
	public void setActor(Actor actor) {
		// Non-Image actors throw; null passes through and leaves image null.
		if(!(actor instanceof Image)){
			if(actor != null){
	            throw new IllegalArgumentException("FrameAnimationAction uses only Image");
			} else {
				super.setActor(actor);
			}
		}
		
		super.setActor(actor);
		this.image = (Image)this.actor;
	}
	
	public void setFrames(Array<TextureRegionDrawable> frames){
		// Null, or the array already held, leaves the frames unchanged.
		if(frames == null || frames ==this.frames){
			return;
		}
		
		this.frames = frames;
	}

	@Override
	protected void update(float percent) {
		
		// Progress is split into equal slots. With 4 frames, percent 0.3 gives ceil(1.2)=2 and
		// then index 1; percent 0 stays at 0, and percent 1 gives 3, the last frame.
		int index = (int)Math.ceil(frames.size * percent);
		if (index > 0) index --;
		
		image.setDrawable(frames.get(index));
	}

}
