/*
 * Writes the app's data into its files directory: a reminder list as Gson JSON named after the
 * list inside reminder_directory, where ReminderListLoader reads it back, and words as
 * "{"-separated lines at the top level. Write errors are only printed, so callers never learn of a
 * failure.
 */
package com.fenratra.gehobene_sprache.data;

import com.google.gson.Gson;

import com.fenratra.gehobene_sprache.MainApplication;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.reminder.ReminderList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ReminderListWriter {
    /**
     * A null or empty directory puts the file at the top level. The result of delete is ignored,
     * so removing a missing list does nothing.
     */
    private void deleteFile(String directory, String fileName) {
        File file;
        if (directory == null || directory.length() <= 0) {
            file = new File(MainApplication.Companion.getInstance().getFilesDir(), fileName);
        } else {
            File dir = new File(MainApplication.Companion.getInstance().getFilesDir(), directory);
            file = new File(dir, fileName);
        }
        file.delete();
    }

    private void writeFile(String directory, String fileName, String content) {
        File file;
        try {
            if (directory == null || directory.length() <= 0) {
                file = new File(MainApplication.Companion.getInstance().getFilesDir(), fileName);
            } else {
                File dir = new File(MainApplication.Companion.getInstance().getFilesDir(), directory);
                dir.mkdirs();
                file = new File(dir, fileName);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one line per word, with ten fields in the order parseCard reads its longest layout,
     * ending in the state's constant name and a newline. Fields must not contain "{" or a line
     * break if they are to read back intact, and a null state throws.
     */
    public String serializeCards(ArrayList<Word> words) {
        String result = "";
        for (Word word : words) {
            result = result + word.getId() + "{" + word.getWordType() + "{" + word.getWord() + "{" + word.getTranslation() + "{" + word.getExample() + "{" + word.getFrequency() + "{" + word.getLikeCount() + "{" + word.getTrend() + "{" + word.getHint() + "{" + word.getState().name() + "\n";
        }
        return result;
    }

    public void saveList(ReminderList reminderList) {
        writeFile("reminder_directory", reminderList.getName(), new Gson().toJson(reminderList));
    }

    public void deleteList(String name) {
        deleteFile("reminder_directory", name);
    }

    public void saveCards(ArrayList<Word> words, String fileName) {
        writeFile(null, fileName, serializeCards(words));
    }

    /**
     * Lines follow the HashMap's unspecified iteration order.
     */
    public void saveCardMap(HashMap<Integer, Word> words, String fileName) {
        saveCards(new ArrayList<Word>(words.values()), fileName);
    }
}
