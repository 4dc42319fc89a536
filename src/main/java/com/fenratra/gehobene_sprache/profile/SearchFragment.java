/*
 * Shows a search field above a result list and fills the list from WordDatabase.search.
 * onCreateView creates the words list and builds a SearchAdapter on it before binding the
 * listeners. runSearch later replaces the contents of that same list and notifies the adapter. The
 * listeners read the package-visible fields activity and words: SearchItemClickListener looks up
 * the tapped word by position in words.
 */
package com.fenratra.gehobene_sprache.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenratra.gehobene_sprache.MainActivity;
import com.fenratra.gehobene_sprache.R;
import com.fenratra.gehobene_sprache.adapter.SearchAdapter;
import com.fenratra.gehobene_sprache.model.Word;
import com.fenratra.gehobene_sprache.model.WordDatabase;

import java.util.ArrayList;

public class SearchFragment extends Fragment
{
    MainActivity activity;
    ArrayList<Word> words;
    private SearchAdapter wordAdapter;
    private WordDatabase dictionary;

    private EditText searchEdit;
    private ListView resultList;

    /** Findet alle Wörter im Wörterbuch, die auf das Suchwort zutreffen */
    final void runSearch()
    {
        // The term is lowercased before searching and must have at least three characters. For
        // example, "geh" runs a search, while "ge" leaves the previous results on screen.
        String term = searchEdit.getText().toString().toLowerCase();
        if (term.length() > 2)
        {
            // Wörter durchsuchen
            words.clear();
            words.addAll(dictionary.search(term));

            // Anzeigen, dass keine passenden Ergebnisse gefunden wurden
            if (words.size() < 1)
            {
                Toast.makeText(activity, "Keine passenden Einträge gefunden",
                               Toast.LENGTH_SHORT).show();
            }
            wordAdapter.notifyDataSetChanged();
        }
    }

    /** Verknüpft den Adapter mit der ListView */
    private void bindAdapter()
    {
        resultList.setAdapter(wordAdapter);
    }

    /** Setzt onClick-Listener */
    private void setListeners()
    {
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        resultList.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState)
    {
        activity = (MainActivity) getActivity();
        dictionary = WordDatabase.getInstance();
        // The list must exist before the adapter is built on it on the next line.
        words = new ArrayList<>();
        wordAdapter = new SearchAdapter(activity, words);

        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // Findet alle wichtigen Views
        searchEdit = view.findViewById(R.id.search_edit_search);
        resultList = view.findViewById(R.id.search_list_result);

        // Verbindet Suchfeld und Ergebnisliste mit der Suchfunktion
        setListeners();

        // Macht Adapter in der ListView sichtbar
        bindAdapter();

        return view;
    }
}
