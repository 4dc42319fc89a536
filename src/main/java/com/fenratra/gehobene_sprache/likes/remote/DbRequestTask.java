/*
 * Sends one HTTP POST to a PHP backend on a background thread and hands the raw reply text back to
 * a ResultListener on the main thread. The first execute argument selects the operation.
 * doInBackground stores it in the operation field and dispatches to the matching post method. That
 * method builds form parameters from the remaining arguments, opens the connection, writes the
 * URL-encoded body and reads the reply. onPostExecute then uses the same stored operation to
 * choose the listener callback. As with any AsyncTask, each instance runs a single execute call.
 */
package com.fenratra.gehobene_sprache.likes.remote;

import android.os.AsyncTask;
import android.util.Log;

import androidx.core.util.Pair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DbRequestTask extends AsyncTask<String, Void, String> {
    /**
     * Receives the reply. If it is null, the result is dropped without any callback.
     */
    ResultListener listener;
    /**
     * Set in doInBackground from params[0] and read again in onPostExecute, which AsyncTask runs
     * afterwards, so the callback always matches the request.
     */
    String operation;

    public DbRequestTask(ResultListener listener){
        this.listener = listener;
    }

    /**
     * Reads the whole body as UTF-8, one line at a time, and adds a newline after each line, so a
     * non-empty result always ends with "\n". It closes the streams and disconnects. An HTTP error
     * status makes getInputStream throw an IOException, which ends up in doInBackground's catch.
     */
    private String readResponse(HttpURLConnection http_url_connection) throws IOException {
        InputStream input_stream = http_url_connection.getInputStream();
        BufferedReader buffered_reader = new BufferedReader(new InputStreamReader(input_stream,"UTF-8"));
        String json_encoded_string = "";
        String current_line;
        while((current_line = buffered_reader.readLine()) != null) {
            Log.d("++++++", "reading line: " + current_line);
            json_encoded_string += current_line + "\n";
        }
        buffered_reader.close();
        input_stream.close();
        http_url_connection.disconnect();

        return json_encoded_string;
    }

    /**
     * Only configures the connection; no network traffic happens until writePostData asks for the
     * output stream. Every operation uses POST with both input and output enabled.
     */
    private HttpURLConnection openConnection(URL backend_url, boolean do_output, boolean do_input) throws IOException {
        HttpURLConnection http_url_connection = (HttpURLConnection)backend_url.openConnection();
        http_url_connection.setRequestMethod("POST");
        http_url_connection.setDoOutput(do_output);
        http_url_connection.setDoInput(do_input);

        return http_url_connection;
    }

    /**
     * Builds a form-encoded body of name=value pairs in list order, with each side passed through
     * URLEncoder, so spaces become "+". For example, a table name and an empty row ID give
     * "table_name=likes_table&row_id=". This must run before readResponse, because requesting the
     * input stream completes the request.
     */
    private void writePostData(HttpURLConnection http_url_connection, ArrayList<Pair<String, String>> post_params) throws IOException {
        OutputStream output_stream = http_url_connection.getOutputStream();
        BufferedWriter buffered_writer = new BufferedWriter(new OutputStreamWriter(output_stream, "UTF-8"));
        String post_data = "";
        for(int idx = 0; idx < post_params.size(); idx++){
            Pair<String, String> param = post_params.get(idx);
            String param_name = param.first;
            String param_value = param.second;
            // A separator goes before every pair except the first, so the body has no leading or
            // trailing "&".
            if(idx != 0){
                post_data += "&";
            }
            post_data += URLEncoder.encode(param_name,"UTF-8") + "=" + URLEncoder.encode(param_value,"UTF-8");
        }
        Log.d("++++++", "post_data: " + post_data);
        buffered_writer.write(post_data);
        buffered_writer.flush();
        buffered_writer.close();
        output_stream.close();
    }

    /**
     * Expects the layout that LikeManager.changeLike builds: operation, table name, row ID, word
     * ID, like step and word text. With fewer than six entries the indexing throws
     * ArrayIndexOutOfBoundsException, and doInBackground does not catch that.
     */
    private String postChangeLike(String ... params) throws IOException {
        String table_name_String = params[1];
        String row_id_String = params[2];
        String word_id_String = params[3];
        String likes_String = params[4];
        String word_String = params[5];

        // A row ID that does not parse as an int, such as the empty string LikeManager passes, is
        // sent as an empty value. A word ID that does not parse as a long is replaced by "-1". The
        // parsed numbers are discarded, so valid values are sent exactly as given.
        try{
            Integer.parseInt(params[2]); // test variables
        }catch(NumberFormatException e) {
            row_id_String = "";
        }
        try{
            Long.parseLong(params[3]); // test variables
        }catch(NumberFormatException e){
            word_id_String = String.valueOf(-1L);
        }
        final String backend_url_String = "http://likes.example/gehobene_sprache/liked_words/php/change_like.php";

        boolean do_output = true;
        boolean do_input = true;
        ArrayList<Pair<String, String>> post_params =
                new ArrayList<Pair<String, String>>();
        post_params.add(new Pair<String, String>("table_name",table_name_String));
        post_params.add(new Pair<String, String>("row_id",row_id_String));
        post_params.add(new Pair<String, String>("word_id",word_id_String));
        // Here the step is posted under "liked", while the insert and put requests post it under
        // "likes".
        post_params.add(new Pair<String, String>("liked",likes_String));
        post_params.add(new Pair<String, String>("word",word_String));
        URL backend_url = new URL(backend_url_String);
        HttpURLConnection http_url_connection = openConnection(backend_url, do_output, do_input);
        writePostData(http_url_connection, post_params);
        return readResponse(http_url_connection);
    }

    /**
     * Posts the table name and word ID without any check. params needs at least three entries.
     */
    private String postFetchRow(String ... params) throws IOException {
        String table_name_String = params[1];
        String word_id_String = params[2];
        final String backend_url_String = "http://likes.example/gehobene_sprache/liked_words/php/fetch_row_with_id.php";

        boolean do_output = true;
        boolean do_input = true;
        ArrayList<Pair<String, String>> post_params =
                new ArrayList<Pair<String, String>>();
        post_params.add(new Pair<String, String>("table_name",table_name_String));
        post_params.add(new Pair<String, String>("word_id",word_id_String));

        URL backend_url = new URL(backend_url_String);
        HttpURLConnection http_url_connection = openConnection(backend_url, do_output, do_input);
        writePostData(http_url_connection, post_params);
        return readResponse(http_url_connection);

    }

    /**
     * Only the table name is posted. LikeManager passes "likes_table" as params[1].
     */
    private String postFetchTable(String ... params) throws IOException {
        String table_name_String = params[1];
        final String backend_url_String = "http://likes.example/gehobene_sprache/liked_words/php/fetch_table.php";

        boolean do_output = true;
        boolean do_input = true;
        ArrayList<Pair<String, String>> post_params =
                new ArrayList<Pair<String, String>>();
        post_params.add(new Pair<String, String>("table_name",table_name_String));

        URL backend_url = new URL(backend_url_String);
        HttpURLConnection http_url_connection = openConnection(backend_url, do_output, do_input);
        writePostData(http_url_connection, post_params);
        return readResponse(http_url_connection);
    }

    /**
     * Uses the same argument layout and ID fallbacks as postChangeLike, but posts the step as
     * "likes" to the insert endpoint.
     */
    private String postInsertRow(String ... params) throws IOException {
        String table_name_String = params[1];
        String row_id_String = params[2];
        String word_id_String = params[3];
        String likes_String = params[4];
        String word_String = params[5];

        try{
            Integer.parseInt(params[2]); // test variables
        }catch(NumberFormatException e) {
            row_id_String = "";
        }
        try{
            Long.parseLong(params[3]); // test variables
        }catch(NumberFormatException e){
            word_id_String = String.valueOf(-1L);
        }

        final String backend_url_String = "http://likes.example/gehobene_sprache/liked_words/php/insert_row.php";
        boolean do_output = true;
        boolean do_input = true;
        ArrayList<Pair<String, String>> post_params =
                new ArrayList<Pair<String, String>>();
        post_params.add(new Pair<String, String>("table_name",table_name_String));
        post_params.add(new Pair<String, String>("row_id",row_id_String));
        post_params.add(new Pair<String, String>("word_id",word_id_String));
        post_params.add(new Pair<String, String>("likes",likes_String));
        post_params.add(new Pair<String, String>("word",word_String));

        URL backend_url = new URL(backend_url_String);
        HttpURLConnection http_url_connection = openConnection(backend_url, do_output, do_input);
        writePostData(http_url_connection, post_params);
        return readResponse(http_url_connection);
    }

    /**
     * Identical to postInsertRow apart from the endpoint URL.
     */
    private String postPutRow(String ... params) throws IOException {

        String table_name_String = params[1];
        String row_id_String = params[2];
        String word_id_String = params[3];
        String likes_String = params[4];
        String word_String = params[5];

        try{
            Integer.parseInt(params[2]); // test variables
        }catch(NumberFormatException e) {
            row_id_String = "";
        }
        try{
            Long.parseLong(params[3]); // test variables
        }catch(NumberFormatException e){
            word_id_String = String.valueOf(-1L);
        }

        final String backend_url_String = "http://likes.example/gehobene_sprache/liked_words/php/put_row.php";

        boolean do_output = true;
        boolean do_input = true;
        ArrayList<Pair<String, String>> post_params =
                new ArrayList<Pair<String, String>>();
        post_params.add(new Pair<String, String>("table_name",table_name_String));
        post_params.add(new Pair<String, String>("row_id",row_id_String));
        post_params.add(new Pair<String, String>("word_id",word_id_String));
        post_params.add(new Pair<String, String>("likes",likes_String));
        post_params.add(new Pair<String, String>("word",word_String));

        URL backend_url = new URL(backend_url_String);
        HttpURLConnection http_url_connection = openConnection(backend_url, do_output, do_input);
        writePostData(http_url_connection, post_params);
        return readResponse(http_url_connection);
    }

    /**
     * Uses its own layout: operation, table name, word ID, column key and column value. Only the
     * word ID is checked, falling back to "-1". The key and value are sent as given.
     */
    private String postUpdateRow(String ... params) throws IOException {
        String table_name_String = params[1];
        String word_id_String = params[2];
        String column_key = params[3];
        String column_value = params[4];

        try{
            Long.parseLong(params[2]); // test variables
        }catch(NumberFormatException e){
            word_id_String = String.valueOf(-1L);
        }
        final String backend_url_String = "http://likes.example/gehobene_sprache/liked_words/php/update_row.php";

        boolean do_output = true;
        boolean do_input = true;
        ArrayList<Pair<String, String>> post_params =
                new ArrayList<Pair<String, String>>();
        post_params.add(new Pair<String, String>("table_name",table_name_String));
        post_params.add(new Pair<String, String>("word_id",word_id_String));
        post_params.add(new Pair<String, String>("column_key",column_key));
        post_params.add(new Pair<String, String>("column_value",column_value));

        URL backend_url = new URL(backend_url_String);
        HttpURLConnection http_url_connection = openConnection(backend_url, do_output, do_input);
        writePostData(http_url_connection, post_params);
        return readResponse(http_url_connection);
    }

    @Override
    public String doInBackground(String... params) {
        operation = params[0];
        try {
            if(operation.equals("db_operation_fetch_table")){
                return postFetchTable(params);
            }
            if (operation.equals("db_operation_fetch_row")) {
                return postFetchRow(params);
            }
            if (operation.equals("db_operation_insert_row")) {
                return postInsertRow(params);
            }
            if (operation.equals("db_operation_update_row")) {
                return postUpdateRow(params);
            }
            if (operation.equals("db_operation_put_row")) {
                return postPutRow(params);
            }
            if (operation.equals("db_operation_change_like")) {
                return postChangeLike(params);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String string) {
        if(string == null || string.length() < 1){
            string = "no matches or connection";
        }
        if(listener != null){
            // The checks are independent ifs, but the operation names differ, so at most one
            // callback fires. An unknown name fires none.
            if(operation.equals("db_operation_fetch_table")){
                listener.onFetchTable(string);
            }
            if(operation.equals("db_operation_fetch_row")){
                listener.onFetchRow(string);
            }
            if(operation.equals("db_operation_insert_row")){
                listener.onInsertRow(string);
            }
            if(operation.equals("db_operation_update_row")){
                listener.onUpdateRow(string);
            }
            if(operation.equals("db_operation_put_row")){
                listener.onPutRow(string);
            }
            if(operation.equals("db_operation_change_like")){
                listener.onChangeLike(string);
            }
        }
    }
}
