/*
 * Binds the current-ticket-list layout by finding its root FrameLayout and ten id-bearing child
 * views once and handing the ten to the superclass as typed fields. sViewsWithIds maps each view
 * id to its slot in the array that mapBindings fills, with slot 0 kept for the root. setVariable
 * routes the viewModelList id to setViewModelList, and a dirty-flag word drives the same
 * invalidate, rebind and clear cycle as the other bindings.
 */
package com.teldetro.desk360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.BR;
import com.teldetro.desk360.R;

public class FragmentCurrentTicketListBindingImpl extends FragmentCurrentTicketListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 10 because slot 0 holds the root, so the array size given to
        // mapBindings must be one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.current_ticket_list, 2);
        sViewsWithIds.put(R.id.loading_current_ticket, 3);
        sViewsWithIds.put(R.id.ticket_list_empty_current_root_layout, 4);
        sViewsWithIds.put(R.id.empty_layout_current, 5);
        sViewsWithIds.put(R.id.image_empty_current, 6);
        sViewsWithIds.put(R.id.empty_current_sub_title, 7);
        sViewsWithIds.put(R.id.open_messageform_empty_current_list, 8);
        sViewsWithIds.put(R.id.ticket_list_empty_button_text, 9);
        sViewsWithIds.put(R.id.ticket_list_empty_button_icon, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCurrentTicketListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCurrentTicketListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example
        // swipe_layout sits in slot 1 but is passed seventh, as the SwipeRefreshLayout. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.teldetro.desk360.themev2.Desk360CurrentEmptyTicketSubTitle) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.teldetro.desk360.helper.Desk360Loading) bindings[3]
            , (com.teldetro.desk360.themev2.Desk360TicketListEmptyButton) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonIcon) bindings[10]
            , (com.teldetro.desk360.themev2.Desk360TicketListEmptyButtonText) bindings[9]
            , (com.teldetro.desk360.themev2.Desk360TicketListRootLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts with a rebind pending, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2; any nonzero value counts as pending in hasPendingBindings.
                mDirtyFlags = 0x2L;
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
        // Any other id leaves variableSet false, so false is returned for ids this binding does
        // not handle.
        if (com.teldetro.desk360.BR.viewModelList == variableId) {
            // The cast throws ClassCastException if the value is not a TicketListViewModel; null
            // passes through.
            setViewModelList((com.teldetro.desk360.viewmodel.TicketListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModelList(@Nullable com.teldetro.desk360.viewmodel.TicketListViewModel ViewModelList) {
        // Only stores the model; it sets no dirty bit and requests no rebind.
        this.mViewModelList = ViewModelList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // executeBindings reads neither the model nor any view; it only clears the pending
            // flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
