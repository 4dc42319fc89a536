/*
 * Keeps the process-wide list of bonus packs, each covering an inclusive range of word positions,
 * and tracks which packs are granted. Grant flags are stored in shared preferences under one key
 * per pack id. Four packs start granted, and the other fourteen read their flag when the manager
 * is built. Granting asks ProgressTracker for the next goal pack, saves it, reloads WordDatabase
 * and the answer states, and notifies registered listeners.
 */
package com.fenratra.gehobene_sprache.progress;

import android.util.Log;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.model.BonusPack;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.util.ArrayList;

public class BonusPackManager {

    private static BonusPackManager instance;
    private ArrayList<BonusPack> packs;
    private ArrayList<BonusPackListener> listeners;
    /**
     * Must be set before the first getInstance call to take effect, because initPacks reads it
     * once, while the singleton is built.
     */
    public static boolean bonusUnlocked = false;

    private BonusPackManager(){
        packs = new ArrayList<BonusPack>();
        listeners = new ArrayList<BonusPackListener>();
        initPacks();
    }

    private boolean loadGranted(BonusPack pack){
        // Overwrites the in-memory flag with the stored one; a pack that was never saved reads as
        // false.
        pack.granted = AppState.getPreferences().getBoolean("key_bonus_pack_granted_"+pack.id, false);
        return pack.granted;
    }

    /**
     * Building the instance reads preferences through AppState, so AppState must be ready before
     * the first call.
     */
    public static BonusPackManager getInstance() {
        if(instance == null){
            instance = new BonusPackManager();
        }
        return instance;
    }

    private void notifyListeners(BonusPack pack){
        for(BonusPackListener l : listeners){
            l.onPackUpdated(pack);
        }
    }

    private void initPacks(){
        packs = new ArrayList<BonusPack>();
        BonusPack w1 = new BonusPack(0, 0, 400, 0);
        BonusPack w2 = new BonusPack(1, 501, 647, 0);
        BonusPack w3 = new BonusPack(16, 629+100, 648+100, 0);
        BonusPack w4 = new BonusPack(17, 660+100, 668+100, 0);
                // These four flags are set in memory only; they are never loaded from or saved to
                // preferences.
                w1.granted = true;
                w2.granted = true;
                w3.granted = true;
                w4.granted = true;
        BonusPack w5 = new BonusPack(2, 401, 420, 6.5f);
        BonusPack w6 = new BonusPack(3, 421, 440, 13f);
        BonusPack w7 = new BonusPack(4, 441, 460, 19.5f);
        BonusPack w8 = new BonusPack(5, 461, 480, 26f);
        BonusPack w9 = new BonusPack(6, 481, 500, 32.5f);
        BonusPack w10 = new BonusPack(7, 648, 657, 39f);
        BonusPack w11 = new BonusPack(8, 658, 667, 45.5f);
        BonusPack w12 = new BonusPack(9, 668, 677, 52f);
        BonusPack w13 = new BonusPack(10, 678, 687, 58.5f);
        BonusPack w14 = new BonusPack(11, 688, 697, 65f);
        BonusPack w15 = new BonusPack(12, 698, 707, 71.5f);
        BonusPack w16 = new BonusPack(13, 708, 717, 78f);
        BonusPack w17 = new BonusPack(14, 718, 728, 84.5f);
        BonusPack w18 = new BonusPack(15, 749, 759, 100f);

        // When bonusUnlocked is set, the packs with ids 2 to 6 are marked granted and saved, so
        // the loadGranted calls below read true back for them.
        if(bonusUnlocked) {
            w5.granted = true;
            w6.granted = true;
            w7.granted = true;
            w8.granted = true;
            w9.granted = true;
            savePack(w5);
            savePack(w6);
            savePack(w7);
            savePack(w8);
            savePack(w9);
        }
        loadGranted(w5);
        loadGranted(w6);
        loadGranted(w7);
        loadGranted(w8);
        loadGranted(w9);

        loadGranted(w10);
        loadGranted(w11);
        loadGranted(w12);
        loadGranted(w13);
        loadGranted(w14);
        loadGranted(w15);
        loadGranted(w16);
        loadGranted(w17);
        loadGranted(w18);
        // The order of this list matters to packForPosition, which returns the first pack whose
        // range contains the position.
        packs.add(w1);
        packs.add(w2);
        packs.add(w3);
        packs.add(w4);
        packs.add(w5);
        packs.add(w6);
        packs.add(w7);
        packs.add(w8);
        packs.add(w9);
        packs.add(w10);
        packs.add(w11);
        packs.add(w12);
        packs.add(w13);
        packs.add(w14);
        packs.add(w15);
        packs.add(w16);
        packs.add(w17);
        packs.add(w18);
    }

    public BonusPack packForPosition(int i){
        for(BonusPack pack : packs){
            // Both bounds are inclusive, so a pack with start 401 and end 420 matches 401 through
            // 420, which is 20 positions.
            if(i >= pack.start && i <= pack.end){
                return pack;
            }
        }
        // Positions that no pack's range contains get BonusPack.none().
        return BonusPack.none();
    }

    public ArrayList<BonusPack> getPacks() {
        // Returns the internal list itself, so changes made through it change the manager's packs.
        return packs;
    }

    public void addListener(BonusPackListener l){
        // A repeated registration is ignored, so a listener is called once per notifyListeners
        // call.
        if(!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void savePack(BonusPack pack){
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // the key matches the one loadGranted reads.
        AppState.getPreferences().edit().putBoolean("key_bonus_pack_granted_"+pack.id, pack.granted).apply();
    }

    public int countGranted(){
        // Counts the granted flags across all 18 packs; with bonusUnlocked off and nothing saved,
        // the result is 4.
        int count = 0;
        for(BonusPack pack : getPacks()) {
            if(pack.granted){
                count++;
            }
        }
        return count;
    }

    public void grantAndAnnounce(){
        BonusPack pack = grantNextPack();
        notifyListeners(pack);
        // The word count is end minus start plus one because both bounds are inclusive; for
        // example, a pack from 401 to 420 gives 20.
        AppState.showToast("Sie haben " + (pack.end-pack.start+1) + " Bonus Wörter erhalten!");
    }

    public BonusPack grantNextPack(){
        // ProgressTracker decides which pack comes next; a null result skips granting, saving and
        // the reloads.
        final BonusPack grantedBonusPack = ProgressTracker.getInstance().findNextGoal();
        if(grantedBonusPack != null) {
            Log.d("+++++++++++", "grantedBonusPack = "+grantedBonusPack.id);
            grantedBonusPack.granted = true;
            // The flag is saved first, and then WordDatabase and the answer states are reloaded
            // after the grant has changed.
            getInstance().savePack(grantedBonusPack);
            WordDatabase.getInstance().reload();
            AnswerStateManager.getInstance().loadAnswerStates();
        }
        notifyListeners(grantedBonusPack);
        return grantedBonusPack;
    }
}
