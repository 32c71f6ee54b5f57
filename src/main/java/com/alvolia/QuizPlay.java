/*
 * Runs a ten-question multiple-choice quiz built from a JSON asset, with the kind of question
 * chosen by the "cid" intent extra. onCreate shows a wait dialog, loads the entries into the
 * parallel Word and Mean lists, and after 3 s shows the first question through the mode's
 * questionsetgame method. Each option tap is scored once. After 2 s a "next question" dialog
 * appears, and after 5 s questionset routes to the same generator for the next question. totalq
 * and right carry the score across these steps. The first questionset call after totalq reaches 10
 * shows the score card, whose close button finishes the activity.
 */
package com.alvolia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every step runs on the main thread, either from a click listener or from a runnable posted to
 * the shared handler, so the fields below are never touched from two threads at once.
 */
public class QuizPlay extends AppCompatActivity {

    /**
     * val holds the prompt label, que the question text, and quecnt the "n/10" counter.
     */
    TextView val, que, quecnt;
    Button button1, button2, button3;
    /**
     * rightans is the exact text a tapped button must match to score. cid selects the mode, and
     * datafile names the asset that the gameN methods set before loading.
     */
    String rightans, cid, datafile;
    /**
     * totalq counts questions shown so far, from 1 to 10, and is raised when a question is
     * displayed. right counts answers scored correct.
     */
    int totalq = 0, right = 0;
    /**
     * Set by the first tap on an option; further taps are ignored until the next question is set.
     */
    boolean answered = false;
    /**
     * Word and Mean are kept index-aligned: entry i of each comes from the same JSON object, so a
     * position picked in one list gives its pair in the other.
     */
    ArrayList<String> Word = new ArrayList<>();
    ArrayList<String> Mean = new ArrayList<>();
    /**
     * pDialog covers the initial load and is dismissed by the 3 s runnable in gameN. pD is the
     * between-questions dialog, null until the first answer.
     */
    private ProgressDialog pDialog, pD;
    /**
     * Shown and loaded only when isOnline reports a connection, otherwise hidden with GONE so it
     * takes no space.
     */
    private AdView advt;
    // Every delayed step goes through this handler, so that onDestroy can drop the pending ones
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // The dialog is non-cancelable, so it stays up until the 3 s runnable posted by gameN
        // calls hidepDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        showpDialog();
        button1 = findViewById(R.id.op1);
        button2 = findViewById(R.id.op2);
        button3 = findViewById(R.id.op3);
        val = findViewById(R.id.value);
        que = findViewById(R.id.parameter);
        quecnt = findViewById(R.id.qtncnter);
        advt = findViewById(R.id.advt);
        // The launching intent must carry extras that include "cid". requireNonNull throws on
        // missing extras, and a switch on a null String throws NullPointerException.
        cid = Objects.requireNonNull(getIntent().getExtras()).getString("cid");
        setTitle(Objects.requireNonNull(getIntent().getExtras()).getString("abc"));
        // Each gameN loads its lists right here on the main thread and only posts the first
        // question. Any cid other than A to E, including an empty one, falls to game6.
        switch (cid) {
            case "A":
//                for English Word Quiz
                game1();
                break;
            case "B":
//                for English  Word Quiz Random
                game2();
                break;
            case "C":
//                for English Sentence Quiz
                game3();
                break;
            case "D":
//                for English Sentence Quiz Random
                game4();
                break;
            case "E":
//                for English Spelling
                game5();
                break;

            default:
//                For Character Missing
                game6();
        }


        // The ad is requested once at start; a connection that appears later does not make the ad
        // view visible.
        if (isOnline()) {

            AdRequest adRequest = new AdRequest.Builder().build();
            advt.loadAd(adRequest);
            advt.setVisibility(View.VISIBLE);
        } else {
            advt.setVisibility(View.GONE);
        }

