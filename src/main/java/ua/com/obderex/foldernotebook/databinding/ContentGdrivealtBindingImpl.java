/*
 * Holds typed references to the views of one content layout, found once by ID and passed to the
 * base binding class. This layout has no expressions to evaluate. The public constructor maps the
 * view tree into a 24-slot array. The private constructor casts each slot to its widget type and
 * passes it up, then tags the root and marks everything dirty. The only state is the dirty-flag
 * field, guarded by synchronizing on this: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package ua.com.obderex.foldernotebook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.com.obderex.foldernotebook.R;

public class ContentGdrivealtBindingImpl extends ContentGdrivealtBinding {

    /**
     * Null because this layout includes no other layouts; it is passed to mapBindings as such.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.first, 2);
        sViewsWithIds.put(R.id.google_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.detail, 6);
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
        sViewsWithIds.put(R.id.infotext, 17);
        sViewsWithIds.put(R.id.fourth, 18);
        sViewsWithIds.put(R.id.button_clear_everything, 19);
        sViewsWithIds.put(R.id.fifth, 20);
        sViewsWithIds.put(R.id.sign_in_button, 21);
        sViewsWithIds.put(R.id.sign_out_and_disconnect, 22);
        sViewsWithIds.put(R.id.sign_out_button, 23);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * The 24 passed to mapBindings is the array size: one root slot plus the 23 IDs registered
     * above.
     */
    public ContentGdrivealtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument's position must match the superclass constructor's parameter order, and each
     * index must match the slot given above. For example, bindings[15] holds the view with ID
     * btn_updatedb and is cast to SwitchCompat, so a different widget with that ID would throw
     * ClassCastException here. The 0 is the count of observable local fields, of which there are
     * none.
     */
    private ContentGdrivealtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.gms.common.SignInButton) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // The root is not among the ID-mapped views, so it is taken from slot 0 and its tag is
        // cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind as soon as the binding exists.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the framework to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock the writers use, so a concurrent invalidateAll or
     * executeBindings is seen consistently.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The argument is ignored, and true is returned for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are tracked, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to apply, a rebind only resets the flags to 0, which makes hasPendingBindings
     * return false until the next invalidateAll. The field starts as all ones, so it already reads
     * as pending before the constructor's invalidateAll narrows it to 1.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
