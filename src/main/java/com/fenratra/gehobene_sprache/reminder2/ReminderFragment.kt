/*
 * Shows the words of one selected reminder list, either one at a time in a detail panel or all
 * together in a list panel, and passes user actions to a presenter that answers through the
 * ReminderView callbacks. The fields currentWord and position act as a cursor into
 * presenter.selectedList. showNextWord and showPreviousWord move that cursor, and
 * updateWordDisplay redraws the detail panel from currentWord. Click and touch handling lives in
 * separate listener classes that receive the fragment and reach its private members through the
 * companion's static functions. Most helpers look views up with requireView, so they need the
 * fragment's view to exist; updateWordDisplay and updatePanelVisibility return early when it is
 * missing.
 */
package com.fenratra.gehobene_sprache.reminder2

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fenratra.gehobene_sprache.AppState
import com.fenratra.gehobene_sprache.MainApplication
import com.fenratra.gehobene_sprache.R
import com.fenratra.gehobene_sprache.ViewIds
import com.fenratra.gehobene_sprache.adapter.WordListAdapter
import com.fenratra.gehobene_sprache.model.Word
import com.fenratra.gehobene_sprache.model.WordDatabase
import com.fenratra.gehobene_sprache.profile.QuizDialog
import com.fenratra.gehobene_sprache.progress.InvisibleWordStore
import com.fenratra.gehobene_sprache.progress.LikeManager
import com.fenratra.gehobene_sprache.progress.ProgressTracker
import com.fenratra.gehobene_sprache.reminder.ReminderList
import com.fenratra.gehobene_sprache.reminder.presenter.ReminderPresenter
import com.fenratra.gehobene_sprache.reminder.presenter.ReminderPresenterImpl
import com.fenratra.gehobene_sprache.reminder.presenter.ReminderView
import com.fenratra.gehobene_sprache.xml.TextViewGentium
import com.fenratra.gehobene_sprache.xml.TextViewMedio

class ReminderFragment : Fragment(), ReminderView, PopupMenu.OnMenuItemClickListener {
    /**
     * Created when the fragment is constructed, with the fragment as its view, and released in
     * onDestroy.
     */
    private val presenter = ReminderPresenterImpl(this)
    /**
     * The word shown in the detail panel. It stays null until updateWordDisplay or a step loads a
     * word from the selected list, and nothing in this class sets it back to null.
     */
    private var currentWord: Word? = null
    /**
     * Index of currentWord in presenter.selectedList at the time it was read. It does not follow
     * the list when the list shrinks, which is why showPreviousWord clamps it.
     */
    private var position = 0
    /**
     * True shows the detail panel and false shows the list panel; toggleView flips it and
     * showWordAt sets it to true.
     */
    private var showingDetail = true
    /**
     * Kept so onDestroy can release the ad; it is the same view as the one in the layout, even
     * when that view is hidden for supporters.
     */
    private var adView: AdView? = null

