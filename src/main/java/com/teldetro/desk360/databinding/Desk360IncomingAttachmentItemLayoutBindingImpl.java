/*
 * Concrete binding for the incoming-attachment item. One pass of mapBindings fills a four-slot
 * array with the root LinearLayout and the three views listed in sViewsWithIds, and the
 * constructor spreads those into the superclass fields. The class declares no variables, so its
 * bind cycle only sets and then clears a single dirty bit.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldetro.desk360.R;

public class Desk360IncomingAttachmentItemLayoutBindingImpl extends Desk360IncomingAttachmentItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so ids start at 1. The highest index is 3, hence the array size of
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_message_incoming, 1);
        sViewsWithIds.put(R.id.ll_images, 2);
        sViewsWithIds.put(R.id.date_incoming, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public Desk360IncomingAttachmentItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private Desk360IncomingAttachmentItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes date, text, then list, so slots 3, 1 and 2 are passed in that
        // order.
        super(bindingComponent, root, 0
                , (com.teldetro.desk360.themev2.Desk360DetailTicketDateIncoming) bindings[3]
                , (com.teldetro.desk360.themev2.Desk360IncomingAttachmentText) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        // The root has no entry in sViewsWithIds, so it is kept in its own field from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough because no variables exist to mark separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only resets the flags that hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
