package com.auto.cut.out.video.background.changer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.b.c.h_2;

/**
 * The exit screen that the menu's Back opens: Exit leaves the app, Back returns to the menu.
 */
public class Cxrxtrss1 extends h_2 {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView question = new TextView(this);
        question.setText("Do you want to exit?");
        question.setTextSize(20);
        question.setGravity(Gravity.CENTER);
        question.setPadding(0, 0, 0, pad);
        root.addView(question);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        Button back = new Button(this);
        back.setText("Back");
        Button exit = new Button(this);
        exit.setText("Exit");
        buttons.addView(back);
        buttons.addView(exit);
        root.addView(buttons);

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes every screen of the app.
                finishAffinity();
            }
        });
        setContentView(root);
    }

    // Back (the button or the key) returns to the menu, which finished itself on opening this screen.
    public void onBackPressed() {
        startActivity(new Intent(this, Slash_activty_minscren.class));
        finish();
    }
}
