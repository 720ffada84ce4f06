/*
 * Plays game sound effects and phone vibration, gated by two flags that start from the stored
 * SOUND and VIBRATE preferences. Inner classes group the effects by game. Each of their methods
 * fetches a Sound from AssetHelper and passes it through the shared playSound, which checks the
 * sound flag. The temp setters change a flag only for this run, while the persistent setters save
 * it first and read it back. The singleton is built when the class loads, so libGDX and the
 * preferences must be ready by then.
 */
package com.jalrerio.play.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.jalrerio.play.asset.AssetHelper;

/**
 * This class is responsible for controlling sound in the game
 */
public class SoundManager {

    /**
     * Creating it at class load also runs the preference reads in the field initializers below, so
     * Gdx.app must exist before SoundManager is first used.
     */
    private static SoundManager instance = new SoundManager();

    /**
     * A key that was never saved reads as true, so sound and vibration both start on until the
     * player turns them off.
     */
    private boolean isSoundEnable = PreferenceManager.getInstance().get(PreferenceManager.SOUND, Boolean.class);
    private boolean isVibrateEnable = PreferenceManager.getInstance().get(PreferenceManager.VIBRATE, Boolean.class);

    /**
     * The effect groups are inner classes, so each one belongs to this SoundManager and uses its
     * flags and playSound.
     */
    public CommonSound commonSfx = new CommonSound();
    public PhomSound phomSfx = new PhomSound();
    public TLMNSound demLaSfx = new TLMNSound();
    public BaCaySound bacaySfx = new BaCaySound();
    public SamSound samSfx = new SamSound();
    public LiengSound LiengSfx = new LiengSound();
    public MauBinhSound mauBinhSfx = new MauBinhSound();

    private SoundManager() {

    }

    /**
     * @return singleton instance
     */
    public static SoundManager getInstance() {

        return instance;
    }

    public boolean isSoundEnable() {

        return isSoundEnable;
    }

    public boolean isVibrateEnable() {

        return isVibrateEnable;
    }

    /**
     * Changes only the in-memory flag; the stored preference keeps its old value, and that value
     * is what the next launch reads.
     */
    public void setTempSoundEnable(boolean enable) {

        isSoundEnable = enable;
    }

    public void setTempVibrateEnable(boolean enable) {

        isVibrateEnable = enable;
    }

    /**
     * Saves, then reads back, so the flag reflects what the preference store now returns.
     */
    public void setPersitentSoundEnable(boolean enable) {

        PreferenceManager.getInstance().save(PreferenceManager.SOUND, enable, Boolean.class);
        isSoundEnable = PreferenceManager.getInstance().get(PreferenceManager.SOUND, Boolean.class);
    }

    public void setPersitentVibrateEnable(boolean enable) {

        PreferenceManager.getInstance().save(PreferenceManager.VIBRATE, enable, Boolean.class);
        isVibrateEnable = PreferenceManager.getInstance().get(PreferenceManager.VIBRATE, Boolean.class);
    }

    /**
     * Vibrate the phone for a short time if vibration is enabled.
     */
    public void vibrateShort() {

        vibrate(50);
    }

    public void vibrateMedium() {

        vibrate(150);
    }

    public void vibrateLong() {

        vibrate(300);
    }

    /**
     * The duration is in milliseconds; the short, medium and long helpers pass 50, 150 and 300.
     * Nothing happens while vibration is off.
     */
    public void vibrate(int milis) {

        if (isVibrateEnable) {
            Gdx.input.vibrate(milis);
        }
    }

    private void playSound(Sound sfx) {
        playSound(sfx, false);
    }

    private void playSound(Sound sfx, boolean isLooping) {
        // With sound off the call does nothing, so muted effects are dropped, not queued for
        // later.
        if (isSoundEnable) {
            if (isLooping) {
                // Repeats until stop() is called on this Sound; the argument is the volume passed
                // to libGDX's loop(float).
                sfx.loop(2);
            } else {
                sfx.play();
            }
        }
    }

    public class CommonSound {
        /**
         * Stops looping timeout sounds from stacking. It is set by the first playTurnRunningOut
         * and cleared by stopTurnRunningOut.
         */
        private boolean turnRunningOutPlaying = false;

        public void playScreenIn() {
            playSound(AssetHelper.getInstance().commonAss.gearInSfx);
        }

        public void playScreenOut() {
            playSound(AssetHelper.getInstance().commonAss.gearOutSfx);
        }

        /**
         * Join and leave sounds come from the current game's asset set rather than commonAss, so
         * they follow whichever game AssetHelper reports as current.
         */
        public void playJoin() {
            playSound(AssetHelper.getInstance().getCurrentGameAsset().playerJoinedSfx);
        }

        public void playLeft() {
            playSound(AssetHelper.getInstance().getCurrentGameAsset().playerLeftSfx);
        }

        /**
         * The guard is set even when sound is off. So until stopTurnRunningOut runs, repeated
         * calls neither vibrate again nor start another loop.
         */
        public void playTurnRunningOut() {
            if (!turnRunningOutPlaying) {
                turnRunningOutPlaying = true;
                vibrateShort();
                playSound(AssetHelper.getInstance().commonAss.timeOutSfx, true);
            }
        }

        /**
         * Clears the guard so the next warning can play, and stops every playing instance of the
         * timeout Sound.
         */
        public void stopTurnRunningOut() {
            turnRunningOutPlaying = false;
            AssetHelper.getInstance().commonAss.timeOutSfx.stop();
        }

        public void playBtnPressedSfx() {
            playSound(AssetHelper.getInstance().commonAss.btnPressSfx);
        }

    }

