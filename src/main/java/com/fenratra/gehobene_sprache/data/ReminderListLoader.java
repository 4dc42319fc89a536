/*
 * Reads the app's stored data: reminder lists saved as JSON in a reminder_directory folder under
 * the app's files directory, and text where each line holds fields separated by "{". readPhrases
 * turns each line into an Origin keyed by level, and readCards turns each line into a Word keyed
 * by id, keeping only words whose bonus pack is granted.
 */
package com.fenratra.gehobene_sprache.data;

import com.google.gson.Gson;

import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.model.AnswerState;
import com.fenratra.gehobene_sprache.model.Origin;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.progress.BonusPackManager;
import com.fenratra.gehobene_sprache.reminder.ReminderList;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ReminderListLoader {
    /**
     * Needs at least four fields, otherwise it throws: field 0 is the level, field 1 is skipped,
     * and fields 2 and 3 become origin and label. For example, "5{a{Latein{lat." gives level 5.
     */
    private Origin parseEntry(String line) {
        String[] split = line.split("\\{");
        Origin origin = new Origin();
        origin.setLevel(parseIntOrZero(split[0]));
        origin.setOrigin(split[2]);
        origin.setLabel(split[3]);
        return origin;
    }

    /**
     * Needs at least six fields: id, word type, word, translation, example and frequency. With
     * exactly seven fields the last one is a hint, and "x" is stored as one space. With eight or
     * more fields the extras are like count, trend, hint and answer state, which is the layout
     * serializeCards writes.
     */
    private Word parseCard(String line) {
        String[] split = line.split("\\{");
        Word word = new Word();
        word.setId(parseIntOrZero(split[0]));
        word.setWordType(split[1]);
        word.setWord(split[2]);
        word.setTranslation(split[3]);
        word.setExample(split[4]);
        word.setFrequency(parseIntOrZero(split[5]));
        // For example, "7{Adj{erhaben{sublime{Beispiel{40{x" has seven fields, so only the hint is
        // set (to " ") and like count and trend are left unset.
        if (split.length == 7) {
            word.setHint(split[6].equals("x") ? " " : split[6]);
        } else {
            if (split.length > 6) {
                word.setLikeCount(parseIntOrZero(split[6]));
            }
            if (split.length > 7) {
                word.setTrend(parseIntOrZero(split[7]));
            }
            if (split.length > 8) {
                word.setHint(split[8]);
            }
            if (split.length > 9) {
                // valueOf throws on any text that is not an exact constant name.
                word.setState(AnswerState.valueOf(split[9]));
            }
        }
        word.setBonusPack(BonusPackManager.getInstance().packForPosition(word.getId()));
        return word;
    }

    /**
     * Buffers the whole stream before decoding, so a multi-byte character split across 1024-byte
     * chunks still decodes whole. Any IOException, including one for an unknown charset name,
     * returns an empty string.
     */
    private String readStream(InputStream inputStream, String charsetName) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            try {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    inputStream.close();
                    return byteArrayOutputStream.toString(charsetName);
                }
                byteArrayOutputStream.write(buffer, 0, read);
            } catch (IOException e) {
                return "";
            }
        }
    }

    /**
     * Any text that Integer.parseInt rejects, such as "x", "3.5" or a number beyond int range,
     * gives 0.
     */
    private int parseIntOrZero(String value) {
        if (value == "") {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A missing file yields a new, unsaved empty list under the requested name. The folder is
     * created first, so listReminderNames finds it afterwards.
     */
    public ReminderList loadReminderList(String name) {
        try {
            File file = new File(MainApplication.Companion.getInstance().getFilesDir(), "reminder_directory");
            file.mkdirs();
            return new Gson().fromJson(readStream(new FileInputStream(new File(file, name)), "utf-8"), ReminderList.class);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new ReminderList(name, new ArrayList<>());
        }
    }

    /**
     * File names come in File.list order, which is unspecified. If the folder does not exist yet,
     * the list is empty.
     */
    public ArrayList<String> listReminderNames() {
        ArrayList<String> arrayList = new ArrayList<>();
        File file = new File(MainApplication.Companion.getInstance().getFilesDir(), "reminder_directory");
        return file.exists() ? new ArrayList<>(Arrays.asList(file.list())) : arrayList;
    }

    /**
     * A later line with the same level replaces the earlier one. On an IOException the entries
     * parsed so far are returned.
     */
    public HashMap<Integer, Origin> readPhrases(InputStream inputStream, String charsetName) {
        HashMap<Integer, Origin> origins = new HashMap<>(300);
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    Origin origin = parseEntry(line);
                    origins.put(origin.getLevel(), origin);
                } else {
                    bufferedReader.close();
                    return origins;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return origins;
        }
    }

    /**
     * Keyed by word id, so a repeated id keeps its last granted line. Read errors return the cards
     * parsed so far.
     */
    public HashMap<Integer, Word> readCards(InputStream inputStream, String charsetName) {
        HashMap<Integer, Word> cards = new HashMap<>(800);
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    Word word = parseCard(line);
                    // only words whose pack is available are kept
                    if (word.getBonusPack().granted) {
                        cards.put(word.getId(), word);
                    }
                } else {
                    bufferedReader.close();
                    return cards;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return cards;
        }
    }
}
