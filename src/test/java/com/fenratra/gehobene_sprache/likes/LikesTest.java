/*
 * Tests the like feature against a live HTTP server: counts fetched at start and cached for a day,
 * liking and unliking from the Wörterbuch and Merkliste cards, and the daily like budget kept by
 * ProgressTracker. The post and serverLikes helpers read and change counts straight on the server,
 * as another client would, and cutServer makes every connection fail by routing it through a proxy
 * port with no listener. AsyncTask work runs inline, but its answer waits on the main looper, so
 * results show up only after the looper is idled. Day boundaries are simulated by moving
 * timestamps in AppState's preferences back before a restart.
 */
package com.fenratra.gehobene_sprache.likes;

import static com.fenratra.gehobene_sprache.AppTestSupport.click;
import static com.fenratra.gehobene_sprache.AppTestSupport.restart;
import static com.fenratra.gehobene_sprache.AppTestSupport.showPage;
import static com.fenratra.gehobene_sprache.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenratra.gehobene_sprache.AppState;
import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.likes.remote.ResponseParser;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;
import com.fenratra.gehobene_sprache.progress.ProgressTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** Runs against the likes server stand-in that the build starts on 127.0.0.1:80 (likes.example). */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    /**
     * Captured when the test instance is created, before any cutServer call, so restoreNetwork can
     * put back the real selector.
     */
    private final ProxySelector systemProxies = ProxySelector.getDefault();

    @Before
    public void runRequestsInline() {
        // The app's DbRequestTask runs at once on the calling thread; its answer arrives on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreNetwork() {
        // The default ProxySelector is JVM-wide, so a cut server left in place would make later
        // tests fail to connect as well.
        ProxySelector.setDefault(systemProxies);
    }

    /** The server cannot be reached: every connection goes through a proxy port nobody listens on. */
    private static void cutServer() throws IOException {
        int deadPort;
        // Binding port 0 lets the OS pick a free port; closing the socket right away leaves that
        // port with no listener, so a connect to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", deadPort));
        // select returns the dead proxy for every URI, so the app's own requests fail too;
        // connectFailed does nothing, so there is no fallback route.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(dead);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /** Asks the server directly, as another user's app would. */
    private static String post(String endpoint, String form) throws IOException {
        URL url = new URL("http://likes.example/gehobene_sprache/liked_words/php/" + endpoint);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Every request names likes_table first and then the endpoint's own fields; an empty
            // form leaves a trailing & that the server must accept.
            out.write(("table_name=likes_table&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // Reads the whole response body before the stream closes; the parsers expect the full
            // answer in one string.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int serverLikes(int wordId) throws IOException {
        // fetch_table.php returns the whole table, and the parsed map is keyed by word id; a word
        // without a row has never been liked and counts as 0.
        Word row = ResponseParser.parseLikeList(post("fetch_table.php", "")).likes.get(wordId);
        return row == null ? 0 : row.getLikeCount();
    }

    private static Word word(int id) {
        return WordDatabase.getInstance().getWords().get(id);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The word on the Wörterbuch card. */
    private static Word shownWord(MainActivity activity) {
        // The title on the Wörterbuch card is the only link to the word model, so the shown word
        // is found by matching its text.
        String title = text(activity, R.id.session_text_title);
        for (Word w : WordDatabase.getInstance().getWords().values()) {
            if (w.getWord().equals(title)) return w;
        }
        // Fails the test instead of returning null when the card shows a word that is missing from
        // the database.
        throw new AssertionError("no word " + title);
    }

    @Test
    public void staleLikesAreFetchedOnStartShownAndCached() throws IOException {
        // Adds a like to word 7 on the server before the app starts, then reads the server's count
        // as the value the first start must fetch.
        post("change_like.php", "row_id=&word_id=7&liked=1&word=test");
        int likes = serverLikes(7);
        ActivityController<MainActivity> app = start();
        assertEquals(likes, word(7).getLikeCount());
        Word shown = shownWord(app.get());
        // The label on the card must show the server's count for the shown word, whichever word
        // that is.
        assertEquals("Likes: " + serverLikes(shown.getId()), text(app.get(), R.id.session_text_likes));

        // Within a day no fetch: the counts come from likes_cached_file.
        post("change_like.php", "row_id=&word_id=7&liked=1&word=test");
        // A restart within the day reads likes_cached_file and does not fetch, so the like just
        // added on the server is not seen yet.
        app = restart(app);
        assertEquals(likes, word(7).getLikeCount());

        // The last fetch moves one day and one second into the past, so the cache counts as stale
        // and the next start fetches again, now seeing likes + 1.
        long stale = System.currentTimeMillis() - DAY - 1000;
        AppState.getPreferences().edit().putLong("key_cached_likes_last_fetch", stale).commit();
        restart(app);
        assertEquals(likes + 1, word(7).getLikeCount());
    }

    @Test
    public void withoutServerTheFetchFailsAndCachedCountsStay() throws IOException {
        post("change_like.php", "row_id=&word_id=7&liked=1&word=test");
        int likes = serverLikes(7);
        ActivityController<MainActivity> app = start();
        // A last-fetch time of 0 makes the cache stale, so the restart tries to fetch; with the
        // server cut the fetch fails, a toast appears and the counts cached by the first start
        // stay.
        AppState.getPreferences().edit().putLong("key_cached_likes_last_fetch", 0).commit();
        cutServer();
        restart(app);
        assertTrue(ShadowToast.showedToast("Die Likes konnten nicht geladen werden."));
        assertEquals(likes, word(7).getLikeCount());
    }

    @Test
    public void likingOnWoerterbuchSpendsALikeAndUnlikingGivesItBack() throws IOException {
        MainActivity activity = start().get();
        View like = activity.findViewById(R.id.session_button_like);
        Word w = shownWord(activity);
        // count comes from the app's model and server from the server; every later step is checked
        // against both.
        int count = w.getLikeCount(), server = serverLikes(w.getId());
        int budget = ProgressTracker.getInstance().getLikes();

        // The request runs inline, but its answer is still waiting on the main looper, so the like
        // counts as in flight when the second tap comes.
        like.performClick();
        // While the answer is under way a second tap is refused.
        like.performClick();
        assertEquals("Es wird gerade schon ein Like übertragen. Warte auf Antwort des Servers.",
                ShadowToast.getTextOfLatestToast());
        // Delivering the answer spends one like from the budget, raises the label by one, selects
        // the button and leaves the server one higher.
        ShadowLooper.idleMainLooper();
        assertEquals(w.getWord() + " geliked. Likes übrig: " + (budget - 1), ShadowToast.getTextOfLatestToast());
        assertEquals("Likes: " + (count + 1), text(activity, R.id.session_text_likes));
        assertTrue(like.isSelected());
        assertEquals(server + 1, serverLikes(w.getId()));

        // Unliking the same word gives the like back to the budget and returns both the label and
        // the server count to their first values.
        click(like);
        assertEquals(w.getWord() + " disliked. Likes übrig: " + budget, ShadowToast.getTextOfLatestToast());
        assertEquals("Likes: " + count, text(activity, R.id.session_text_likes));
        assertFalse(like.isSelected());
        assertEquals(server, serverLikes(w.getId()));

        // No likes left: refused, nothing sent.
        ProgressTracker.getInstance().setLikes(0);
        click(like);
        assertEquals("Keine Likes mehr übrig. Du erhältst täglich einen weiteren Like",
                ShadowToast.getTextOfLatestToast());
        assertFalse(like.isSelected());

        // Without the server the button goes back.
        ProgressTracker.getInstance().setLikes(budget);
        cutServer();
        click(like);
        // After a failed request the button, budget and label are rolled back to their state
        // before the tap.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Keine Verbindung zum Server."));
        assertFalse(like.isSelected());
        assertEquals(budget, ProgressTracker.getInstance().getLikes());
        assertEquals("Likes: " + count, text(activity, R.id.session_text_likes));
    }

    @Test
    public void likingOnMerklisteSpendsALikeAndUnlikingGivesItBack() throws IOException {
        MainActivity activity = start().get();
        Word w = shownWord(activity);
        // Adds the shown word to the Merkliste so that its card is the one shown on that page.
        click(activity.findViewById(R.id.session_button_add));
        showPage(activity, "Merkliste");
        View like = activity.findViewById(R.id.reminder_button_like);
        assertEquals(w.getWord(), text(activity, R.id.reminder_text_title));
        int count = w.getLikeCount(), server = serverLikes(w.getId());
        int budget = ProgressTracker.getInstance().getLikes();

        // The same like and unlike rules as on the Wörterbuch card, checked through the Merkliste
        // card's own views.
        click(like);
        assertEquals(w.getWord() + " geliked. Likes übrig: " + (budget - 1), ShadowToast.getTextOfLatestToast());
        assertEquals("Likes: " + (count + 1), text(activity, R.id.reminder_text_likes));
        assertTrue(like.isSelected());
        assertEquals(server + 1, serverLikes(w.getId()));

        click(like);
        assertEquals(w.getWord() + " disliked. Likes übrig: " + budget, ShadowToast.getTextOfLatestToast());
        assertEquals(server, serverLikes(w.getId()));

        // A failed request here also leaves the button unselected and the budget unspent.
        cutServer();
        click(like);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Keine Verbindung zum Server."));
        assertFalse(like.isSelected());
        assertEquals(budget, ProgressTracker.getInstance().getLikes());
    }

    @Test
    public void dailyLikesGrowWithTheStreakUpToFive() {
        ActivityController<MainActivity> app = start();
        // A fresh start gives 5 likes; a restart on the same day adds none.
        assertEquals(5, ProgressTracker.getInstance().getLikes());
        app = restart(app);
        assertEquals(5, ProgressTracker.getInstance().getLikes());

        long now = System.currentTimeMillis();
        // Moving key_like_date just over a day back makes the next start grant likes: 2 here,
        // taking 5 to 7.
        AppState.getPreferences().edit().putLong("key_like_date", now - DAY - 1000).commit();
        app = restart(app);
        assertEquals(7, ProgressTracker.getInstance().getLikes());

        // With key_like_streak set to 5 the grant is 5 (7 to 12), announced by the streak toast.
        AppState.getPreferences().edit().putLong("key_like_date", now - DAY - 1000)
                .putInt("key_like_streak", 5).commit();
        app = restart(app);
        assertEquals(12, ProgressTracker.getInstance().getLikes());
        assertTrue(ShadowToast.showedToast("Like-Serie! \n 5 Likes erhalten. Verfügbare Likes: 12"));

        // After a three-day gap the grant is only 1 (12 to 13), so a gap longer than a day ends
        // the streak.
        AppState.getPreferences().edit().putLong("key_like_date", now - 3 * DAY).commit();
        restart(app);
        assertEquals(13, ProgressTracker.getInstance().getLikes());
    }
}
