/*
 * Drive backup settings screen built on a sign-in base fragment. A switch mirrors whether a Google
 * account is signed in; toggling it opens a confirm dialog, then signIn or signOut, with the
 * outcome returning through the onSignIn… and onSignOut callbacks. The Backup and Restore buttons
 * start background services, but only while neither persisted busy flag in Prefs is set. After a
 * successful sign-in, a worker thread looks on Drive for an existing archive, and the user is
 * asked whether to overwrite it or recover from it. A guard flag marks switch changes made by code
 * so that those changes do not reopen the dialog.
 */
package ua.com.obderex.foldernotebook.syncgdriveservice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.model.File;

import es.dmoral.toasty.Toasty;

import ua.com.obderex.foldernotebook.R;
import ua.com.obderex.foldernotebook.databinding.FragmentGdrivesettingsBinding;
import ua.com.obderex.foldernotebook.syncdrivenew.DriveServiceHelperGdrive;
import ua.com.obderex.foldernotebook.util.Prefs;

public class BackupSettingsFragmentGdrive extends GoogleSignInFragment {
  private DriveServiceHelperGdrive mDriveServiceHelper;
  
  private Spinner automaticBackupSpinner;
  
  /**
   * True only while code itself flips the switch. Each programmatic setChecked is wrapped
   * true-then-false, so the change listener updates the buttons but skips the dialog.
   */
  private boolean m_backupEnabledSwitchForced = false;
  
  private static String TAG = "Foldernotes";
  
  private Boolean backupEnabled = false;
  private Boolean searchactive = false;
  private String searchfileid = "";
  private Prefs prefs;
  private View view;
  
  FragmentGdrivesettingsBinding fragmentGdrivesettingsBinding;
  
  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fragmentGdrivesettingsBinding = FragmentGdrivesettingsBinding.inflate(getLayoutInflater(), null, false);
    view = fragmentGdrivesettingsBinding.getRoot();
  
