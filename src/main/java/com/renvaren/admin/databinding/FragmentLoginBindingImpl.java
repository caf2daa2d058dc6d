/*
 * Connects fragment_login to its typed binding. The public constructor has mapBindings fill a
 * ten-slot array, with the LinearLayout root at 0 and the nine mapped ids at 1 to 9. The private
 * constructor casts each slot and passes it to the parent in parameter order. Because the layout
 * binds no expressions, a rebind only clears mDirtyFlags, and hasPendingBindings reports true
 * between invalidateAll and that clear.
 */
package com.renvaren.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvaren.admin.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edt_mail, 1);
        sViewsWithIds.put(R.id.img_mail_result, 2);
        sViewsWithIds.put(R.id.edt_password, 3);
        sViewsWithIds.put(R.id.img_password_result, 4);
        sViewsWithIds.put(R.id.txt_forgot_password, 5);
        sViewsWithIds.put(R.id.sl_login, 6);
        sViewsWithIds.put(R.id.txt_login, 7);
        sViewsWithIds.put(R.id.img_ico_next, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one root plus nine ids. A mapped id missing from the inflated tree leaves its slot
        // null, and that null is what the matching field receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: edt_password maps to 3 and loading to 9, so bindings[3] is the second argument
        // (edtPassword) and bindings[9] is the sixth (loading).
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[9]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // The root is taken from slot 0, and its layout tag is cleared before setRootTag records
        // this binding on it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
