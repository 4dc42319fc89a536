/*
 * Keeps one shared set of origins, created lazily and read once from a raw resource in
 * windows-1252, and moves a single cursor through it. getAt, next and previous all change the same
 * position field. Each then looks the entry up under that key, so keys are expected to run from 0
 * to size - 1, and the cursor wraps at both ends.
 */
package com.fenratra.gehobene_sprache.model;

import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.data.ReminderListLoader;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Stores the origins
 */
public class OriginStore {

    private static OriginStore instance;

    private HashMap<Integer, Origin> origins;

    private int position = 0;

    private OriginStore() {
        this.load();
    }

    public static OriginStore getInstance() {
        if(instance == null) {
            instance = new OriginStore();
        }
        return instance;
    }

    private void load() {
        InputStream inputStream = MainApplication.Companion.getInstance().getResources().openRawResource(R.raw.origins_file);
        ReminderListLoader loader = new ReminderListLoader();
        this.origins = loader.readPhrases(inputStream, "windows-1252");
    }

    public Origin getAt(int pos) {
        // Wraps by the map size, e.g. pos 7 with 5 entries sets position 2; an empty map makes
        // this modulo throw ArithmeticException.
        position = pos % this.origins.size();
        return this.origins.get(position);
    }

    public Origin next() {
        int size = this.origins.size();
        position = (position + 1) % size;
        return this.origins.get(position);
    }

    public Origin previous() {
        int size = this.origins.size();
        position--;
        // Stepping back from 0 wraps to the last key, size - 1.
        if(position < 0) {
            position = size - 1;
        }
        return this.origins.get(position);
    }
}
