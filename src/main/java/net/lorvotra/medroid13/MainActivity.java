/*
 * Shows a screen with a dialog that either opens the app's store listing in a browser or moves on
 * to BitP1Activity. onCreate builds and shows the dialog. onResume runs right after onCreate and
 * again whenever the screen returns to the foreground. Each time, it rebuilds the dialog with a
 * "Back" button instead of "Cancel" and shows it again. The dialog field carries the shown dialog
 * between the two methods, and onResume relies on onCreate having set it.
 */
package net.lorvotra.medroid13;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

public class MainActivity extends Activity {
    private Button button;
    final Context context = this;
    AlertDialog.Builder builder = null;
    AlertDialog dialog = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratinglayout);
        // MyDialogTheme styles the dialog.
        builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle(R.string.alrtTitle);
        builder.setMessage(R.string.msg);
        builder.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // The address is built from the package name when the button is clicked, so it
                // matches the installed application id.
                String url = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });
        builder.setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // This screen is not finished, so it stays underneath BitP1Activity. Returning to
                // it triggers onResume, which shows the dialog again.
                Intent myIntent = new Intent(MainActivity.this, BitP1Activity.class);
                startActivity(myIntent);
            }
        });
        // The returned dialog is kept so onResume can dismiss it.
        dialog = builder.show();
    }
    @Override
    public void onResume(){
        super.onResume();
        builder = null;
        // A fresh builder is made on every resume.
        builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle(R.string.alrtTitle);
        builder.setMessage(R.string.msg);
        builder.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                String url = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });
        // The label is the only difference from onCreate's dialog; both negative buttons open
        // BitP1Activity.
        builder.setNegativeButton("Back",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent myIntent = new Intent(MainActivity.this, BitP1Activity.class);
                startActivity(myIntent);
            }
        });
        // Replaces the prompt that onCreate showed.
        dialog.dismiss();
        dialog = builder.show();
    }
}
