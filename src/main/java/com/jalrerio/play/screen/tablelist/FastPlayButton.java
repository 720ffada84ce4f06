/*
 * Fast-play text button whose background loops through the table-list fast-play frames forever,
 * starting from the first frame and fixed at 88 by 37 units.
 */
package com.jalrerio.play.screen.tablelist;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.jalrerio.play.asset.AssetHelper;
import com.jalrerio.play.base.action.FrameAnimationAction;
import com.jalrerio.play.base.actor.TPTextBtn;

public class FastPlayButton extends TPTextBtn {
	private FrameAnimationAction frameAnim ;
	
	public FastPlayButton(){
		super("CHƠI NGAY", AssetHelper.getInstance().commonAss.mediumLS, AssetHelper.getInstance().tableListAss.dynamicFastPlayTR[0]);
		setSize(88f, 37f);
		
		// Every frame in dynamicFastPlayTR is used, and the array must be non-empty since index 0
		// is read above.
		frameAnim = new FrameAnimationAction(2f, new Array<TextureRegionDrawable>(AssetHelper.getInstance().tableListAss.dynamicFastPlayTR));
		addAction(Actions.forever(frameAnim));
	}
}
