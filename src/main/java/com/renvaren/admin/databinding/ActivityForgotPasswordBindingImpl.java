/*
 * Concrete forgot password binding. It collects six id'd views into slots and keeps a dirty flag,
 * but has no variables, so a rebind only clears the flag. The constructor maps slots, cleans up
 * the tag and calls invalidateAll, in that order. executeBindings later resets mDirtyFlags to 0,
 * after which hasPendingBindings returns false.
 */
package com.renvaren.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvaren.admin.R;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order listed, 1 to 6, with 0 kept for the root, so mapBindings is
     * sized 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_ico_back, 1);
        sViewsWithIds.put(R.id.edt_mail, 2);
        sViewsWithIds.put(R.id.sl_continue, 3);
        sViewsWithIds.put(R.id.txt_continue, 4);
        sViewsWithIds.put(R.id.img_ico_next, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are picked by slot to match the superclass parameter order: 2 edt_mail, 1
     * img_ico_back, 5 img_ico_next, 6 loading, 3 sl_continue, 4 txt_continue.
     */
    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flag from its all-ones start to 1, so hasPendingBindings stays true until the
        // first executeBindings.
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
