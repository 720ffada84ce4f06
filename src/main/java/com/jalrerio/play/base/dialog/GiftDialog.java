/*
 * The constructor sizes the dialog to the virtual screen and adds the dim, then the gift image,
 * then the close image on top. Only the close image calls hide(), so the image's listener decides
 * whether a click on the gift closes the dialog.
 */
package com.jalrerio.play.base.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.jalrerio.play.manager.ResolutionHelper;

/**
 * The server's gift image, centred at half its pixel size over a dimming image. A click on the
 * image goes to the given listener; the close image hides the dialog.
 */
public class GiftDialog extends Group {

	public GiftDialog(TextureRegionDrawable image, ClickListener onImageClick) {
		setSize(ResolutionHelper.getVirtualWidth(), ResolutionHelper.getVirtualHeight());
		ConfirmDialog.addDim(this, .6f);

		Image giftImg = new Image(image);
		// Half the drawable's size; the centring below uses this smaller size.
		giftImg.setSize(giftImg.getWidth() / 2, giftImg.getHeight() / 2);
		giftImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		giftImg.addListener(onImageClick);
		addActor(giftImg);

		ConfirmDialog.addCloseImage(this, giftImg.getRight() - 6, giftImg.getTop() - 6, new ICallBack() {
			@Override
			public void call() {
				hide();
			}
		});
	}

	public void hide() {
		remove();
	}
}
