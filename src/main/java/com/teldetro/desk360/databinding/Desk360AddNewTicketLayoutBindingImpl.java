/*
 * Binds the add-new-ticket layout to typed view fields. The public constructor walks the inflated
 * tree once with mapBindings, collecting the root and the eleven views listed in sViewsWithIds
 * into a twelve-slot array. The private constructor then hands those slots to the superclass as
 * its typed fields. A view model can be supplied through setVariable or setViewModel, but
 * executeBindings only clears the dirty flags, so nothing in the views is updated from it here.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldetro.desk360.BR;
import com.teldetro.desk360.R;

public class Desk360AddNewTicketLayoutBindingImpl extends Desk360AddNewTicketLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so
        // numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_ticket_layout, 1);
        sViewsWithIds.put(R.id.create_screen_root_view, 2);
        sViewsWithIds.put(R.id.loading_progress, 3);
        sViewsWithIds.put(R.id.pathIconn, 4);
        sViewsWithIds.put(R.id.textPathCreateTicketScreen, 5);
        sViewsWithIds.put(R.id.fileNameIcon, 6);
        sViewsWithIds.put(R.id.file_name_text_create_ticket_screen, 7);
        sViewsWithIds.put(R.id.create_ticket_button, 8);
        sViewsWithIds.put(R.id.create_screen_button_text, 9);
        sViewsWithIds.put(R.id.createScreenButtonIcon, 10);
        sViewsWithIds.put(R.id.text_footer_create_ticket_screen, 11);
    }

    public Desk360AddNewTicketLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is the highest index stored in sViewsWithIds plus one, so every
        // slot fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private Desk360AddNewTicketLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match sViewsWithIds and each cast must match the widget class in
        // the layout. For example, create_ticket_button was stored at 8, so bindings[8] is passed
        // fifth as the button; a wrong pairing throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.ScrollView) bindings[0]
                , (com.teldetro.desk360.themev2.Desk360CreateScreenButtonIcon) bindings[10]
                , (com.teldetro.desk360.themev2.Desk360CreateScreenButtonText) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (com.teldetro.desk360.themev2.Desk360CreateScreenButton) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (com.teldetro.desk360.themev2.Desk360FileNameText) bindings[7]
                , (com.teldetro.desk360.helper.Desk360Loading) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.teldetro.desk360.themev2.Desk360CreateScreenFooter) bindings[11]
                , (com.teldetro.desk360.themev2.Desk360CreateScreenUpluoadText) bindings[5]
        );
        // Clears the tag left on this view during mapping. setRootTag then stores this binding on
        // root, so a later bind of the same view finds it.
        this.baseLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any earlier bits are replaced. requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, telling the caller that
        // the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.teldetro.desk360.viewmodel.AddNewTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teldetro.desk360.viewmodel.AddNewTicketViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the superclass was given a local field count of
        // 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind, which makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
