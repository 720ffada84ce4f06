/*
 * Image button for a room: every constructor passes its arguments straight to TPImageBtn, and the
 * class adds two plain properties, a dim flag and an attached Room. Nothing in this class reads
 * them, so callers set and read them for their own use.
 */
package com.jalrerio.play.screen.tablelist.element;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.jalrerio.play.base.actor.TPImageBtn;
import com.jalrerio.play.screen.tablelist.datamodel.Room;

public class RoomButton extends TPImageBtn {
	/**
	 * Defaults to false until setDim is called.
	 */
	private boolean isDim;
	/**
	 * Stays null until setData is called.
	 */
	private Room data;

	public RoomButton() {
		super();
		
	}

	public RoomButton(Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
		
	}

	public RoomButton(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
		
	}

	public RoomButton(Drawable drawable) {
		super(drawable);
	}

	public RoomButton(NinePatch patch) {
		super(patch);
	}

	public RoomButton(Skin skin, String drawableName) {
		super(skin, drawableName);
		
	}

	public RoomButton(Texture texture) {
		super(texture);
		
	}

	public RoomButton(TextureRegion region) {
		super(region);
		
		
	}
	

	public boolean isDim() {
		return isDim;
	}

	public void setDim(boolean isDim) {
		this.isDim = isDim;
	}



	public Room getData() {
		return data;
	}

	public void setData(Room data) {
		this.data = data;
	}
	
	

}
