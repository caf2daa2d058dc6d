/*
 * Builds the registration binding. mapBindings scans the inflated tree once into sixteen slots:
 * slot 0 for the LinearLayout root and 1 to 15 for the ids in sViewsWithIds. The private
 * constructor casts each slot to the parent's field type and passes it by position. With no
 * expressions in the layout, the binding's only state is mDirtyFlags: invalidateAll sets it to 0x1
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package com.renvaren.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvaren.admin.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The map is static and read by every instance, and its slot numbers must stay unique and
        // below 16.
        sViewsWithIds.put(R.id.edt_name_surname, 1);
        sViewsWithIds.put(R.id.img_name_surname_result, 2);
        sViewsWithIds.put(R.id.country_code_picker, 3);
        sViewsWithIds.put(R.id.edt_phone, 4);
        sViewsWithIds.put(R.id.img_phone_result, 5);
        sViewsWithIds.put(R.id.edt_mail, 6);
        sViewsWithIds.put(R.id.img_mail_result, 7);
        sViewsWithIds.put(R.id.edt_password, 8);
        sViewsWithIds.put(R.id.img_password_result, 9);
        sViewsWithIds.put(R.id.edt_age, 10);
        sViewsWithIds.put(R.id.view_edt_age, 11);
        sViewsWithIds.put(R.id.sl_continue, 12);
        sViewsWithIds.put(R.id.txt_continue, 13);
        sViewsWithIds.put(R.id.img_ico_next, 14);
        sViewsWithIds.put(R.id.loading, 15);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: country_code_picker is slot 3 and goes first, and edt_age is slot 10 and goes
        // second. view_edt_age is slot 11 and goes last as a plain View, matching the parent's
        // alphabetical order.
        super(bindingComponent, root, 0
            , (com.hbb20.CountryCodePicker) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[15]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field and tag is in place, so the first scheduled pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks this, the same monitor that invalidateAll and executeBindings use when writing the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
