/*
 * Shows a dialog with a progress bar and a title line from the progress_dialog layout. The title
 * may be set before the views exist: setTitle stores it, and onCreate copies the stored value into
 * the text view once the layout is inflated. setProgress forces creation first, so the bar is in
 * place before it is updated.
 */
package com.developer.bharti.Training.Utill;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.developer.bharti.Training.R;

public class CustomProgressBar extends Dialog {

    ProgressBar progressBar;
    TextView titleView;
    String title;

    public CustomProgressBar(Context context) {
        super(context);
    }

    public String getTitle() {
        return title;
    }

    /**
     * This String overload sits beside Dialog's setTitle(CharSequence). A String argument selects
     * it, and it also keeps the text for onCreate to apply later.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);

        progressBar = findViewById(R.id.myprogress);
        titleView = findViewById(R.id.dialogtext);
        titleView.setText(getTitle());
    }


    /**
     * A null progress throws when it is unboxed for the int setter.
     */
    public void setProgress(Integer progress) {
        // Builds the views first when the dialog has not been shown yet.
        create();
        progressBar.setProgress(progress);
    }
}
