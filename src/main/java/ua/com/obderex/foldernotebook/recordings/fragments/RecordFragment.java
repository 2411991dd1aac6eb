/*
 * Starts and stops a recording with one button. The first press checks the permissions, asks for
 * them if needed, and then starts RecordingService as a foreground service; the next press stops
 * it. mRecording is this fragment's only record of whether a recording is running, and it decides
 * which branch a press takes. While recording, a chronometer counts up from the start and the
 * window is kept awake, and stopRecording undoes each of these UI changes.
 */
package ua.com.obderex.foldernotebook.recordings.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.databinding.FragmentRecordBinding;
import ua.com.obderex.foldernotebook.recordings.RecordingService;

/**
 * The record tab: the button starts RecordingService and, pressed again, stops it, which stores the
 * recording. The microphone permission (below Q also external storage, where the service writes the
 * file) is asked for before the first start.
 */
public class RecordFragment extends Fragment {
    private static final String ARG_POSITION = "position";

    private FragmentRecordBinding binding;
    /**
     * Starts as false in every new fragment instance, whatever the service is doing.
     */
    private boolean mRecording = false;

    /**
     * Registered as a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    public static RecordFragment newInstance(int position) {
        RecordFragment f = new RecordFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecordBinding.inflate(inflater, container, false);
        binding.btnRecord.setOnClickListener(v -> {
            if (mRecording) {
                stopRecording();
            } else if (hasPermissions()) {
                startRecording();
            } else {
                permissionLauncher.launch(neededPermissions());
            }
        });
        return binding.getRoot();
    }

    /**
     * Below Q the storage permission is asked for as well. From Q on, only the microphone
     * permission is asked for.
     */
    private String[] neededPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    private boolean hasPermissions() {
        // Every listed permission must be granted, and the first missing one ends the check with
        // false.
        for (String permission : neededPermissions()) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        // The map is not read; the permissions are checked again instead. A partial grant, such as
        // the microphone alone below Q, shows the toast, and a full grant starts recording at once
        // without a second press.
        if (hasPermissions()) {
            startRecording();
        } else {
            Toast.makeText(requireContext(), R.string.record_permission_needed, Toast.LENGTH_LONG).show();
        }
    }

    private void startRecording() {
        mRecording = true;
        ContextCompat.startForegroundService(requireContext(), new Intent(requireContext(), RecordingService.class));
        binding.btnRecord.setImageResource(android.R.drawable.ic_media_pause);
        // Setting the base to now makes the chronometer count up from 00:00.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.chronometer.start();
        binding.recordingStatusText.setText(R.string.notification_recording);
        // The screen stays on while recording.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void stopRecording() {
        mRecording = false;
        requireContext().stopService(new Intent(requireContext(), RecordingService.class));
        binding.btnRecord.setImageResource(android.R.drawable.ic_btn_speak_now);
        binding.chronometer.stop();
        // Resetting the base to now leaves the stopped chronometer showing 00:00.
        binding.chronometer.setBase(SystemClock.elapsedRealtime());
        binding.recordingStatusText.setText(R.string.record_prompt);
        // Removes the keep-screen-on flag that startRecording added.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
