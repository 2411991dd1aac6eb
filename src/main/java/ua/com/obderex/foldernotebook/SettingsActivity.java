package ua.com.obderex.foldernotebook;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import ua.com.obderex.foldernotebook.databinding.ActivitySettingsToolbarBinding;
import ua.com.obderex.foldernotebook.util.DayNightTools;
import ua.com.obderex.foldernotebook.util.setColorTheme;

/**
 * Hosts SettingsActivityFragment. Its "colour theme" entry opens fragments.FragSettings in the
 * same frame (back returns to the list).
 */
public class SettingsActivity extends AppCompatActivity {

    private ActivitySettingsToolbarBinding binding;
    private DayNightTools dayNightTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayNightTools = new DayNightTools(this);
        // The theme must be set before the layout is inflated; night mode keeps the manifest theme.
        if (!dayNightTools.NightModeActive())
            setColorTheme.Companion.setColorTheme(this);

        binding = ActivitySettingsToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SettingsActivityFragment(), SettingsActivityFragment.TAG)
                    .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up leaves the theme picker first, then the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
