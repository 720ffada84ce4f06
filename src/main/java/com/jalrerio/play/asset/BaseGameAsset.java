/*
 * Abstract base for a game's asset group, holding the buttons, emotions and join and leave sounds
 * shared by game screens. load only raises the loading flag. get(atlas) builds drawables and
 * button styles from the given atlas, reads emotion_info.xml into emotionDataMap and binds each
 * emotion to a region of the emotion atlas. It then fetches the two sounds and marks the group as
 * loaded. get needs the emotion pack and both sounds to be loaded in the helper's AssetManager
 * already.
 */
package com.jalrerio.play.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import com.badlogic.gdx.utils.SerializationException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseGameAsset extends IAsset{

    public TextureRegionDrawable backTR;
    public ImageButton.ImageButtonStyle backBtnStyle;

    public TextureRegionDrawable chatTR;
    public ImageButton.ImageButtonStyle chatBtnStyle;

    public TextureRegionDrawable chargingTR;
    public ImageButton.ImageButtonStyle chargingBtnStyle;
    public TextureRegionDrawable settingTR;
    public ImageButton.ImageButtonStyle settingBtnStyle;
    public TextureRegionDrawable captureScreenTR;

    public TextureRegionDrawable startBtnTR;
    public TextureRegionDrawable readyBtnTR;
    public TextureRegionDrawable startIconBtnTR;
    public TextureRegionDrawable readyIconBtnTR;
    public TextureRegion progressStartTR;

    public TextureRegionDrawable defaultAvatarTR;
    public TextureRegionDrawable inviteTR;
    public TextureRegionDrawable masterTR;
    public ImageButton.ImageButtonStyle bgAvatarIBS;

    /**
     * Keyed by the signal attribute; a repeated signal replaces the earlier entry.
     */
    public Map<String, AssetHelper.EmotionDescription> emotionDataMap;

    public Sound playerJoinedSfx;
    public Sound playerLeftSfx;
   

    /**
     * load sets loading and get clears it; get sets loaded and unload clears it, so both can be
     * false after unload.
     */
    private boolean loaded;
    private boolean loading;

    public BaseGameAsset(AssetHelper assetHelper) {
        super(assetHelper);
    }

    /**
     * Only raises the loading flag; the listener is not used here.
     */
    @Override
    public void load(LoadCompleteListener listener) {
        loading = true;
    }

    /**
     * Clears the flag only; the drawables and sounds built by get stay referenced.
     */
    @Override
    public void unload() {
        loaded = false;
    }
    
    /**
     * The region names are fixed, so the atlas passed in must contain all of them, since
     * findRegion gives null for a missing name.
     */
    public void get(TextureAtlas atlas){
    	 backTR = new TextureRegionDrawable(atlas.findRegion("btn_back"));
         backBtnStyle = new ImageButton.ImageButtonStyle();
         backBtnStyle.up = backTR;

         chatTR = new TextureRegionDrawable(atlas.findRegion("btn_chat"));
         chatBtnStyle = new ImageButton.ImageButtonStyle();
         chatBtnStyle.up = chatTR;

         chargingTR = new TextureRegionDrawable(atlas.findRegion("btn_charging"));
         chargingBtnStyle = new ImageButton.ImageButtonStyle();
         chargingBtnStyle.up = chargingTR;

         settingTR = new TextureRegionDrawable(atlas.findRegion("btn_setting"));
         settingBtnStyle = new ImageButton.ImageButtonStyle();
         settingBtnStyle.up = settingTR;

         captureScreenTR = new TextureRegionDrawable(atlas.findRegion("btn_screenshot"));

         startBtnTR = new TextureRegionDrawable(atlas.findRegion("btn_start"));
         readyBtnTR = new TextureRegionDrawable(atlas.findRegion("btn_ready"));

         startIconBtnTR = new TextureRegionDrawable(atlas.findRegion("icon_start_btn"));
         readyIconBtnTR = new TextureRegionDrawable(atlas.findRegion("icon_ready_btn"));
         
         progressStartTR = new  TextureRegion(atlas.findRegion("btn_start_progress"));

         loadEmotionDescription();
         // The emotion atlas comes from the resolution folder, for example
         // data/var/480/texture/emotion.pack; AssetManager.get throws if it is not loaded yet.
         TextureAtlas atlasEmotion = assetHelper.getAssetManager().get(assetHelper.getTexureRootPath() + AssetHelper.EMOTION_PACK);
         for (AssetHelper.EmotionDescription ed : emotionDataMap.values()) {
             ed.region = atlasEmotion.findRegion(ed.nameAss);
             ed.drawable = new TextureRegionDrawable(ed.region);

             ed.style = new ImageButton.ImageButtonStyle();
             ed.style.up = ed.drawable;

         }

         // Sound paths carry no resolution prefix; both must already be loaded, for example
         // through COMMON_SOUNDS.
         playerJoinedSfx = assetHelper.getAssetManager().get(AssetHelper.PLAYER_JOINED_SFX);
         playerLeftSfx = assetHelper.getAssetManager().get(AssetHelper.PLAYER_LEFT_SFX);
        
         loading = false;
         loaded = true;
    }
    
   

    /**
     * The map is created before parsing, so it is never null afterwards; a malformed file leaves
     * it empty, and get then binds no emotions.
     */
    private void loadEmotionDescription() {
        XmlReader reader = new XmlReader();
        try {
            emotionDataMap = new HashMap<String, AssetHelper.EmotionDescription>();
            XmlReader.Element root = reader.parse(Gdx.files.internal("data/config/emotion_info.xml"));
            Array<XmlReader.Element> emotions = root.getChildrenByName("item");
            for (XmlReader.Element e : emotions) {
                AssetHelper.EmotionDescription ed = new AssetHelper.EmotionDescription();
                ed.nameAss = e.getAttribute("name");
                ed.signal = e.getAttribute("signal");
                ed.effect = e.getIntAttribute("effect");

                emotionDataMap.put(ed.signal, ed);
            }
        } catch (SerializationException e) {
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