    override fun onCreateView(
        inflater: LayoutInflater,    container: ViewGroup?,    savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_reminder, container, false)
        // For supporters the ad view is hidden; the request below is still built and loaded in
        // both cases.
        if (AppState.isSupporter) {
            val adView = view.findViewById<View>(ViewIds.reminder_adView) as AdView
            adView.visibility = View.GONE
        }
        // The devices added here receive test ads rather than live ones.
        val adRequestBuilder = AdRequest.Builder()
        adRequestBuilder.addTestDevice(getString(R.string.test_id_s3_mini))
        adRequestBuilder.addTestDevice(resources.getString(R.string.test_id_nexus_5))
        adRequestBuilder.addTestDevice(resources.getString(R.string.test_id_xaver_s4))
        adRequestBuilder.addTestDevice(resources.getString(R.string.test_id_gerhard_a5))
        val adRequest = adRequestBuilder.build()
        adView = view.findViewById(ViewIds.reminder_adView)
        adView!!.loadAd(adRequest)
        return view
    }

    /**
     * populateViews runs before setupListeners, so the spinner selection made while filling the
     * views is set before the select listener is attached; the word display then reads the list
     * those adapters show.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        setupListeners()
        updateWordDisplay()
    }

    /**
     * Runs on every return to the fragment: it reapplies the panel mode, then uses a one-shot word
     * id passed in the arguments.
     */
    override fun onResume() {
        super.onResume()
        updatePanelVisibility()
        val args = arguments
        if (args != null) {
            // -1 means no id was passed; an id that is not in the selected list leaves the display
            // as it is.
            val wordId = args.getInt("bundle_word_id", -1)
            if (wordId != -1) selectWordById(wordId)
            // Removing the key stops a later onResume from jumping to the same word again.
            args.remove("bundle_word_id")
        }
    }


    /**
     * Both views get new adapters built from the presenter; this runs on first setup and again
     * when onListsUpdated reports a change.
     */
    private fun populateViews() {
        populateListSpinner()
        populateWordList()
    }

    /**
     * Each listener receives the fragment and calls back into it; the remove button gets both a
     * click listener and a touch listener.
     */
    private fun setupListeners() {
        requireView().findViewById<AppCompatSpinner>(ViewIds.reminder_spinner_reminder_lists)
            .onItemSelectedListener = SpinnerSelectListener(this)
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_menu)
            .setOnClickListener(MenuClickListener(this))
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_next)
            .setOnClickListener(NextWordClickListener(this))
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_previous)
            .setOnClickListener(PreviousWordClickListener(this))
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_quiz)
            .setOnClickListener(QuizClickListener(this))
        requireView().findViewById<ImageButton>(ViewIds.reminder_list_button_quiz)
            .setOnClickListener(ListQuizClickListener(this))

        requireView().findViewById<ImageButton>(ViewIds.reminder_button_like)
            .setOnClickListener(LikeClickListener(this))
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_delete)
            .setOnClickListener(DeleteWordClickListener(this))
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_remove)
            .setOnClickListener(RemoveFromListClickListener(this))
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_remove)
            .setOnTouchListener(RemoveImageTouchListener(this))
        requireView().findViewById<ListView>(ViewIds.reminder_list_reminder_words)
            .onItemClickListener = ItemClickListener(this)
    }

    /**
     * The closed spinner uses the header layout, and the drop-down rows use the item layout set
     * below.
     */
    private fun populateListSpinner() {
        val adapter =
            ArrayAdapter(
                MainApplication.getInstance(),
                R.layout.list_spinner_header,
                presenter.listNames
            )
        adapter.setDropDownViewResource(R.layout.list_spinner_item)
        val spinner = requireView().findViewById<AppCompatSpinner>(ViewIds.reminder_spinner_reminder_lists)
        spinner.adapter = adapter
        // A new adapter starts at position 0; keep the selected list selected.
        val selectedName = presenter.selectedList.name
        // With listNames [A, B, C] and B selected, the spinner is set to index 1; false turns off
        // the selection animation.
        spinner.setSelection(presenter.listNames.indexOf(selectedName), false)
    }

    /**
     * Scans the selected list's entries in order and shows the first one whose wordId matches; if
     * none match, nothing changes.
     */
    fun selectWordById(id: Int) {
        val reminderList = presenter.selectedList
        val wordCount = reminderList.wordCount
        for (i in 0 until wordCount) {
            if (reminderList.getEntry(i).wordId == id) {
                showWordAt(i)
                return
            }
        }
    }

    /**
     * The adapter is built on the remindedEntries of the list selected at this moment. After a
     * list switch this method runs again, because refreshWordList only notifies the adapter
     * already in place.
     */
    private fun populateWordList() {
        val adapter = WordListAdapter(
            MainApplication.getInstance(), presenter.selectedList.remindedEntries
        )
        val wordList = requireView().findViewById<ListView>(ViewIds.reminder_list_reminder_words)
        wordList.adapter = adapter
    }

    /**
     * Refreshes the list, then steps forward when the changed word is the one on show or the list
     * holds exactly one word, so the detail panel is read again from the list.
     */
    override fun onWordChanged(wordId: Int, listName: String?, added: Boolean) {
        refreshWordList()
        if ((currentWord != null && currentWord!!.id == wordId) || presenter.selectedList.wordCount == 1) {
            showNextWord()
        }
    }

    override fun onCountChanged(wordId: Int, liked: Boolean) {
        updateWordDisplay()
    }

    /**
     * A refresh updates both the list adapter and the detail panel, while count and like callbacks
     * redraw only the detail panel.
     */
    override fun onRefresh() {
        refreshWordList()
        updateWordDisplay()
    }

    /**
     * Another list became selected: the spinner adapter is notified, the spinner moves to that
     * list's index without animation, and the word list gets a new adapter for the new list's
     * entries.
     */
    override fun onListChanged(reminderList: ReminderList) {
        refreshListSpinner()
        val spinner = requireView().findViewById<AppCompatSpinner>(ViewIds.reminder_spinner_reminder_lists)
        spinner.setSelection(presenter.listNames.indexOf(reminderList.name), false)
        populateWordList()
    }

    override fun onListsUpdated() {
        populateViews()
    }

    /**
     * Redraws from currentWord, so the like button's selected state is set again from the word's
     * isLiked.
     */
    override fun onLikeError(message: String?) {
        updateWordDisplay()
    }

    override fun onCountsLoaded(words: HashMap<Int, Word>) {
        updateWordDisplay()
    }

    /**
     * Returns true for the five menu ids handled here and false for any other id.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_reminder_add_list -> showCreateListDialog()
            R.id.menu_reminder_remove_list -> confirmRemoveList()
            R.id.menu_reminder_sort_alphabetical -> sortAlphabetically()
            R.id.menu_reminder_sort_time -> sortByTime()
            R.id.menu_reminder_toggle_view -> toggleView()
            else -> return false
        }
        return true
    }

    /**
     * Only notifies the adapter that populateListSpinner installed; it does not build a new one.
     */
    private fun refreshListSpinner() {
        val spinner = requireView().findViewById<AppCompatSpinner>(ViewIds.reminder_spinner_reminder_lists)
        val adapter = spinner.adapter as ArrayAdapter<*>
        adapter.notifyDataSetChanged()
    }

    /**
     * Depends on the ListView still holding the adapter set by populateWordList.
     */
    private fun refreshWordList() {
        val wordListView = requireView().findViewById<ListView>(ViewIds.reminder_list_reminder_words)
        val adapter = wordListView.adapter as ArrayAdapter<*>
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides the word through InvisibleWordStore, then asks the presenter to remove it by id. The
     * toast is shown first, while currentWord is still the word being removed.
     */
    private fun removeCurrentWord() {
        if (currentWord == null) return
        AppState.showToast("Wort entfernt: ${currentWord!!.word}")
        InvisibleWordStore.getInstance().hideWord(currentWord!!)
        presenter.removeWord(currentWord!!.id)
        // Stepping forward then back re-reads currentWord from the list at the current position.
        // Inside the list the net move is zero: position 2 of 5 goes to 3 and back to 2.
        showNextWord()
        showPreviousWord()
    }

    /**
     * Nothing is removed here; ConfirmDeleteListener is attached to the Löschen button. The
     * message names the list that was selected when the dialog opened.
     */
    private fun confirmRemoveList() {
        val confirmRemoveDialog = AlertDialog.Builder(requireActivity())
        confirmRemoveDialog.setTitle("Liste Löschen?")
        confirmRemoveDialog.setMessage(
            "Sie sind dabei folgende Liste zu löschen:\n" + presenter.selectedList.name
        )
        confirmRemoveDialog.setPositiveButton(
            "Löschen", ConfirmDeleteListener(this)
        )
        confirmRemoveDialog.setNegativeButton("Abbrechen", DismissClickListener.INSTANCE)
        confirmRemoveDialog.show()
    }

    private fun showNextWord() {
        val currentList = presenter.selectedList
        // On an empty list the position and currentWord are left unchanged, and updateWordDisplay
        // shows the empty state.
        if (currentList.wordCount > 0) {
            // Wraps around: with 5 words, position 4 goes to 0. currentWord is always read from
            // WordDatabase by the entry's wordId, not taken from the list entry itself.
            position = (position + 1) % currentList.wordCount
            currentWord =
                WordDatabase.getInstance().getWord(currentList.getEntry(position).wordId)
        }

        updateWordDisplay()
    }

    private fun showPreviousWord() {
        val currentList = presenter.selectedList
        if (currentList.wordCount > 0) {
            // Wraps to the end: with 5 words, position 0 becomes 4. A position past the end of a list
            // that has since shrunk also lands on its last word.
            position--
            if (position < 0 || position >= currentList.wordCount) position = currentList.wordCount - 1
            // Reads the word again by id, as showNextWord does.
            currentWord =
                WordDatabase.getInstance().getWord(currentList.getEntry(position).wordId)
        }

        updateWordDisplay()


    }

    /**
     * The validity check is done by the presenter; startPractice below is the ReminderView
     * callback that opens the quiz.
     */
    private fun startPracticeIfValid() {
        presenter.startPracticeIfValid()
    }

    /**
     * Removes the word only from the selected list, unlike removeCurrentWord, which also hides it
     * through InvisibleWordStore.
     */
    private fun removeWordFromCurrentList() {
        if (currentWord == null) return
        presenter.removeWordFromList(currentWord!!.id, presenter.selectedList.name!!)
        AppState.showToast("Wort aus ${presenter.selectedList.name} entfernt")
        // Same forward-then-back step as in removeCurrentWord, so currentWord is read again from
        // the list.
        showNextWord()
        showPreviousWord()
    }

    /**
     * Fades the feedback image and the content panel together from alpha 1 to 0 over 1000 ms;
     * FadeOutAnimatorListener is attached only to the panel's animation.
     */
    private fun fadeOutFeedback() {
        val imageStartAlpha = 1f
        val imageEndAlpha = 0f
        val animationTime = 1000
        // Setting the start alpha first makes each call start from full opacity, even if an
        // earlier fade left the view at 0.
        requireView().findViewById<ImageView>(ViewIds.reminder_image_out).alpha =
            imageStartAlpha
        requireView().findViewById<ImageView>(ViewIds.reminder_image_out).visibility =
            View.VISIBLE
        requireView().findViewById<ImageView>(ViewIds.reminder_image_out)
            .animate().alpha(imageEndAlpha).duration = animationTime.toLong()
        val contentPanelStartAlpha = 1f
        val contentPanelEndAlpha = 0f
        requireView().findViewById<RelativeLayout>(ViewIds.reminder_relative_content_panel).alpha =
            contentPanelStartAlpha
        requireView().findViewById<RelativeLayout>(ViewIds.reminder_relative_content_panel)
            .animate().alpha(contentPanelEndAlpha).setDuration(animationTime.toLong())
            .setListener(FadeOutAnimatorListener(this))
    }

    /**
     * Both sorts pass the selected list's name, and the presenter does the ordering.
     */
    private fun sortAlphabetically() {
        presenter.sortListByWordText(presenter.selectedList.name!!)
    }

    private fun sortByTime() {
        presenter.sortListByTimestamp(presenter.selectedList.name!!)
    }

    /**
     * When switching to the list panel with a word on show, the list scrolls to that word's row.
     */
    private fun toggleView() {
        showingDetail = !showingDetail
        updatePanelVisibility()
        if (!showingDetail && currentWord != null) {
            val currentList = presenter.selectedList
            val listView = requireView().findViewById<ListView>(ViewIds.reminder_list_reminder_words)
            // indexOfWord gives the row of currentWord within the selected list, which is the row
            // the ListView shows for it.
            listView.smoothScrollToPosition(currentList.indexOfWord(currentWord!!.id))
        }
    }

    /**
     * Public so other classes can trigger a redraw; it returns quietly while the fragment has no
     * view.
     */
    fun updateWordDisplay() {
        if (view == null) return
        val currentList = presenter.selectedList
        // Empty list: every field is cleared and the like button is hidden. currentWord keeps its
        // last value.
        if (currentList.wordCount <= 0) {
            requireView().findViewById<ImageView>(ViewIds.reminder_image_bonus_mark).visibility =
                View.INVISIBLE
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_title).text = "Keine Wörter gespeichert"
            requireView().findViewById<TextViewGentium>(ViewIds.reminder_text_lautschrift).text = ""
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_description).text = ""
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_type).text = ""
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_frequency).text = ""
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_example).text = ""
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_likes).text = ""
            requireView().findViewById<ImageButton>(ViewIds.reminder_button_like).isSelected = false
            requireView().findViewById<ImageButton>(ViewIds.reminder_button_like).visibility =
                View.INVISIBLE
            requireView().findViewById<ImageView>(ViewIds.reminder_image_answer_state).setImageDrawable(null)
            return
        } else {
            // Because currentWord is never set back to null in this class, this fills it only
            // before the first word has been loaded.
            if (currentWord == null) currentWord =
                WordDatabase.getInstance().getWord(currentList.getEntry(0).wordId)
            // The bonus mark is visible only when percentage is above zero.
            if (currentWord!!.bonusPack!!.percentage > 0) requireView().findViewById<ImageView>(
                ViewIds.reminder_image_bonus_mark
            ).visibility =
                View.VISIBLE else requireView().findViewById<ImageView>(ViewIds.reminder_image_bonus_mark).visibility =
                View.INVISIBLE
            // Each label is a fixed German prefix followed by the word's value, for example "Art:
            // " followed by the wordType.
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_title)
                .text = currentWord!!.word
            requireView().findViewById<TextViewGentium>(ViewIds.reminder_text_lautschrift)
                .text = currentWord!!.hint
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_description)
                .text = currentWord!!.translation
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_type)
                .text = "Art: " + currentWord!!.wordType
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_frequency)
                .text = "Verwendung: " + currentWord!!.frequencyName
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_example)
                .text = "Beispiel: " + currentWord!!.example
            requireView().findViewById<TextViewMedio>(ViewIds.reminder_text_likes)
                .text = "Likes: " + currentWord!!.likeCount
            requireView().findViewById<ImageButton>(ViewIds.reminder_button_like).isSelected = currentWord!!.isLiked
            requireView().findViewById<ImageButton>(ViewIds.reminder_button_like)
                .visibility = View.VISIBLE
            // Both helpers run after the text fields, with currentWord already set.
            updateAnswerState()
            updateLikeButton()
        }
    }

    /**
     * A null state leaves the image from the previous word in place; UNANSWERED clears it.
     */
    private fun updateAnswerState() {
        if (currentWord != null && currentWord!!.state != null) {
            val answerState = currentWord!!.state
            val answerImageView =
                requireView().findViewById<ImageView>(ViewIds.reminder_image_answer_state)
            when (answerState) {
                com.fenratra.gehobene_sprache.model.AnswerState.CORRECT ->
                    answerImageView.setImageResource(R.drawable.ic_answer_correct)
                com.fenratra.gehobene_sprache.model.AnswerState.FALSE ->
                    answerImageView.setImageResource(R.drawable.ic_answer_wrong)
                com.fenratra.gehobene_sprache.model.AnswerState.UNANSWERED -> answerImageView.setImageDrawable(null)
            }
        }
    }

    /**
     * Shows the button at alpha 1.0 when liking is allowed and at 0.3 otherwise; with no
     * currentWord it is left unchanged.
     */
    private fun updateLikeButton() {
        if (currentWord != null) requireView().findViewById<ImageButton>(ViewIds.reminder_button_like)
            .alpha = if (isLikeAllowed) 1.0f else 0.3f
    }

    private val isLikeAllowed: Boolean
        get() {
            // Callers must ensure currentWord is non-null. Liking is allowed only while
            // AppState.likeInTransfer is false, and then only for a liked word or when the user has
            // likes left.
            return !AppState.likeInTransfer && (currentWord!!.isLiked || ProgressTracker.getInstance()
                .likes > 0)
        }

    /**
     * The button shows the new state at once, then likeInTransfer blocks further likes while it
     * stays true, and only then is LikeManager asked to set the like.
     */
    private fun setLikedState(like: Boolean) {
        requireView().findViewById<ImageButton>(ViewIds.reminder_button_like).isSelected = like
        // Setting likeInTransfer before updateLikeButton makes isLikeAllowed false, so the button
        // is drawn at 0.3 alpha.
        AppState.likeInTransfer = true
        updateLikeButton()
        LikeManager.getInstance().setLike(currentWord, like)
    }

    /**
     * Exactly one panel is visible at a time, and the answer state image follows the detail panel.
     * INVISIBLE keeps the hidden panel's space in the layout.
     */
    private fun updatePanelVisibility() {
        if (view == null) return
        if (showingDetail) {
            requireView().findViewById<LinearLayout>(ViewIds.reminder_linear_detail_panel).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.reminder_image_answer_state).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.reminder_relative_list_panel).visibility =
                View.INVISIBLE
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.reminder_linear_detail_panel).visibility =
                View.INVISIBLE
            requireView().findViewById<ImageView>(ViewIds.reminder_image_answer_state).visibility =
                View.INVISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.reminder_relative_list_panel).visibility =
                View.VISIBLE
        }
    }

    /**
     * The inflated dialog layout is handed to CreateListClickListener so that listener can reach
     * the dialog's views when Erstellen is pressed.
     */
    fun showCreateListDialog() {
        val createListDialog = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val dialogLayout = inflater.inflate(
            R.layout.dialog_create_reminder_list, null
        )
        createListDialog.setView(dialogLayout)
        createListDialog.setTitle("Neue Merkliste")
        createListDialog.setNegativeButton(android.R.string.cancel, CancelClickListener.INSTANCE)
        createListDialog.setPositiveButton(
            "Erstellen",
            CreateListClickListener(this, dialogLayout)
        )
        createListDialog.show()
    }

    /**
     * ReminderView callback that opens QuizDialog on the activity's fragment manager under the tag
     * dialog_quiz.
     */
    override fun startPractice() {
        val fm = requireActivity().supportFragmentManager
        val quizDialog = QuizDialog()
        quizDialog.show(fm, "dialog_quiz")
    }

    /**
     * Sets position one before the target so that showNextWord lands on it: showWordAt(3) sets 2,
     * which becomes 3. For 0 it sets -1, and (-1 + 1) % n gives 0. The detail panel is then forced
     * visible.
     */
    fun showWordAt(position: Int) {
        this.position = position - 1
        showNextWord()
        showingDetail = true
        updatePanelVisibility()
    }

    /**
     * Releases the ad and the presenter before the base class finishes destruction.
     */
    override fun onDestroy() {
        adView?.destroy()
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Returns null when the fragment has no view, whereas requireView, used elsewhere, throws.
     */
    fun findViewOrNull(id: Int): View? = view?.findViewById(id)


    /**
     * Static entry points that give other classes, such as the listeners created in
     * setupListeners, access to the fragment's private state and actions; each one forwards to the
     * private member it names.
     */
    companion object {
        @JvmStatic fun getCurrentWord(fragment: ReminderFragment): Word? {
            return fragment.currentWord
        }

        @JvmStatic fun setLiked(fragment: ReminderFragment, liked: Boolean) {
            fragment.setLikedState(liked)
        }

        @JvmStatic fun getPresenter(fragment: ReminderFragment): ReminderPresenter {
            return fragment.presenter
        }

        @JvmStatic fun isLikeAllowed(fragment: ReminderFragment): Boolean {
            return fragment.isLikeAllowed
        }

        // Same as removeCurrentWord: hides the word, removes it, and then reads the display again
        // from the list.
        @JvmStatic fun removeCurrentWordFromOutside(fragment: ReminderFragment) {
            fragment.removeCurrentWord()
        }

        @JvmStatic fun advanceWordFromOutside(fragment: ReminderFragment) {
            fragment.showNextWord()
        }

        @JvmStatic fun showPreviousWordFromOutside(fragment: ReminderFragment) {
            fragment.showPreviousWord()
        }

        @JvmStatic fun startPracticeFromOutside(fragment: ReminderFragment) {
            fragment.startPracticeIfValid()
        }

        @JvmStatic fun removeFromListFromOutside(fragment: ReminderFragment) {
            fragment.removeWordFromCurrentList()
        }

        @JvmStatic fun fadeOutFeedbackFromOutside(fragment: ReminderFragment) {
            fragment.fadeOutFeedback()
        }
    }
}
