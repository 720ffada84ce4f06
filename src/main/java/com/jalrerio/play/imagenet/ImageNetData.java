/*
 * Holds the callback interface that receives either a loaded network image or an error.
 */
package com.jalrerio.play.imagenet;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageNetData {

    /**
     * Result of ImageNetManager.showImage, called on the render thread.
     */
    public interface ImageNetHandler {
        void onError();

        void onComplete(TextureRegion region);
    }
}