        // This is for First Button
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap, or a tap on another option, before questionset clears the flag is
                // dropped, so each question adds at most one to right.
                if (answered) {
                    return;
                }
                answered = true;
//                This is for checking
                String cmpans = button1.getText().toString();
                // Scoring compares the button's displayed text with rightans. For example, if
                // "apple" is the answer and button1 shows "apple", it is scored right whichever
                // slot the answer was placed in.
                if (cmpans.equals(rightans)) {
                    button1.setBackgroundResource(R.drawable.roundright);
                    right++;
                    Toast.makeText(getApplicationContext(), "Right Answer", Toast.LENGTH_SHORT).show();
                } else {
                    button1.setBackgroundResource(R.drawable.roundwrong);
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                }
//                This is for 2 seconds delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        val.setText("Loading...");
                        que.setText("Loading...");
                        button1.setText("Loading...");
                        button2.setText("Loading...");
                        button3.setText("Loading...");
                        // A new dialog is created for every answer and stored in pD. hidepDialog2
                        // at 5 s dismisses it.
                        pD = new ProgressDialog(QuizPlay.this);
                        // totalq was raised when the question was shown, so 10 here means the
                        // question just answered was the tenth. The dialog then announces the
                        // score card instead of another question.
                        if (totalq == 10) {
                            pD.setMessage("Completed !! ScoreCard Will Be Soon");
                        } else {
                            pD.setMessage("Next Question Will Be Soon");
                        }
                        pD.setCancelable(false);
                        showpDialog2();
                    }
                }, 2000);
                // Both runnables are posted at tap time, so this one fires 3 s after the dialog
                // above appears. questionset fills the new question before hidepDialog2 lifts the
                // dialog, so the player never sees the "Loading..." texts uncovered.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionset();
                        hidepDialog2();
                    }
                }, 5000);
            }
        });

        // This is for Second Button
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard and timing as the first button. Only the order of the toast and the
                // background change differs.
                if (answered) {
                    return;
                }
                answered = true;
//                This is for checking
                String cmpans = button2.getText().toString();
                if (cmpans.equals(rightans)) {
                    button2.setBackgroundResource(R.drawable.roundright);
                    right++;
                    Toast.makeText(getApplicationContext(), "Right Answer", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                    button2.setBackgroundResource(R.drawable.roundwrong);
                }
//                This is for 2 seconds delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        val.setText("Loading...");
                        que.setText("Loading...");
                        button1.setText("Loading...");
                        button2.setText("Loading...");
                        button3.setText("Loading...");
                        // pD is replaced on every answer; hidepDialog2 in the 5 s runnable
                        // dismisses whichever dialog pD points to at that moment.
                        pD = new ProgressDialog(QuizPlay.this);
                        if (totalq == 10) {
                            pD.setMessage("Completed !! ScoreCard Will Be Soon");
                        } else {
                            pD.setMessage("Next Question Will Be Soon");
                        }
                        pD.setCancelable(false);
                        showpDialog2();
                    }
                }, 2000);
                // Fires 3 s after the dialog above, as for the first button.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionset();
                        hidepDialog2();
                    }
                }, 5000);
            }
        });

        // THis is for Third Button
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard, scoring and delays as the first two buttons, applied to the third
                // option.
                if (answered) {
                    return;
                }
                answered = true;
