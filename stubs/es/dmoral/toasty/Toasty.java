/*
 * Stand-in for the Toasty library, which no registry here serves: info() shows the text as a real
 * Toast on the info colour that Config last applied; the other colours are not used. No icon is drawn.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static Config applied = new Config();

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(32, 16, 32, 16);
        text.setBackgroundColor(applied.infoColor);
        toast.setView(text);
        return toast;
    }

    public static class Config {
        private int infoColor = 0xFF3F51B5;

        public static Config getInstance() {
            return new Config();
        }

        public Config setErrorColor(int errorColor) {
            return this;
        }

        public Config setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }

        public Config setSuccessColor(int successColor) {
            return this;
        }

        public Config setWarningColor(int warningColor) {
            return this;
        }

        public void apply() {
            applied = this;
        }
    }
}
