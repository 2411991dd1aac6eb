/*
 * Plays one recording in a dialog built from the name, path and length copied into its arguments.
 * One MediaPlayer is created on the first play and reused across pauses. stopPlaying releases it
 * when playback completes, when prepare fails and whenever the fragment pauses. While the
 * recording plays, updateProgress reschedules itself each second on a main-thread Handler to move
 * the seek bar and the position text.
 */
package ua.com.obderex.foldernotebook.recordings.fragments;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.IOException;

import ua.com.obderex.foldernotebook.databinding.FragmentMediaPlaybackBinding;
import ua.com.obderex.foldernotebook.recordings.RecordingItem;

/**
 * Plays one recording: the play button starts and pauses it, the seek bar shows and sets the
 * position. The player is released when the dialog goes away.
 */
public class PlaybackFragment extends DialogFragment {
    private static final String LOG_TAG = "PlaybackFragment";
    private static final String ARG_NAME = "name";
    private static final String ARG_FILE_PATH = "file_path";
    private static final String ARG_LENGTH = "length";

    private FragmentMediaPlaybackBinding binding;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Bound to the main looper, so the progress ticks run on the UI thread, where the views may be
     * touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Only plain values are stored, so the dialog can be rebuilt from its arguments after
     * recreation without the RecordingItem.
     */
    public static PlaybackFragment newInstance(RecordingItem item) {
        PlaybackFragment f = new PlaybackFragment();
        Bundle b = new Bundle();
        b.putString(ARG_NAME, item.getName());
        b.putString(ARG_FILE_PATH, item.getFilePath());
        b.putInt(ARG_LENGTH, item.getLength());
        f.setArguments(b);
        return f;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = FragmentMediaPlaybackBinding.inflate(getLayoutInflater());
        binding.fileNameTextView.setText(requireArguments().getString(ARG_NAME));
        // The length shown comes from the stored value, before any player exists.
        binding.fileLengthTextView.setText(FileViewerFragment.formatLength(requireArguments().getInt(ARG_LENGTH)));
        binding.fabPlay.setOnClickListener(v -> {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                pausePlaying();
            } else {
                startPlaying();
            }
        });
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The setProgress calls in updateProgress and
                // stopPlaying report fromUser as false and are ignored here, so they do not feed
                // back into seekTo.
                if (fromUser && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(progress);
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .create();
    }

    private void startPlaying() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            try {
                // The stored path is parsed as a URI. If this or prepare throws, including a
                // runtime exception, stopPlaying releases the half-built player and resets the
                // controls, so a later tap starts over.
                mMediaPlayer.setDataSource(requireContext(), Uri.parse(requireArguments().getString(ARG_FILE_PATH)));
                mMediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                Log.e(LOG_TAG, "prepare() failed", e);
                stopPlaying();
                return;
            }
            // The bar's maximum is the duration in milliseconds, so the bar's progress and seekTo
            // use the same unit.
            binding.seekbar.setMax(mMediaPlayer.getDuration());
            // On completion the player is released, so the next tap builds a new one that starts
            // from 0.
            mMediaPlayer.setOnCompletionListener(mp -> stopPlaying());
        }
        mMediaPlayer.start();
        binding.fabPlay.setImageResource(android.R.drawable.ic_media_pause);
        updateProgress();
    }

    private void pausePlaying() {
        mMediaPlayer.pause();
        // Drops the pending tick, so the bar stops where playback paused.
        mHandler.removeCallbacksAndMessages(null);
        binding.fabPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    private void stopPlaying() {
        // Runs even when nothing is playing: the player and the binding are each checked, the
        // binding because a stop can come after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (binding != null) {
            binding.fabPlay.setImageResource(android.R.drawable.ic_media_play);
            binding.seekbar.setProgress(0);
            binding.currentProgressTextView.setText(FileViewerFragment.formatLength(0));
        }
    }

    /**
     * Shows the position now and again every second while playing.
     */
    private void updateProgress() {
        if (mMediaPlayer == null) {
            return;
        }
        int position = mMediaPlayer.getCurrentPosition();
        binding.seekbar.setProgress(position);
        binding.currentProgressTextView.setText(FileViewerFragment.formatLength(position));
        // Clearing first keeps at most one tick pending, so starts and seeks that call this again
        // do not stack timers.
        mHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer.isPlaying()) {
            mHandler.postDelayed(this::updateProgress, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops and releases the player, so playback starts again from the
        // beginning on the next tap.
        stopPlaying();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
