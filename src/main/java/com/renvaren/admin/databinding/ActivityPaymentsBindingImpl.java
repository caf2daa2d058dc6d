/*
 * Concrete binding for the payments layout, mapping twenty-four id'd views under a
 * ConstraintLayout root into slots for ActivityPaymentsBinding. It has no variables. Construction
 * maps slots, clears the root tag, registers the binding on the root and requests one rebind, and
 * executeBindings only resets the dirty flag. The pairing of slot numbers with superclass
 * parameters must be kept in step whenever the layout changes.
 */
package com.renvaren.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvaren.admin.R;

public class ActivityPaymentsBindingImpl extends ActivityPaymentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 24 run in the order listed, with 0 for the root, which is why mapBindings asks
     * for 25.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 1);
        sViewsWithIds.put(R.id.img_ico_back, 2);
        sViewsWithIds.put(R.id.img_ico_error, 3);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.sl_now_payment_date, 5);
        sViewsWithIds.put(R.id.txt_now_date, 6);
        sViewsWithIds.put(R.id.txt_now_payment_currency, 7);
        sViewsWithIds.put(R.id.txt_now_balance, 8);
        sViewsWithIds.put(R.id.rl_last_payment, 9);
        sViewsWithIds.put(R.id.txt_last_month, 10);
        sViewsWithIds.put(R.id.txt_last_payment_currency, 11);
        sViewsWithIds.put(R.id.txt_last_balance, 12);
        sViewsWithIds.put(R.id.txt_total, 13);
        sViewsWithIds.put(R.id.txt_total_currency, 14);
        sViewsWithIds.put(R.id.txt_total_balance, 15);
        sViewsWithIds.put(R.id.txt_min_payment, 16);
        sViewsWithIds.put(R.id.txt_payoneer_id_title, 17);
        sViewsWithIds.put(R.id.txt_payoneer_id, 18);
        sViewsWithIds.put(R.id.txt_mail, 19);
        sViewsWithIds.put(R.id.txt_edit, 20);
        sViewsWithIds.put(R.id.sl_payment_not_found, 21);
        sViewsWithIds.put(R.id.txt_payment_not_found_title, 22);
        sViewsWithIds.put(R.id.txt_payment_not_found_content, 23);
        sViewsWithIds.put(R.id.recycler_payments, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPaymentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Superclass arguments follow its own parameter list, not slot order, so slots are picked out
     * of order. For example, recycler_payments in slot 24 is passed fifth, and the totals arrive
     * as slots 13, 15, 14. Adding a view needs a new slot, a larger count in mapBindings and a new
     * argument in the right position.
     */
    private ActivityPaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
            , (com.stanford.simplebouncyrecycler.views.SimpleBouncyRecyclerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[5]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Unlike the LinearLayout roots of the other screens, this root must be a ConstraintLayout
        // or the cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind; until executeBindings runs,
        // hasPendingBindings reports true.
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

    /**
     * Returns true for every id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The superclass was given 0 observed fields, so no field change is ever registered here to
     * react to.
     */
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