//                This is for checking
                String cmpans = button3.getText().toString();
                if (cmpans.equals(rightans)) {
                    button3.setBackgroundResource(R.drawable.roundright);
                    right++;
                    Toast.makeText(getApplicationContext(), "Right Answer", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();
                    button3.setBackgroundResource(R.drawable.roundwrong);
                }
//                This is for 2 seconds delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        val.setText("Loading...");
                        que.setText("Loading...");
                        button1.setText("Loading...");
                        button2.setText("Loading...");
                        button3.setText("Loading...");
                        pD = new ProgressDialog(QuizPlay.this);
                        if (totalq == 10) {
                            pD.setMessage("Completed !! ScoreCard Will Be Soon");

                        } else {
                            pD.setMessage("Next Question Will Be Soon");
                        }
                        pD.setCancelable(false);
                        showpDialog2();
                    }
                }, 2000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionset();
                        hidepDialog2();
                    }
                }, 5000);
            }
        });
    }

    private void questionset() {
        // Clearing the flag before generating lets taps count again for the new question. It is
        // also cleared when totalq is already 10 and the score card is shown instead.
        answered = false;
//        This is for Problems Generator
        switch (cid) {
            // The cid mapping matches onCreate, so every later question in a session comes from
            // the same generator as the first one.
            case "A":
//                for English Word Quiz
                questionsetgame1();
                break;
            case "B":
//                for English  Word Quiz Random
                questionsetgame2();
                break;
            case "C":
//                for English Sentence Quiz
                questionsetgame3();
                break;
            case "D":
//                for English Sentence Quiz Random
                questionsetgame4();
                break;
            case "E":
//                for English Spelling
                questionsetgame5();
                break;

            default:
//                For Character Missing
                questionsetgame6();
        }
    }

    /**
     * Asks for the meaning of a word from commonwords.json; the question shows Word and the
     * options show Mean values.
     */
    private void game1() {
        datafile = "commonwords.json";
//        This is for Data Retrieval Automatic
        getWordsFromJsonData();
//                This is for 3 seconds delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionsetgame1();
                hidepDialog();
            }
        }, 3000);
    }

    /**
     * Loads the same word list as game1, but questionsetgame2 reverses the roles: a Mean value is
     * asked and Word values are the options.
     */
    private void game2() {
        datafile = "commonwords.json";
//        This is for Data Retrieval Automatic
        getWordsFromJsonData();
//                This is for 3 seconds delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionsetgame2();
                hidepDialog();
            }
        }, 3000);
    }

    /**
     * Uses sentence pairs from data1.json; the sentence in Word is asked and Mean values are the
     * options.
     */
    private void game3() {
        datafile = "data1.json";
//        This is for Data Retrieval Automatic
        getSentencesFromJsonData();
//                This is for 3 seconds delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionsetgame3();
                hidepDialog();
            }
        }, 3000);
    }

    /**
     * Same data as game3 with the roles reversed, as in game2.
     */
    private void game4() {
        datafile = "data1.json";
//        This is for Data Retrieval Automatic
        getSentencesFromJsonData();
//                This is for 3 seconds delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionsetgame4();
                hidepDialog();
            }
        }, 3000);
    }

    /**
     * Loads only words longer than four letters. This lets questionsetgame5 keep a prefix of up to
     * four letters and still randomize at least one letter.
     */
    private void game5() {
        datafile = "commonwords.json";
//        This is for Data Retrieval Automatic
        getLongWordsFromJsonData();
//                This is for 3 seconds delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionsetgame5();
                hidepDialog();
            }
        }, 3000);
    }

    /**
     * Also restricted to words longer than four letters, so questionsetgame6 always has a
     * non-first letter to blank out.
     */
    private void game6() {
        datafile = "commonwords.json";
//        This is for Data Retrieval Automatic
        getLongWordsFromJsonData();
//                This is for 3 seconds delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionsetgame6();
                hidepDialog();
            }
        }, 3000);
    }

    /**
     * Shown from the back key instead of leaving directly; the dialog is non-cancelable, so it
     * closes only through its two buttons.
     */
    private void quitplay() {
//        For Calling a Dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.quitplay);
        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);
        // Yes opens the score card on top without dismissing this dialog. The score card's close
        // button then finishes the whole activity.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                This is for Calling ScoreCard
                scorecard();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                This is for Dismiss QuitPlay
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the result from totalq and right as they stand, so a quit mid-quiz scores only the
     * questions shown so far. For example, 7 right of 10 gives 3 wrong and 70%.
     */
    private void scorecard() {
        final Dialog myDialog = new Dialog(QuizPlay.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setCancelable(false);
        myDialog.setContentView(R.layout.scorecard);
        Button close = myDialog.findViewById(R.id.close);
        TextView tq = myDialog.findViewById(R.id.tq);
        TextView rq = myDialog.findViewById(R.id.rq);
        TextView wq = myDialog.findViewById(R.id.wq);
        TextView perres = myDialog.findViewById(R.id.perres);
        ProgressBar pgbar = myDialog.findViewById(R.id.pgbar);
        // The bar's maximum is the number of questions shown, so its fill is the same ratio as the
        // percentage text.
        pgbar.setMax(totalq);
        pgbar.setProgress(right);
        int per, wrong;
        // calculatePercentage divides by totalq, which must be nonzero here.
        per = calculatePercentage(right, totalq);
        wrong = totalq - right;
        tq.setText(totalq + "");
        rq.setText(right + "");
        wq.setText(wrong + "");
        perres.setText(per + "%");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//              This is For Closing ScoreCard
                finish();
            }
        });
        myDialog.show();
    }

    /**
     * Uses integer arithmetic that truncates toward zero. For example, 2 of 3 gives 200 / 3 = 66.
     * total must not be zero, because int division by zero throws ArithmeticException.
     */
    public int calculatePercentage(int obtained, int total) {
//        This is for Percentage Calculation
        return obtained * 100 / total;
    }

    /**
     * Word-to-meaning question. It either shows the score card at 10 or sets up the next question,
     * with two distractor meanings drawn at random.
     */
    private void questionsetgame1() {
        try {
            int pos1;
            if (totalq == 10) {
//                This Is For Calling ScoreCard
                scorecard();
            } else {
                // The count is raised before any list access, so the catch below can undo it when
                // an index turns out to be past a list's end.
                totalq++;
//                This is For Counting No Of Problems
                quecnt.setText(totalq + "/10");
                button1.setBackgroundResource(R.drawable.roundnormal);
                button2.setBackgroundResource(R.drawable.roundnormal);
                button3.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Meaning of Word");
                // generaterandom includes its upper bound, so pos1 ranges from 0 to Word.size().
                // The value size() itself makes get throw IndexOutOfBoundsException, and the catch
                // draws again.
                pos1 = generaterandom(0, Word.size());
                que.setText(Word.get(pos1));
                rightans = Mean.get(pos1);
                ArrayList<Integer> candidates = new ArrayList<>();
                // Candidate indices run from 0 to 8180 and skip pos1. If the loaded list is
                // shorter, a distractor index beyond its end throws and the catch retries the
                // question.
                for (int h = 0; h <= 8180; h++) {
                    if (h != pos1) {
                        candidates.add(h);
                    }
                }
                // After shuffling, positions 10 and 20 are two distinct indices, neither equal to
                // pos1. This gives two distractors that differ from the answer's own entry.
                Collections.shuffle(candidates);
                // A draw of 0, 1 or 2 puts the right answer on button 1, 2 or 3, each with equal
                // chance. The two distractors fill the other buttons.
                switch (generaterandom(0, 2)) {
                    case 0:
                        button1.setText(rightans);
                        button2.setText(Mean.get(candidates.get(10)));
                        button3.setText(Mean.get(candidates.get(20)));
                        break;
                    case 1:
                        button2.setText(rightans);
                        button1.setText(Mean.get(candidates.get(10)));
                        button3.setText(Mean.get(candidates.get(20)));
                        break;
                    default:
                        button3.setText(rightans);
                        button1.setText(Mean.get(candidates.get(10)));
                        button2.setText(Mean.get(candidates.get(20)));
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Undoes the increment from the failed attempt and tries again, so a retried question
            // keeps the same counter value.
            totalq--;
            questionsetgame1();
        }
    }

    /**
     * Mirror of questionsetgame1: the meaning is shown and the options are words, so rightans
     * comes from Word.
     */
    private void questionsetgame2() {
        try {
            int pos1;
            if (totalq == 10) {
//                This is for Calling ScoreCard
                scorecard();
            } else {
                totalq++;
//                This is For Counting No Of Problems
                quecnt.setText(totalq + "/10");
                button1.setBackgroundResource(R.drawable.roundnormal);
                button2.setBackgroundResource(R.drawable.roundnormal);
                button3.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Meaning of Word");
                // Inclusive upper bound as in questionsetgame1; a pos1 equal to Mean.size() throws
                // and is retried by the catch.
                pos1 = generaterandom(0, Mean.size());
                que.setText(Mean.get(pos1));
                rightans = Word.get(pos1);
                ArrayList<Integer> candidates = new ArrayList<>();
                for (int h = 0; h <= 8180; h++) {
                    if (h != pos1) {
                        candidates.add(h);
                    }
                }
                Collections.shuffle(candidates);
                switch (generaterandom(0, 2)) {
                    case 0:
                        button1.setText(rightans);
                        button2.setText(Word.get(candidates.get(10)));
                        button3.setText(Word.get(candidates.get(20)));
                        break;
                    case 1:
                        button2.setText(rightans);
                        button1.setText(Word.get(candidates.get(10)));
                        button3.setText(Word.get(candidates.get(20)));
                        break;
                    default:
                        button3.setText(rightans);
                        button1.setText(Word.get(candidates.get(10)));
                        button2.setText(Word.get(candidates.get(20)));
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            totalq--;
            questionsetgame2();
        }
    }

    /**
     * Sentence version of questionsetgame1, with a different prompt label and a candidate range of
     * 0 to 1740.
     */
    private void questionsetgame3() {
        try {
            int pos1;
            if (totalq == 10) {
//                This is For Calling ScoreCard
                scorecard();
            } else {
                totalq++;
//                This is For Counting No Of Problems
                quecnt.setText(totalq + "/10");
                button1.setBackgroundResource(R.drawable.roundnormal);
                button2.setBackgroundResource(R.drawable.roundnormal);
                button3.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Meaning of Sentence");
                pos1 = generaterandom(0, Word.size());
                que.setText(Word.get(pos1));
                rightans = Mean.get(pos1);
                ArrayList<Integer> candidates = new ArrayList<>();
                // Distractor indices come from 0 to 1740 minus pos1; any index beyond the loaded
                // lists throws and leads to a retry.
                for (int h = 0; h <= 1740; h++) {
                    if (h != pos1) {
                        candidates.add(h);
                    }
                }
                Collections.shuffle(candidates);
                switch (generaterandom(0, 2)) {
                    case 0:
                        button1.setText(rightans);
                        button2.setText(Mean.get(candidates.get(10)));
                        button3.setText(Mean.get(candidates.get(20)));
                        break;
                    case 1:
                        button2.setText(rightans);
                        button1.setText(Mean.get(candidates.get(10)));
                        button3.setText(Mean.get(candidates.get(20)));
                        break;
                    default:
                        button3.setText(rightans);
                        button1.setText(Mean.get(candidates.get(10)));
                        button2.setText(Mean.get(candidates.get(20)));
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            totalq--;
            questionsetgame3();
        }
    }

    /**
     * Sentence version of questionsetgame2: the meaning is asked and the options are sentences
     * from Word.
     */
    private void questionsetgame4() {
        try {
            int pos1;
            if (totalq == 10) {
//                This is For Calling ScoreCard
                scorecard();
            } else {
                totalq++;
//                This is For Counting No Of Problems
                quecnt.setText(totalq + "/10");
                button1.setBackgroundResource(R.drawable.roundnormal);
                button2.setBackgroundResource(R.drawable.roundnormal);
                button3.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Meaning of Sentence");
                pos1 = generaterandom(0, Mean.size());
                que.setText(Mean.get(pos1));
                rightans = Word.get(pos1);
                ArrayList<Integer> candidates = new ArrayList<>();
                for (int h = 0; h <= 1740; h++) {
                    if (h != pos1) {
                        candidates.add(h);
                    }
                }
                Collections.shuffle(candidates);
                switch (generaterandom(0, 2)) {
                    case 0:
                        button1.setText(rightans);
                        button2.setText(Word.get(candidates.get(10)));
                        button3.setText(Word.get(candidates.get(20)));
                        break;
                    case 1:
                        button2.setText(rightans);
                        button1.setText(Word.get(candidates.get(10)));
                        button3.setText(Word.get(candidates.get(20)));
                        break;
                    default:
                        button3.setText(rightans);
                        button1.setText(Word.get(candidates.get(10)));
                        button2.setText(Word.get(candidates.get(20)));
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            totalq--;
            questionsetgame4();
        }
    }

    /**
     * Spelling question: the meaning is shown, and the two distractors start with the word's first
     * few letters followed by random lowercase letters.
     */
    private void questionsetgame5() {
        try {
            if (totalq == 10) {
//                This is For Calling ScoreCard
                scorecard();
            } else {
                totalq++;
//                This is For Counting No Of Problems
                quecnt.setText(totalq + "/10");
                button1.setBackgroundResource(R.drawable.roundnormal);
                button2.setBackgroundResource(R.drawable.roundnormal);
                button3.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Choose the Correct Spelling");
                // Inclusive upper bound, so pos1 equal to Mean.size() throws and the catch draws
                // again.
                int pos1 = generaterandom(0, Mean.size());
                que.setText("Meaning of word is - " + Mean.get(pos1));
                // Words here are at least five characters long, which keeps every prefix below in
                // range and leaves at least one letter to randomize.
                int length = Word.get(pos1).length();
                int no;
                String str;
                // Keeps a prefix of 2, 3 or 4 letters. For example, "garden" (length 6) with a
                // draw of 1 gives str "gar" and no 3.
                switch (generaterandom(0, 2)) {
                    case 0:
                        str = Word.get(pos1).substring(0, 2);
                        no = length - 2;
                        break;
                    case 1:
                        str = Word.get(pos1).substring(0, 3);
                        no = length - 3;
                        break;
                    default:
                        str = Word.get(pos1).substring(0, 4);
                        no = length - 4;
                        break;
                }
                // The full word is the only option guaranteed to be spelled correctly.
                rightans = Word.get(pos1);
//                for Randomizer
                switch (generaterandom(0, 2)) {
                    // Each distractor calls generater separately, so the two get independent
                    // random tails, such as "garxqt" and "garbeo" for "garden".
                    case 0:
                        button1.setText(rightans);
                        button2.setText(str + generater(no));
                        button3.setText(str + generater(no));
                        break;
                    case 1:
                        button2.setText(rightans);
                        button1.setText(str + generater(no));
                        button3.setText(str + generater(no));
                        break;
                    default:
                        button3.setText(rightans);
                        button1.setText(str + generater(no));
                        button2.setText(str + generater(no));
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            totalq--;
            questionsetgame5();
        }
    }

    /**
     * Missing-letter question: one letter of the word is replaced by an underscore, and the
     * options are single letters.
     */
    private void questionsetgame6() {
        try {
            if (totalq == 10) {
//                This is For Calling ScoreCard
                scorecard();
            } else {
                totalq++;
//                This is For Counting No Of Problems
                quecnt.setText(totalq + "/10");
                button1.setBackgroundResource(R.drawable.roundnormal);
                button2.setBackgroundResource(R.drawable.roundnormal);
                button3.setBackgroundResource(R.drawable.roundnormal);
                que.setVisibility(View.VISIBLE);
                val.setText("Choose the Missing Character");
                // Inclusive upper bound; an index equal to Mean.size() throws and is retried by
                // the catch.
                int pos1 = generaterandom(0, Mean.size());
                // The blanked position is at least 1, so the first letter is never hidden, and at
                // most the word's last index.
                int mischar = generaterandom(1, Word.get(pos1).length() - 1);
                // For example, "apple" with mischar 3 becomes "app_e", and rightans below becomes
                // "l".
                String str = changeCharInPosition(mischar, '_', Word.get(pos1));
                rightans = Character.toString(Word.get(pos1).charAt(mischar));
                // Two blank lines separate the blanked word from its meaning in the question view.
                que.setText(str + "\n" + "\n" + Mean.get(pos1));
//                for Randomizer
                switch (generaterandom(0, 2)) {
                    case 0:
                        button1.setText(rightans);
                        // Distractors are single random lowercase letters drawn independently of
                        // the answer.
                        button2.setText(generater(1));
                        button3.setText(generater(1));
                        break;
                    case 1:
                        button2.setText(rightans);
                        button1.setText(generater(1));
                        button3.setText(generater(1));
                        break;
                    default:
                        button3.setText(rightans);
                        button1.setText(generater(1));
                        button2.setText(generater(1));
                        break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            totalq--;
            questionsetgame6();
        }
    }

    /**
     * position must lie from 0 to str.length() - 1; otherwise the array write throws
     * ArrayIndexOutOfBoundsException. The input string itself is left unchanged.
     */
    public String changeCharInPosition(int position, char ch, String str) {
        char[] charArray = str.toCharArray();
        charArray[position] = ch;
        return new String(charArray);
    }

    /**
     * Returns a random lowercase letters; a of 0 gives an empty string. A new Random is made on
     * each call.
     */
    private String generater(int a) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz";
        char[] ab = alphabet.toCharArray();
        StringBuilder result = new StringBuilder(a);
        Random rd = new Random();
        for (int u = 0; u < a; u++) {
            result.append(ab[rd.nextInt(ab.length)]);
        }
        return result.toString();
    }

    /**
     * Both bounds are inclusive: range is max - min + 1, so (0, 2) gives 3 values, 0, 1 or 2. max
     * must not be below min, because nextInt needs a positive bound.
     */
    private int generaterandom(int min, int max) {
        Random rn = new Random();
        int range = max - min + 1;
        return rn.nextInt(range) + min;
    }

    /**
     * Reads the whole datafile asset as UTF-8 text. The result is null when opening or reading
     * fails.
     */
    private String getJsonDataFromLocalFile() {
        // Loading JSON from the app assets
        String json;
        try {
            InputStream is = getApplicationContext().getAssets().open(datafile);
            // The buffer is sized from available() and filled by a single read call before the
            // bytes are decoded.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers wrap the result in requireNonNull, so a failed read turns into a
            // NullPointerException during loading.
            return null;
        }
        return json;
    }

    /**
     * Expects a JSON object whose "array" holds entries with an "eng" key and a second key named
     * by the R.string.other resource.
     */
    private void getWordsFromJsonData() {
        // Clearing both lists first keeps them aligned and drops any data from an earlier load.
        Word.clear();
        Mean.clear();
        String jsonFileString = getJsonDataFromLocalFile();
        try {
            JSONObject object = new JSONObject(Objects.requireNonNull(jsonFileString));
            // Getting Array named "array" from out json object
            JSONArray entriesArray = object.getJSONArray("array");
            // Iterating through all the elements in our "array"
            for (int i = 0; i < entriesArray.length(); i++) {
                // Getting json object of each item in our array "array"
                JSONObject entry = entriesArray.getJSONObject(i);
                String word = entry.getString("eng");
                // The meaning key comes from a string resource, so the language read from the file
                // can differ by resource configuration.
                String meaning = entry.getString(getString(R.string.other));
                // Both getString calls run before either add. An entry missing a key throws before
                // changing either list, which keeps Word and Mean the same length.
                Word.add(word);
                Mean.add(meaning);
            }
        } catch (JSONException e) {
            // A parse error stops the loop, but the entries added before it stay in the lists.
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as getWordsFromJsonData; game3 and game4 call it after pointing datafile at
     * data1.json.
     */
    private void getSentencesFromJsonData() {
        Word.clear();
        Mean.clear();
        String jsonFileString = getJsonDataFromLocalFile();
        try {
            JSONObject object = new JSONObject(Objects.requireNonNull(jsonFileString));
            // Getting Array named "array" from out json object
            JSONArray entriesArray = object.getJSONArray("array");
            // Iterating through all the elements in our "array"
            for (int i = 0; i < entriesArray.length(); i++) {
                // Getting json object of each item in our array "array"
                JSONObject entry = entriesArray.getJSONObject(i);
                String word = entry.getString("eng");
                String meaning = entry.getString(getString(R.string.other));
                Word.add(word);
                Mean.add(meaning);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as getWordsFromJsonData, but it keeps only pairs whose English text is longer
     * than four characters.
     */
    private void getLongWordsFromJsonData() {
        Word.clear();
        Mean.clear();
        String jsonFileString = getJsonDataFromLocalFile();
        try {
            JSONObject object = new JSONObject(Objects.requireNonNull(jsonFileString));
            // Getting Array named "array" from out json object
            JSONArray entriesArray = object.getJSONArray("array");
            // Iterating through all the elements in our "array"
            for (int i = 0; i < entriesArray.length(); i++) {
                // Getting json object of each item in our array "array"
                JSONObject entry = entriesArray.getJSONObject(i);
                String word = entry.getString("eng");
                String meaning = entry.getString(getString(R.string.other));
                // With words of length 5 or more, questionsetgame5's longest prefix leaves at
                // least one letter, and questionsetgame6 has indices 1 to 4 or more to blank.
                if (word.length() > 4) {
                    Word.add(word);
                    Mean.add(meaning);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the active network reported by ConnectivityManager; no active network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The active network must pass all four checks: present, connected or connecting,
        // available, and connected.
        return (netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * The isShowing check makes repeated calls harmless.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Expects pD to be set first, which the 2 s answer runnable does just before calling this.
     */
    private void showpDialog2() {
        if (!pD.isShowing())
            pD.show();
    }

    /**
     * Called from the 5 s runnable and dismisses the dialog that pD currently refers to.
     */
    private void hidepDialog2() {
        if (pD.isShowing())
            pD.dismiss();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message on this handler, including the 2
        // s, 3 s and 5 s steps, so none runs against the destroyed activity's views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Replaces the default back behavior, so the back key opens the quit confirmation instead of
     * closing the activity.
     */
    @Override
    public void onBackPressed() {
//        This is For Quit Play
        quitplay();
    }
}
