/*
 * Stand-in for the PopupLayout library (com.popuplayout), which no registry here serves: shows a
 * view as a popup dialog over the activity, centred or at the bottom, and reports its dismissal.
 */
package com.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class PopupLayout {

    public static final int POSITION_CENTER = 0;
    public static final int POSITION_BOTTOM = 1;

    public interface DismissListener {
        void onDismiss();
    }

    public boolean transparentBackground;
    public boolean useRadius;
    public int color = Color.WHITE;

    private final Dialog dialog;
    private final View content;
    private DismissListener dismissListener;

    private PopupLayout(Context context, View content) {
        this.content = content;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
    }

    public static PopupLayout init(Context context, View content) {
        return new PopupLayout(context, content);
    }

    public void show(int position) {
        if (content.getParent() == null) dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            if (transparentBackground) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                GradientDrawable background = new GradientDrawable();
                background.setColor(color);
                background.setCornerRadius(useRadius ? 24f : 0f);
                window.setBackgroundDrawable(background);
            }
            window.setGravity(position == POSITION_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(position == POSITION_BOTTOM ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void hide() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }
}
