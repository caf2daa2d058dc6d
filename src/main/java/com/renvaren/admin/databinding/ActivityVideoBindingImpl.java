/*
 * Wires activity_video into its binding. mapBindings scans the tree once, placing the FrameLayout
 * root at slot 0 and each of the twelve mapped ids at the slot given in sViewsWithIds. The private
 * constructor then casts those slots into the parent's fields. No expressions are bound, so after
 * construction the only state is mDirtyFlags: invalidateAll sets it to 0x1, and it is cleared when
 * the library runs executeBindings.
 */
package com.renvaren.admin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvaren.admin.R;

public class ActivityVideoBindingImpl extends ActivityVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must be unique and below the 13 passed to mapBindings, because the
        // constructor reads views back by these numbers.
        sViewsWithIds.put(R.id.primary_video_view, 1);
        sViewsWithIds.put(R.id.round_frame_layout, 2);
        sViewsWithIds.put(R.id.thumbnail_video_view, 3);
        sViewsWithIds.put(R.id.lottie_loadcam, 4);
        sViewsWithIds.put(R.id.img_close_video, 5);
        sViewsWithIds.put(R.id.iv_country_flag, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.txt_match_time, 8);
        sViewsWithIds.put(R.id.sl_coin, 9);
        sViewsWithIds.put(R.id.txt_coin, 10);
        sViewsWithIds.put(R.id.lottie_hediye, 11);
        sViewsWithIds.put(R.id.video_report, 12);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.img_close_video maps to 5, so bindings[5] becomes imgCloseVideo, the first
        // view argument. bindings[1], primary_video_view, goes fifth, matching the parent's
        // alphabetical parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.twilio.video.VideoView) bindings[1]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[2]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[9]
            , (com.twilio.video.VideoView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker data binding put there. setRootTag
        // then stores this binding on root, so the library can return it for that view later.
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
