/*
 * Callbacks that receive the raw reply text of each DbRequestTask operation, one per operation, on
 * the main thread.
 */
package com.fenratra.gehobene_sprache.likes.remote;

public interface ResultListener {
    public void onChangeLike(String json_encoded_string);
    public void onInsertRow(String json_encoded_string);
    public void onFetchRow(String json_encoded_string);
    public void onPutRow(String json_encoded_string);
    public void onUpdateRow(String json_encoded_string);
    public void onFetchTable(String json_encoded_string);
}
