/*
 * Shows the theme spinner and the white background check box, fills both from stored preferences
 * and writes each change straight back. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ua.com.obderex.foldernotebook.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.databinding.FragSettingsBinding;
import ua.com.obderex.foldernotebook.tools.Preferences;

/**
 * The colour theme picker: the spinner position is stored as COLOR_THEME (0 to 19, the order of
 * util/setColorTheme), the check box as IS_BACKGROUND_WHITE. Screens apply both when they start.
 */
public class FragSettings extends Fragment {

    private FragSettingsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragSettingsBinding.inflate(inflater, container, false);

        ArrayAdapter<CharSequence> themes = ArrayAdapter.createFromResource(requireContext(),
                R.array.color_themes, android.R.layout.simple_spinner_item);
        themes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerThemes.setAdapter(themes);
        // Restored before the listener is attached; false skips the selection animation. Any
        // callback for this position only writes back the same value.
        binding.spinnerThemes.setSelection(Preferences.getSettingsFromPreferences(requireContext(), "COLOR_THEME"), false);
        binding.spinnerThemes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position itself is stored, so the order of R.array.color_themes has
                // to match the theme numbering.
                Preferences.setSettingsToPreferences(requireContext(), "COLOR_THEME", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.checkWhiteBackground.setChecked(Preferences.getSettingsFromPreferences(requireContext(), "IS_BACKGROUND_WHITE", 1));
        binding.checkWhiteBackground.setOnCheckedChangeListener((button, checked) ->
                Preferences.setSettingsToPreferences(requireContext(), "IS_BACKGROUND_WHITE", checked));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree, since the fragment can outlive
        // its view.
        binding = null;
    }
}
