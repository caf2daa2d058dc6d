/*
 * Implements the activity_main binding. It locates every id-bearing view in an inflated tree and
 * passes those views to ActivityMainBinding's constructor. A static table maps each view id to a
 * slot in an array that ViewDataBinding.mapBindings fills while walking the tree, and the private
 * constructor then casts each slot to its field's type. The layout has no variables or
 * expressions, so the rebind cycle only manages a dirty flag. invalidateAll sets the flag and asks
 * for a rebind, hasPendingBindings reports it, and executeBindings clears it without touching any
 * view. Every method that reads or writes the flag holds the instance lock.
 */
package com.renvaren.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvaren.admin.R;

/**
 * Adds no public API beyond the ViewDataBinding overrides; all views are reached through the
 * inherited fields.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * No included layouts are mapped, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 50, and slot 0 is
     * kept for the root view, which is why mapBindings is asked for 51 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number must match the index the private constructor reads for the same view.
        // For example, R.id.cl_photo is put at 47, bindings[47] is the first view argument, and so
        // it becomes clPhoto.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rnd_user_pp, 1);
        sViewsWithIds.put(R.id.img_logo, 2);
        sViewsWithIds.put(R.id.img_question, 3);
        sViewsWithIds.put(R.id.rl_last_payment, 4);
        sViewsWithIds.put(R.id.sl_now_payment_date, 5);
        sViewsWithIds.put(R.id.txt_now_date, 6);
        sViewsWithIds.put(R.id.txt_now_payment_currency, 7);
        sViewsWithIds.put(R.id.txt_now_balance, 8);
        sViewsWithIds.put(R.id.txt_last_month, 9);
        sViewsWithIds.put(R.id.txt_last_payment_currency, 10);
        sViewsWithIds.put(R.id.txt_last_balance, 11);
        sViewsWithIds.put(R.id.txt_total, 12);
        sViewsWithIds.put(R.id.txt_total_currency, 13);
        sViewsWithIds.put(R.id.txt_total_balance, 14);
        sViewsWithIds.put(R.id.ll_proccesses, 15);
        sViewsWithIds.put(R.id.txt_total_call_minutes, 16);
        sViewsWithIds.put(R.id.txt_coins, 17);
        sViewsWithIds.put(R.id.ll_match_start, 18);
        sViewsWithIds.put(R.id.txt_match_title, 19);
        sViewsWithIds.put(R.id.txt_match_content, 20);
        sViewsWithIds.put(R.id.img_camera, 21);
        sViewsWithIds.put(R.id.lottie_match, 22);
        sViewsWithIds.put(R.id.sl_payments, 23);
        sViewsWithIds.put(R.id.img_ico_payment, 24);
        sViewsWithIds.put(R.id.txt_last_payment, 25);
        sViewsWithIds.put(R.id.txt_total_payment, 26);
        sViewsWithIds.put(R.id.sl_history_called, 27);
        sViewsWithIds.put(R.id.img_ico_left_history, 28);
        sViewsWithIds.put(R.id.sl_support, 29);
        sViewsWithIds.put(R.id.img_ico_support, 30);
        sViewsWithIds.put(R.id.view_info_bg, 31);
        sViewsWithIds.put(R.id.ll_info, 32);
        sViewsWithIds.put(R.id.txt_info_title, 33);
        sViewsWithIds.put(R.id.img_info_close, 34);
        sViewsWithIds.put(R.id.txt_info_content, 35);
        sViewsWithIds.put(R.id.view_match_bg, 36);
        sViewsWithIds.put(R.id.rl_match, 37);
        sViewsWithIds.put(R.id.ll_match_center, 38);
        sViewsWithIds.put(R.id.img_match_gender, 39);
        sViewsWithIds.put(R.id.sl_match_populer, 40);
        sViewsWithIds.put(R.id.lottie_match_popular, 41);
        sViewsWithIds.put(R.id.txt_match_full_name, 42);
        sViewsWithIds.put(R.id.sl_match_btn_accept, 43);
        sViewsWithIds.put(R.id.txt_accept, 44);
        sViewsWithIds.put(R.id.sl_match_btn_pass, 45);
        sViewsWithIds.put(R.id.txt_match_pass, 46);
        sViewsWithIds.put(R.id.cl_photo, 47);
        sViewsWithIds.put(R.id.rnd_match_pp, 48);
        sViewsWithIds.put(R.id.lottie_progress, 49);
        sViewsWithIds.put(R.id.rnd_match_region, 50);
    }
    /**
     * Kept separately because ActivityMainBinding has no field for the root. It comes from slot 0
     * and is cast to ConstraintLayout, so the layout's root element must be one.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Walks root once with mapBindings, which returns a 51-slot Object array filled by id. The
     * array must exist before super runs, so it is built here and handed to the private
     * constructor.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Array entries are plain Objects, so each argument is cast to its parameter type; a view of
     * another class would throw ClassCastException here. The 0 local field count means no
     * observable fields are tracked, which matches onFieldChange returning false.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[41]
            , (com.airbnb.lottie.LottieAnimationView) bindings[49]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[27]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[43]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[45]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[40]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[5]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[23]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[29]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (com.william.gradient.GradientTextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[36]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried when it was mapped, so the tag no longer holds that
        // value.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Schedules the first binding pass. mDirtyFlags starts at all ones, and this call resets
        // it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is also read in hasPendingBindings and cleared in executeBindings, and every
        // access takes this same lock.
        synchronized(this) {
                // 0x1 is the only bit this layout uses; it marks the whole binding as needing a
                // pass.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings rather than running it
        // at once, so several invalidations before the next pass lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag. Any nonzero value
            // counts, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since there are no expressions to write into views.
        // After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