    final Activity activity = getActivity();
    if(activity != null) {
  
      // The screen starts as signed in exactly when a last signed-in account exists; this drives
      // the switch and buttons.
      backupEnabled = GoogleSignIn.getLastSignedInAccount(activity) != null;
      
      prefs = new Prefs(getActivity());
      
      initialiseBackupEnabledSwitch(activity, view, backupEnabled);
      
      fragmentGdrivesettingsBinding.backupButton.setOnClickListener(new View.OnClickListener() {
        @Override 
        public void onClick(View view) {
          // A backup starts only if both the backup and restore flags are false. Otherwise a toast
          // reports that a job is already running and nothing starts.
          if(! prefs.getGdriveBackupActive() && ! prefs.getGdriveRestoreActive()) {
            view.requestFocus();
            startBackup(activity);
          } else {
            Toasty.info(getActivity(), R.string.backuprestoreactive, Toast.LENGTH_LONG).show();
          }
        }
      });
      
      fragmentGdrivesettingsBinding.restoreButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(! prefs.getGdriveBackupActive() && ! prefs.getGdriveRestoreActive()) {
            // Restore passes askFirst true, so the user confirms before any data is overwritten.
            startRecovery(activity, true);
          } else {
            Toasty.info(getActivity(), R.string.backuprestoreactive, Toast.LENGTH_LONG).show();
          }
        }
      });
    }
    return view;
  }
  
  @Override
  public void onResume() {
      super.onResume();
      getContext();

  }
  
  @Override
  public void onPause() {
      getContext();

      super.onPause();
  }

  @Override
  protected void onSignInSuccess(GoogleSignInAccount account) {
    Toasty.info(getContext(),
        getString(R.string.sign_in_success_message, account.getEmail()),
        Toast.LENGTH_LONG).show();
    
    Activity activity = getActivity();
    if(activity != null) {
      // The buttons are enabled, then Drive is checked for an existing archive, which may start a
      // backup or a recovery.
      setBackupEnabled(fragmentGdrivesettingsBinding.backupEnabledSwitch, true);
      checkAutoBackupSafe(activity);
    }
  }
  
  @Override
  protected void onSignInFail() {
    Activity activity = getActivity();
    if(activity != null) {
      Toasty.error(activity, R.string.sign_in_fail_message, Toast.LENGTH_LONG).show();
      
      // Here the switch is found in the activity's view hierarchy rather than through the binding.
      Switch backupSwitch = activity.findViewById(R.id.backup_enabled_switch);
      
      // Mark the change as forced so that the change handler skips its dialog
      m_backupEnabledSwitchForced = true; 
      backupSwitch.setChecked(false);
      m_backupEnabledSwitchForced = false;
  
      // setBackupEnabled ignores its view argument and always updates the binding's buttons.
      setBackupEnabled(backupSwitch.getRootView(), false);
    }
  }
  
  @Override
  protected void onSignOut() {
    Toasty.normal(getActivity(), R.string.sign_out_message, Toast.LENGTH_LONG).show();
    
    // Signing out clears both busy flags and the stored Drive file id, so the next sign-in starts
    // with no remembered file.
    prefs.setGdriveBackupActive(false);
    prefs.setGdriveRestoreActive(false);
    prefs.setGdriveFileID("");
    setBackupEnabled(fragmentGdrivesettingsBinding.backupEnabledSwitch.getRootView(), false);
  }
  
  private void setBackupEnabled(View view, boolean value) {
    if(prefs.getGdriveBackupActive()) {
      Log.e("Foldernotes", " prefs.getGdriveBackupActive() is true");
    } else {
      Log.e("Foldernotes", " prefs.getGdriveBackupActive() is false");
    }
    
    if(prefs.getGdriveRestoreActive()) {
      Log.e("Foldernotes", " prefs.getGdriveRestoreActive() is true");
    } else {
      Log.e("Foldernotes", " prefs.getGdriveRestoreActive() is false");
    }
  
      // Buttons are enabled only when value is true and no job is running. For example, with value
      // true but the backup flag still set, both stay disabled.
      boolean enableButtons = value && ! prefs.getGdriveBackupActive() && ! prefs.getGdriveRestoreActive();
      fragmentGdrivesettingsBinding.restoreButton.setEnabled(enableButtons);
      fragmentGdrivesettingsBinding.backupButton.setEnabled(enableButtons);
  }
  
  private void initialiseBackupEnabledSwitch(final Activity activity, final View view, final boolean isSignedIn) {
    Switch backupEnabledSwitch = view.findViewById(R.id.backup_enabled_switch);
    // The initial state is set before the listener is attached, so opening the screen never
    // triggers a dialog.
    backupEnabledSwitch.setChecked(isSignedIn);
    setBackupEnabled(view, isSignedIn);
    
    backupEnabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean newValue) {
        // The buttons follow the switch at once. Cancel, back and a tap outside restore both the
        // switch and the buttons.
        setBackupEnabled(view, newValue);
        
        // Programmatic changes stop here; only a user toggle shows the sign-in or sign-out dialog.
        if(! m_backupEnabledSwitchForced) {
          final Switch backupEnabledSwitch = (Switch)compoundButton;
          
          AlertDialog.Builder alert = new AlertDialog.Builder(activity);
          if(newValue) {
            alert.setTitle(R.string.title_sign_in)
                .setMessage(R.string.message_sign_in)
                .setNegativeButton(R.string.dlg_btn_cancel, 
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int id) {
                        m_backupEnabledSwitchForced = true;
                        // Cancelling the sign-in turns the switch back off under the guard, so no
                        // second dialog appears.
                        backupEnabledSwitch.setChecked(false);
                        m_backupEnabledSwitchForced = false;
          
                        setBackupEnabled(backupEnabledSwitch.getRootView(), false);
                      }
                    })
                .setPositiveButton(R.string.sign_in_dialog_option,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int id) {
                        // signIn comes from the base fragment; its outcome arrives through
                        // onSignInSuccess or onSignInFail.
                        signIn();
                      }
                    });
          } else {
            alert.setTitle(R.string.title_sign_out)
                .setMessage(R.string.message_sign_out)
                .setNegativeButton(R.string.dlg_btn_cancel, 
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int id) {
                        m_backupEnabledSwitchForced = true;
                        backupEnabledSwitch.setChecked(true);
                        m_backupEnabledSwitchForced = false;
          
                        setBackupEnabled(backupEnabledSwitch.getRootView(), true);
                      }
                    })
                .setPositiveButton(R.string.sign_out_dialog_option,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(final DialogInterface dialog, int id) {
                        // The sign-out work runs on an AsyncTask worker thread instead of the UI
                        // thread.
                        AsyncTask.execute(new Runnable() {
                          @Override
                          public void run() {
                            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                            GoogleDriveInterface drive = new GoogleDriveInterface(activity, account);
                            signOut();
                          }
                        });
                      }
                    });
          }
          // Back or a tap outside answers like Cancel: the switch and the buttons go back.
          alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              m_backupEnabledSwitchForced = true;
              // Back or a tap outside restores the switch to the opposite of the value just
              // chosen.
              backupEnabledSwitch.setChecked(! newValue);
              m_backupEnabledSwitchForced = false;

              setBackupEnabled(backupEnabledSwitch.getRootView(), ! newValue);
            }
          });
  
          alert.show();
        }
      }
    });
  }
  
  /**
   * Ensures there no conflicting backups available
   * 
   * @param activity
   */
  private void checkAutoBackupSafe(final Activity activity) {
    // The Drive lookup is network work, so it runs on a worker thread. The dialog and service
    // starts are posted back with runOnUiThread.
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        final GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(activity);
        if(acct != null) {
          final GoogleDriveInterface drive = new GoogleDriveInterface(activity, acct);
          // Query backups
          final GoogleDriveInterface.Result result = drive.getFileMetadata(getResources().getString(R.string.databasezipfile));
          activity.runOnUiThread(new Runnable() {
            public void run() {
              // Code 0 means a matching file was found and is returned as a Drive File in
              // result.returned. Codes 1 and 2 both clear the stored id and start a fresh backup.
              // Any other code does nothing.
              switch(result.result) {
                case 0:
                  AlertDialog dlg = 
                      new AlertDialog.Builder(activity)
                          .setTitle(R.string.title_auto_backup_safe)
                          .setMessage(R.string.message_auto_backup_safe)
                          .setNegativeButton(R.string.overwrite_dialog_option, 
                              new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                  File file = (File)result.returned;
                                  String fileId = file.getId();
                      
                                  Log.e("Foldernotes", " Search gdrive fileid is " + fileId);
                      
                                  // The found file's id is saved before the backup starts, so the
                                  // service can use that file on Drive.
                                  prefs.setGdriveFileID(fileId);
                                  
                                  startBackup(activity);
                                }
                              })
                          .setPositiveButton(R.string.recover_dialog_option, 
                              new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                  File file = (File)result.returned;
                                  String fileId = file.getId();
                      
                                  Log.e("Foldernotes", " Search gdrive fileid is " + fileId);
                      
                                  prefs.setGdriveFileID(fileId);
                                  
                                  // askFirst is false because this dialog already served as the
                                  // confirmation.
                                  startRecovery(activity, false);
                                }
                              }).create();
    
                  // Back and outside taps are disabled, so the user must pick overwrite or
                  // recover.
                  dlg.setCancelable(false);
                  dlg.setCanceledOnTouchOutside(false);
                  dlg.show();
                  break;
    
                case 1:
                  prefs.setGdriveFileID("");
                  startBackup(activity);
                  break;
      
                case 2:
                  prefs.setGdriveFileID("");
                  startBackup(activity);
                  break;
              }
            }
          });
        }
      }
    });
  }
  
  /**
   * Requests a backup of the database to Google Drive 
   * 
   * @param activity
   */
  private void startBackup(Activity activity) {
    // The backup runs in BackupServiceGDrive, started with no extras; any file id travels through
    // Prefs.
    Intent intent = new Intent(activity, BackupServiceGDrive.class);
    activity.startService(intent);
    Toasty.info(activity, R.string.backup_started_message, Toast.LENGTH_LONG).show();
  }
  
  /**
   * Requests to recover the database from Google Drive
   * 
   * @param askFirst If true, displays the "Are you sure?" prompt
   * @param activity
   */
  private void startRecovery(final Activity activity, boolean askFirst) {
    // With askFirst true, the positive button re-enters this method with false, which starts the
    // service. Cancel just dismisses the dialog.
    if(askFirst) {
      AlertDialog.Builder alert = new AlertDialog.Builder(activity);
          
      alert.setTitle(R.string.title_backup_recovery)
          .setMessage(R.string.message_backup_recovery)
          .setNegativeButton(R.string.dlg_btn_cancel, null)
          .setPositiveButton(R.string.recover_dialog_option, 
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                  startRecovery(activity, false);
                }
              })
          .create().show();
    } else {
      Toasty.info(getActivity(), getResources().getString(R.string.recovering_notification_title), Toast.LENGTH_LONG).show();
      Intent intent = new Intent(activity, RecoveryServiceGDrive.class);
      activity.startService(intent);
    }
  }
  
  private void configureBackupButtonsEnabled(Activity activity) {
    // Both buttons follow sign-in state alone here; unlike setBackupEnabled, the busy flags are
    // not consulted.
    boolean isSignedIn = GoogleSignIn.getLastSignedInAccount(activity) != null;
    fragmentGdrivesettingsBinding.backupButton.setEnabled(isSignedIn);
    fragmentGdrivesettingsBinding.restoreButton.setEnabled(isSignedIn);
  }
}
