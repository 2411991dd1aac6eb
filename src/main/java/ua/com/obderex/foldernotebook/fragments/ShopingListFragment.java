/*
 * Keeps an in-memory list of shopping lines in step with the database table and shows it in a
 * RecyclerView. onCreateView wires everything together: the list adapter, a first reload, an
 * autocomplete adapter refilled from dbHelper on each keystroke, the add button and the banner ad.
 * Adding and clearing write to the database and then call reload, which rereads every row.
 * Removing a single row changes the database and the in-memory list together and animates only
 * that row. binding is set only between onCreateView and onDestroyView.
 */
package ua.com.obderex.foldernotebook.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.admobstuff.AdmobAdsAdaptive;
import ua.com.obderex.foldernotebook.databinding.FragmentShopingListBinding;
import ua.com.obderex.foldernotebook.databinding.IngAutocompleteLayoutBinding;
import ua.com.obderex.foldernotebook.databinding.IngredientListItemBinding;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.model.Ingredient;

/**
 * The shopping list: one line per item, stored in DbHelper's shop-list table. Typing offers the
 * stored ingredients that start with the text; the menu clears the whole list.
 */
public class ShopingListFragment extends Fragment {

    private FragmentShopingListBinding binding;
    private DbHelper dbHelper;
    /**
     * Rows in the order dbHelper.getAll returns them; the adapter indexes into this list by
     * position, so it must change only together with a notify call.
     */
    private final List<String> lines = new ArrayList<>();
    private LinesAdapter linesAdapter;
    private SuggestionAdapter suggestionAdapter;
    private AdmobAdsAdaptive admobAdsAdaptive;

    public ShopingListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks below are never invoked and the clear action
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShopingListBinding.inflate(inflater, container, false);
        dbHelper = DbHelper.init(requireContext());

        linesAdapter = new LinesAdapter();
        binding.recyclerView.setAdapter(linesAdapter);
        // Must come after linesAdapter is created, because reload calls notifyDataSetChanged on
        // it.
        reload();

        suggestionAdapter = new SuggestionAdapter(requireContext());
        binding.textinput.setAdapter(suggestionAdapter);
        // The lookup runs in onTextChanged, before the text view's own watcher filters in
        // afterTextChanged, so the filter already sees the new suggestions.
        binding.textinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<String> captions = new ArrayList<>();
                for (Ingredient ing : dbHelper.getByName(s.toString()))
                    captions.add(ing.caption);
                suggestionAdapter.clear();
                // Clearing first replaces the old suggestions instead of adding to them.
                suggestionAdapter.addAll(captions);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.btnAdd.setOnClickListener(v -> addLine());

        admobAdsAdaptive = new AdmobAdsAdaptive(requireContext(), binding.adViewContainer);
        admobAdsAdaptive.prepareAdmobBanner();
        return binding.getRoot();
    }

    private void addLine() {
        // Trimming means whitespace-only input adds nothing, and "  milk " is stored as "milk".
        String line = binding.textinput.getText().toString().trim();
        if (line.isEmpty())
            return;
        dbHelper.add(line);
        // Kept as a suggestion for later typing; the caption's hash as id keeps one row per name.
        dbHelper.addOrReplace(new Ingredient(line.toLowerCase().hashCode(), line));
        // Rereading the table rather than appending shows the line where getAll places it.
        reload();
        // setText triggers the watcher again, so suggestions are looked up once more for the empty
        // text.
        binding.textinput.setText("");
    }

    private void reload() {
        lines.clear();
        lines.addAll(dbHelper.getAll());
        // A full refresh is needed because every element of the list may have changed.
        linesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_shoppinglist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_clear_shoppinglist) {
            dbHelper.emptyShoppingList();
            // Reloading shows the now empty table instead of the stale rows.
            reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, which the fragment can outlive.
        binding = null;
    }

    private class LinesAdapter extends RecyclerView.Adapter<LinesAdapter.LineHolder> {

        class LineHolder extends RecyclerView.ViewHolder {
            final IngredientListItemBinding row;

            LineHolder(IngredientListItemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LineHolder holder = new LineHolder(IngredientListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // The listener is attached once per holder, not on each bind, so it asks for the
            // holder's current position at click time instead of capturing a stale one.
            holder.row.btnRemove.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                // NO_POSITION means the row is already leaving the adapter, so the click is
                // ignored.
                if (position == RecyclerView.NO_POSITION)
                    return;
                // The row is deleted by its text, then dropped from the list, then only that item
                // is notified, which avoids a full reload.
                dbHelper.remove(lines.get(position));
                lines.remove(position);
                notifyItemRemoved(position);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull LineHolder holder, int position) {
            holder.row.tvCaption.setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }

    private static class SuggestionAdapter extends ArrayAdapter<String> {

        SuggestionAdapter(Context context) {
            // Starts from an empty mutable list, so the clear and addAll calls in the watcher can
            // change it.
            super(context, R.layout.ing_autocomplete_layout, R.id.text1, new ArrayList<>());
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row view is rebound instead of being inflated again.
            IngAutocompleteLayoutBinding row = convertView == null
                    ? IngAutocompleteLayoutBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                    : IngAutocompleteLayoutBinding.bind(convertView);
            row.text1.setText(getItem(position));
            return row.getRoot();
        }
    }
}
