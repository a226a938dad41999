// Stand-in for the FancyDialog library (com.geniusforapp.fancydialog), which is not served: the
// same builder over a plain android.app.AlertDialog whose buttons call the given callbacks.
package com.geniusforapp.fancydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class FancyAlertDialog {

    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String body;
        private Drawable icon;
        private int positiveColor;
        private int negativeColor;
        private String positiveText;
        private String negativeText;
        private OnPositiveClicked onPositiveClicked;
        private OnNegativeClicked onNegativeClicked;
        private AlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTextTitle(String title) { this.title = title; return this; }
        public Builder setBody(String body) { this.body = body; return this; }
        public Builder setImageDrawable(Drawable icon) { this.icon = icon; return this; }
        public Builder setNegativeColor(@ColorRes int color) { this.negativeColor = color; return this; }
        public Builder setNegativeButtonText(String text) { this.negativeText = text; return this; }
        public Builder setOnNegativeClicked(OnNegativeClicked listener) { this.onNegativeClicked = listener; return this; }
        public Builder setPositiveButtonText(String text) { this.positiveText = text; return this; }
        public Builder setPositiveColor(@ColorRes int color) { this.positiveColor = color; return this; }
        public Builder setOnPositiveClicked(OnPositiveClicked listener) { this.onPositiveClicked = listener; return this; }

        public Builder build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title).setMessage(body).setIcon(icon);
            if (positiveText != null) builder.setPositiveButton(positiveText, null);
            if (negativeText != null) builder.setNegativeButton(negativeText, null);
            dialog = builder.create();
            dialog.setOnShowListener(d -> {
                wire(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor,
                        v -> { if (onPositiveClicked != null) onPositiveClicked.OnClick(v, dialog); });
                wire(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor,
                        v -> { if (onNegativeClicked != null) onNegativeClicked.OnClick(v, dialog); });
            });
            return this;
        }

        private void wire(Button button, int color, View.OnClickListener listener) {
            if (button == null) return;
            if (color != 0) button.setTextColor(ContextCompat.getColor(context, color));
            button.setOnClickListener(listener);
        }

        public void show() {
            if (dialog == null) build();
            dialog.show();
        }
    }
}