    /**
     * Every effect here comes from the shared cardAss set. Several of the same Sounds also back
     * other groups; for example, startSfx, danhSfx and sortSfx are used by TLMNSound too.
     */
    public class PhomSound {
        public void playU() {
            playSound(AssetHelper.getInstance().cardAss.toiTrangSfx);
        }

        public void playNhat() {
            playSound(AssetHelper.getInstance().cardAss.nhatSfx);
        }

        public void playNhi() {
            playSound(AssetHelper.getInstance().cardAss.nhiSfx);
        }

        public void playBa() {
            playSound(AssetHelper.getInstance().cardAss.baSfx);
        }

        public void playBet() {
            playSound(AssetHelper.getInstance().cardAss.betSfx);
        }

        public void playMom() {
            playSound(AssetHelper.getInstance().cardAss.momSfx);
        }

        public void playBiUDen() {
            playSound(AssetHelper.getInstance().cardAss.biUDenSfx);
        }

        public void playBiAnChot() {
            playSound(AssetHelper.getInstance().cardAss.biAnChotSfx);
        }

        public void playBiAnGa() {
            playSound(AssetHelper.getInstance().cardAss.biAnGaSfx);
        }

        public void playAnChot() {
            playSound(AssetHelper.getInstance().cardAss.anChotSfx);
        }

        public void playAnGa() {
            playSound(AssetHelper.getInstance().cardAss.anGaSfx);
        }

        public void playTurn() {
            playSound(AssetHelper.getInstance().cardAss.danhSfx);
        }


        public void playHaBai() {
            playSound(AssetHelper.getInstance().cardAss.haBaiSfx);
        }

        public void playStartGame() {

            playSound(AssetHelper.getInstance().cardAss.startSfx);
        }

        public void playSortCard() {

            playSound(AssetHelper.getInstance().cardAss.sortSfx);
        }

        public void playBocBai() {
            playSound(AssetHelper.getInstance().cardAss.chiaBaiSfx);
        }
    }

    /**
     * Results reuse the Sounds behind PhomSound's placings: a perfect win plays toiTrangSfx, a
     * normal win nhatSfx, a normal loss baSfx and playCongLose betSfx.
     */
    public class TLMNSound {
        public void playStartGame() {

            playSound(AssetHelper.getInstance().cardAss.startSfx);
        }

        public void playTurn() {
            playSound(AssetHelper.getInstance().cardAss.danhSfx);
        }

        public void playReachDuty() {
            playSound(AssetHelper.getInstance().cardAss.reachDutySfx);
        }


        public void playSortCard() {

            playSound(AssetHelper.getInstance().cardAss.sortSfx);
        }

        public void playPerfectWin() {
            playSound(AssetHelper.getInstance().cardAss.toiTrangSfx);
        }

        public void playNormalWin() {
            playSound(AssetHelper.getInstance().cardAss.nhatSfx);
        }

        public void playNormalLose() {
            playSound(AssetHelper.getInstance().cardAss.baSfx);
        }

        public void playCongLose() {
            playSound(AssetHelper.getInstance().cardAss.betSfx);
        }


    }

    /**
     * Has no methods, so samSfx offers no effects.
     */
    public class SamSound {

    }

    public class BaCaySound {
        public void playCoinDrop() {
            playSound(AssetHelper.getInstance().cardAss.addMoneySfx);
        }

        /**
         * Plays aLotsMoney when bigBet is true, otherwise aLitleMoneySfx.
         */
        public void playBetMoney(boolean bigBet) {
            playSound(bigBet ? AssetHelper.getInstance().cardAss.aLotsMoney : AssetHelper.getInstance().cardAss.aLitleMoneySfx);
        }

        public void playDealCardSfx() {
            playSound(AssetHelper.getInstance().cardAss.cardSlideSfx);
        }

        public void playWinSfx() {
            playSound(AssetHelper.getInstance().cardAss.win2Sfx);
        }

        public void playLoseSfx() {
            playSound(AssetHelper.getInstance().cardAss.lose2Sfx);
        }
    }

    /**
     * Its one effect is selectS, played once through the shared sound check.
     */
    public class LiengSound {
        public void select() {
            playSound(AssetHelper.getInstance().cardAss.selectS);
        }

    }

    /**
     * The win and lose effects share win2Sfx and lose2Sfx with BaCaySound.
     */
    public class MauBinhSound {
        public void playNoticeSfx() {
            playSound(AssetHelper.getInstance().cardAss.noticeSfx);
        }

        public void playPassSfx() {
            playSound(AssetHelper.getInstance().cardAss.passSfx);
        }

        public void playFailSfx() {
            playSound(AssetHelper.getInstance().cardAss.failSfx);
        }

        public void playFlipCardSfx() {
            playSound(AssetHelper.getInstance().cardAss.flipCardSfx);
        }

        public void playWinSfx() {
            playSound(AssetHelper.getInstance().cardAss.win2Sfx);
        }

        public void playLoseSfx() {
            playSound(AssetHelper.getInstance().cardAss.lose2Sfx);
        }

        /**
         * Dealing plays startSfx, the same Sound as the start-game effects, not the cardSlideSfx
         * that BaCaySound uses for dealing.
         */
        public void playDealCardSfx() {
            playSound(AssetHelper.getInstance().cardAss.startSfx);
        }

        public void playMauBinhSfx() {
            playSound(AssetHelper.getInstance().cardAss.mauBinhSfx);
        }

        public void playBinhLungSfx() {
            playSound(AssetHelper.getInstance().cardAss.binhLungSfx);
        }

    }
}
