/*
 * Each click builds a fresh ProcessImageTask inner instance of the activity and executes it with
 * no String arguments, the same as ProcessButtonClickListener.
 */
package app.lanmero.editor.listeners;

import android.view.View;

import com.auto.cut.out.video.background.changer.lanmero.focus.CutCutActivity;

public class ProcessClickListener implements View.OnClickListener {

    public final CutCutActivity activity;

    public ProcessClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new ProcessImageTask().execute(new String[0]);
    }
}
