/*
 * Wires each menu button to its screen with one click listener. The title extra is read from the
 * button when it is tapped, and a game code is added only for the quiz screen.
 */
package com.alvolia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main menu. Every button opens its screen with "abc" = the button's text as the title; a quiz
 * button also passes the game's "cid".
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.sentences, Cat1.class, null);
        open(R.id.words, Cat2.class, null);
        open(R.id.game1, QuizPlay.class, "A");
        open(R.id.game2, QuizPlay.class, "B");
        open(R.id.game3, QuizPlay.class, "C");
        open(R.id.game4, QuizPlay.class, "D");
        open(R.id.game5, QuizPlay.class, "E");
        open(R.id.game6, QuizPlay.class, "F");
    }

    /**
     * A null cid leaves the extra out altogether, so Cat1 and Cat2 are started without "cid".
     */
    private void open(int id, final Class<?> screen, final String cid) {
        final Button button = findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, screen);
                // The text is read at click time, so the started screen gets whatever label the
                // button shows then.
                intent.putExtra("abc", button.getText().toString());
                if (cid != null) {
                    intent.putExtra("cid", cid);
                }
                startActivity(intent);
            }
        });
    }
}
