/*
 * Shows the licenses layout in an alert dialog whose only button, OK, closes it.
 */
package ua.com.obderex.foldernotebook.recordings.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.databinding.FragmentLicensesBinding;

/**
 * Dialog showing the open source licenses (MainActivityRecords.openLicenses).
 */
public class LicensesFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated with the fragment's own inflater and no parent, because the
        // dialog builder attaches it as its view.
        FragmentLicensesBinding binding = FragmentLicensesBinding.inflate(getLayoutInflater());
        return new AlertDialog.Builder(requireContext())
                .setView(binding.getRoot())
                .setPositiveButton(R.string.common_dialog_ok, null)
                .create();
    }
}
