// Stand-in for the StyleableToast library: the builder shows a plain android.widget.Toast with the
// given text and length; the styling calls are accepted and not applied.
package com.muddzdev.styleabletoast;

import android.content.Context;
import android.widget.Toast;

public final class StyleableToast {
    private StyleableToast() {}

    public static final class Builder {
        private final Context context;
        private CharSequence text = "";
        private int length = Toast.LENGTH_SHORT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            return this;
        }

        public Builder length(int length) {
            this.length = length;
            return this;
        }

        public Builder cornerRadius(int cornerRadius) {
            return this;
        }

        public Builder iconStart(int iconStart) {
            return this;
        }

        public Builder font(int font) {
            return this;
        }

        public Builder textSize(float textSize) {
            return this;
        }

        public Builder stroke(int strokeWidth, int strokeColor) {
            return this;
        }

        public Builder gravity(int gravity) {
            return this;
        }

        /**
         * Only text and length reach the Toast, so a builder never given text shows an empty short
         * toast.
         */
        public void show() {
            Toast.makeText(context, text, length).show();
        }
    }
}
