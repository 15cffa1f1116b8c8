/*
 * Each click starts a new ProcessImageTask on the activity and passes it an empty String array as
 * arguments.
 */
package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class ProcessButtonClickListener implements View.OnClickListener {

    public final CutCutActivity activity;



    public ProcessButtonClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new ProcessImageTask().execute(new String[0]);
    }
}
