/*
 * Lists the saved recordings and lets the user play, rename or delete them. The adapter keeps no
 * copy of the rows: getItemCount and every bind ask DbHelper directly, so each change to the table
 * has to be followed by a notify call, made by remove here or in the OnDatabaseChangedListener
 * callbacks while the view exists. A tap hands the row to PlaybackFragment as a dialog. A long
 * press opens an options list, and its rename choice leads to a second dialog with a text field.
 * formatLength is shared with PlaybackFragment for the mm:ss text.
 */
package ua.com.obderex.foldernotebook.recordings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.databinding.DialogRenameFileBinding;
import ua.com.obderex.foldernotebook.databinding.FragmentFileViewerBinding;
import ua.com.obderex.foldernotebook.helpers.DbHelper;
import ua.com.obderex.foldernotebook.recordings.RecordingItem;
import ua.com.obderex.foldernotebook.recordings.listeners.OnDatabaseChangedListener;

/**
 * The saved recordings tab: one card per row of the recordings table, in the order DbHelper gives
 * them. A tap plays the recording in PlaybackFragment; a long press offers rename and delete.
 */
public class FileViewerFragment extends Fragment {
    private static final String ARG_POSITION = "position";

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private FragmentFileViewerBinding binding;
    /**
     * A new adapter is built with each view, and DbHelper holds it as its listener until
     * onDestroyView.
     */
    private FileViewerAdapter mAdapter;

    public static FileViewerFragment newInstance(int position) {
        FileViewerFragment f = new FileViewerFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFileViewerBinding.inflate(inflater, container, false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FileViewerAdapter(requireContext());
        binding.recyclerView.setAdapter(mAdapter);
        // DbHelper keeps one static listener: the adapter hears of recordings the service adds.
        DbHelper.setOnDatabaseChangedListener(mAdapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the view goes, so DbHelper stops notifying an adapter whose
        // RecyclerView is gone.
        DbHelper.setOnDatabaseChangedListener(null);
        binding = null;
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds and drops the fraction: 125000
     * gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05". Minutes are not wrapped into
     * hours, so 3725000 shows as "62:05".
     */
    static String formatLength(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    class FileViewerAdapter extends RecyclerView.Adapter<FileViewerAdapter.RecordingsViewHolder>
            implements OnDatabaseChangedListener {
        private final DbHelper mDatabase;
        private final Context mContext;

        FileViewerAdapter(Context context) {
            mContext = context;
            mDatabase = new DbHelper(context);
        }

        @NonNull
        @Override
        public RecordingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_recording, parent, false);
            return new RecordingsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordingsViewHolder holder, int position) {
            // Each bind reads the row at this position from the table, so a card always shows the
            // table as it stands now.
            RecordingItem item = mDatabase.getItemAt(position);
            holder.vName.setText(item.getName());
            holder.vLength.setText(formatLength(item.getLength()));
            // The stored time is passed as epoch milliseconds and shown as a numeric date with the
            // year and the time of day, in the device's format.
            holder.vDateAdded.setText(DateUtils.formatDateTime(mContext, item.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));

            holder.itemView.setOnClickListener(v -> {
                // The row is read again at tap time through getBindingAdapterPosition, because
                // rows inserted or removed since this bind may have moved the card.
                RecordingItem current = mDatabase.getItemAt(holder.getBindingAdapterPosition());
                PlaybackFragment.newInstance(current)
                        .show(getChildFragmentManager(), "dialog_playback");
            });
            holder.itemView.setOnLongClickListener(v -> {
                // The position is taken when the menu opens and is then used by whichever action
                // is picked.
                int pos = holder.getBindingAdapterPosition();
                CharSequence[] items = {getString(R.string.dialog_action_rename), getString(R.string.menu_delete)};
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.dialog_title_options)
                        .setItems(items, (dialog, which) -> {
                            // Item 0 is rename, and the only other item, 1, is delete.
                            if (which == 0) {
                                renameFileDialog(pos);
                            } else {
                                remove(pos);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mDatabase.getCount();
        }

        @Override
        public void onNewDatabaseEntryAdded() {
            // Announces the last position as inserted: if the table now holds 5 rows, position 4
            // is announced.
            notifyItemInserted(getItemCount() - 1);
        }

        @Override
        public void onDatabaseEntryRenamed() {
            // The callback does not say which row changed, so every visible card is bound again.
            notifyDataSetChanged();
        }

        void remove(int position) {
            // The row's id is looked up first because DbHelper deletes by id, not by position. The
            // notify then drops the card and shifts the cards below it.
            mDatabase.removeItemWithId(mDatabase.getItemAt(position).getId());
            notifyItemRemoved(position);
        }

        /**
         * Only the name in the table changes; the recording keeps its file.
         */
        void rename(int position, String name) {
            RecordingItem item = mDatabase.getItemAt(position);
            mDatabase.renameItem(item, name, item.getFilePath());
        }

        private void renameFileDialog(int position) {
            DialogRenameFileBinding renameBinding = DialogRenameFileBinding.inflate(LayoutInflater.from(mContext));
            // The field starts with the current name, so the user can edit it instead of typing it
            // again.
            renameBinding.newName.setText(mDatabase.getItemAt(position).getName());
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.dialog_title_rename)
                    .setView(renameBinding.getRoot())
                    .setPositiveButton(R.string.common_dialog_ok, (dialog, which) -> {
                        // Surrounding spaces are trimmed, so a name of only spaces becomes empty.
                        // It is refused with a toast and the name stays as it was.
                        String name = renameBinding.newName.getText().toString().trim();
                        if (name.isEmpty()) {
                            Toast.makeText(mContext, R.string.enter_file_name, Toast.LENGTH_SHORT).show();
                        } else {
                            rename(position, name);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }

        /**
         * Holds the three text views of one card, looked up once when the card is created rather
         * than on every bind.
         */
        class RecordingsViewHolder extends RecyclerView.ViewHolder {
            final TextView vName;
            final TextView vLength;
            final TextView vDateAdded;

            RecordingsViewHolder(View v) {
                super(v);
                vName = v.findViewById(R.id.file_name_text);
                vLength = v.findViewById(R.id.file_length_text);
                vDateAdded = v.findViewById(R.id.file_date_added_text);
            }
        }
    }
}
