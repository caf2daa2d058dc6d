/*
 * Concrete binding for the sent-message item. The public constructor runs mapBindings once over
 * the inflated tree, filling a sixteen-slot array with the root ConstraintLayout and the fifteen
 * views keyed in sViewsWithIds. The private constructor reorders those slots into the superclass's
 * parameter order and keeps the root in its own field. No variables are declared, so setVariable
 * stores nothing and executeBindings only resets the dirty bit set by invalidateAll.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldetro.desk360.R;

public class Desk360SendMessageItemLayoutBindingImpl extends Desk360SendMessageItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Assigns each view id its slot. Slot 0 is the root, so the ids run from 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.message_layout_container, 2);
        sViewsWithIds.put(R.id.message_send, 3);
        sViewsWithIds.put(R.id.message_tick, 4);
        sViewsWithIds.put(R.id.message_small_image, 5);
        sViewsWithIds.put(R.id.date_send, 6);
        sViewsWithIds.put(R.id.imageUrl, 7);
        sViewsWithIds.put(R.id.rl_webView, 8);
        sViewsWithIds.put(R.id.webView, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.rl_videoView, 11);
        sViewsWithIds.put(R.id.videoView, 12);
        sViewsWithIds.put(R.id.videoView_placeholder, 13);
        sViewsWithIds.put(R.id.vw_progressBar, 14);
        sViewsWithIds.put(R.id.iv_play, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public Desk360SendMessageItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 16 is the highest index stored, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private Desk360SendMessageItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass's alphabetical parameters, not their index order. For
        // example, iv_play was stored at 15 and is passed fourth as ivPlay, while webView, stored
        // at 9, goes last. A wrong slot or cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.teldetro.desk360.themev2.Desk360DetailTicketDateText) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.teldetro.desk360.themev2.Desk360SentMessageLayout) bindings[3]
                , (com.teldetro.desk360.themev2.Desk360MessageDetailImage) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.VideoView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ProgressBar) bindings[14]
                , (android.webkit.WebView) bindings[9]
        );
        // The root has no id entry, so it is taken from slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind of that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit suffices since there are no variables. requestRebind then schedules
                // executeBindings.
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
        // Any id yields true even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
