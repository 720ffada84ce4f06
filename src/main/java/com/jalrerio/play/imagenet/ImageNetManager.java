/*
 * Singleton that loads remote images in two stages. The HTTP response thread saves the bytes to a
 * local file, then a render-thread task builds a Texture from that file and hands a region to the
 * caller. Every texture it makes is tracked with its file key, so textures can be freed by key
 * prefix or all at once.
 */
package com.jalrerio.play.imagenet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Fetches images over HTTP. The persistent cache is the local file named by the key; the textures
 * made from it are kept, with their key, until clearCache or dispose frees them.
 */
public class ImageNetManager implements Disposable {

    private static ImageNetManager instance;
    /**
     * Keyed by texture, so one file key can appear for several textures when the same image is
     * shown more than once.
     */
    private ObjectMap<Texture, String> textures = new ObjectMap<Texture, String>();

    public static ImageNetManager getInstance() {
        if (instance == null) {
            instance = new ImageNetManager();
        }
        return instance;
    }

    /**
     * Downloads url into the local file key. If the download fails, an earlier copy of that file
     * is shown; with none, the handler gets onError.
     */
    public void showImage(final String key, String url, final ImageNetData.ImageNetHandler handler) {
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        // A five-second timeout; on timeout the failure path still tries the saved file.
        request.setTimeOut(5000);
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Only a 200 response overwrites the file; any other status keeps the earlier
                // copy, which show then loads.
                if (httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                    Gdx.files.local(key).writeBytes(httpResponse.getResult(), false);
                }
                show(key, handler);
            }

            @Override
            public void failed(Throwable t) {
                show(key, handler);
            }

            @Override
            public void cancelled() {
                show(key, handler);
            }
        });
    }

    // A Texture needs the GL context, so it is made on the render thread.
    private void show(final String key, final ImageNetData.ImageNetHandler handler) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Texture texture;
                try {
                    // A missing or undecodable file throws GdxRuntimeException, which becomes
                    // onError and registers no texture.
                    texture = new Texture(Gdx.files.local(key));
                } catch (GdxRuntimeException e) {
                    handler.onError();
                    return;
                }
                // The manager owns the texture from here on; free it through clearCache or
                // dispose, not directly, or the map keeps a disposed texture.
                textures.put(texture, key);
                handler.onComplete(new TextureRegion(texture));
            }
        });
    }

    public void clearPersistent(String key) {
        // Removes only the saved file; textures already made from it stay loaded.
        Gdx.files.local(key).delete();
    }

    /**
     * Frees the textures whose key starts with prefix.
     */
    public void clearCache(String prefix) {
        ObjectMap.Entries<Texture, String> entries = textures.entries();
        for (ObjectMap.Entry<Texture, String> entry : entries) {
            if (entry.value.startsWith(prefix)) {
                entry.key.dispose();
                // Removing through the entries iterator keeps the loop valid; e.g. prefix
                // "avatar/" frees "avatar/1.png" and keeps "bg/1.png".
                entries.remove();
            }
        }
    }

    @Override
    public void dispose() {
        for (Texture texture : textures.keys()) {
            texture.dispose();
        }
        textures.clear();
        // Dropping the instance lets getInstance build a fresh manager with an empty map.
        instance = null;
    }
}
