/*
 * Fills in the content_gdrive binding. A static table gives each view with an ID a slot,
 * mapBindings walks the inflated tree into a 23-element array, and the constructor casts those
 * slots into the superclass fields. The layout has no binding variables or observable fields, so
 * the rebind cycle only moves a dirty flag. invalidateAll sets the flag and asks for a rebind,
 * hasPendingBindings reads it, and executeBindings clears it, each under the instance lock.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.com.obderex.foldernotebook.R;

public class ContentGdriveBindingImpl extends ContentGdriveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ID to slot in the bindings array. Slots 1 to 22 come from here and slot 0 is
        // kept for the root, which gives the 23 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.first, 2);
        sViewsWithIds.put(R.id.google_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.help_button, 6);
        sViewsWithIds.put(R.id.second, 7);
        sViewsWithIds.put(R.id.button_send_data, 8);
        sViewsWithIds.put(R.id.button_get_data, 9);
        sViewsWithIds.put(R.id.third, 10);
        sViewsWithIds.put(R.id.button_update_db, 11);
        sViewsWithIds.put(R.id.thirdone, 12);
        sViewsWithIds.put(R.id.tv_updatedb_title, 13);
        sViewsWithIds.put(R.id.tv_updatedb_summary, 14);
        sViewsWithIds.put(R.id.btn_updatedb, 15);
        sViewsWithIds.put(R.id.linearlayoutinfotext, 16);
        sViewsWithIds.put(R.id.fourth, 17);
        sViewsWithIds.put(R.id.button_clear_everything, 18);
        sViewsWithIds.put(R.id.fifth, 19);
        sViewsWithIds.put(R.id.sign_in_button, 20);
        sViewsWithIds.put(R.id.sign_out_and_disconnect, 21);
        sViewsWithIds.put(R.id.sign_out_button, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ContentGdriveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and places each view whose ID is in sViewsWithIds at its slot, so
        // the count 23 must stay one above the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContentGdriveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Each slot is cast to its superclass
        // parameter; for example, R.id.btn_updatedb maps to slot 15, so bindings[15] becomes
        // btnUpdatedb.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.gms.common.SignInButton) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root ScrollView, held privately rather than exposed as a public field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag the inflated layout left on the root; setRootTag then records this
        // binding on the root so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there are no variables needing bits of their own;
                // requestRebind is called after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if a rebind is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This layout has no bound variables, so only the dirty flags are cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observable fields, no change should trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any ID and ignores the value, because there are no variables to assign.
        return true;
    }
}
