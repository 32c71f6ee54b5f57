/*
 * Shows two parallel string lists as cards from list_view_layout, turning every '*' into a line
 * break. Each card has three buttons that act on the first text shown: copy to the clipboard,
 * speak aloud and share. Every holder creates its own TextToSpeech engine and records it in
 * engines, and onDetachedFromRecyclerView shuts all of them down. The share button opens a system
 * chooser for a text/plain ACTION_SEND intent. Labelled direct entries are added for installed
 * apps whose package names contain fixed substrings.
 */
package com.alvolia;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Adapterdata extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    ArrayList<String> Catname=new ArrayList<>();
    ArrayList<String> meaning=new ArrayList<>();
    // The speech engines of all holders, shut down when the list lets go of this adapter
    ArrayList<TextToSpeech> engines=new ArrayList<>();

    private Activity context;
    private LayoutInflater inflater;
    /**
     * The caller's lists are used directly, and the item count follows Catname, so meaning must be
     * at least as long.
     */
    public Adapterdata(Activity context, ArrayList<String> Catname, ArrayList<String> meaning){
        inflater= LayoutInflater.from(context);
        this.context=context;
        this.Catname=Catname;
        this.meaning=meaning;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.list_view_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myholder=(MyHolder) holder;

        // For example, "a*b" is shown as "a" and "b" on two lines. The copy, speak and share
        // buttons read this displayed text, so they get the line breaks rather than the asterisks.
        myholder.as.setText(Catname.get(position).replace("*","\n"));
        myholder.mn.setText(meaning.get(position).replace("*","\n"));

    }

    @Override
    public int getItemCount() {
        return Catname.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // engines grows once per created holder, not once per bind, so this stops one engine for
        // each view the list inflated.
        for (TextToSpeech engine : engines) {
            engine.shutdown();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder{

        TextView as,mn;
        FloatingActionButton v,c,s;
        TextToSpeech tts;

        public MyHolder(@NonNull View i) {
            super(i);

            as=i.findViewById(R.id.asset);
            mn=i.findViewById(R.id.meaning);


            v=i.findViewById(R.id.voicev);
            c=i.findViewById(R.id.copy);
            s=i.findViewById(R.id.sharej);

            // The engine starts asynchronously. UK English is set only once onInit reports a
            // status other than ERROR.
            tts=new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.UK);
                    }
                }
            });
            engines.add(tts);

            c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies only the first text view, not the meaning text.
                    String text1 = as.getText().toString();

                    ClipboardManager clipboard = (ClipboardManager)
                            context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copy", text1);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Message Copied", Toast.LENGTH_SHORT).show();
                }
            });

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String toSpeak = as.getText().toString();
                    Toast.makeText(context, toSpeak ,Toast.LENGTH_SHORT).show();
                    // QUEUE_FLUSH drops anything this engine is still speaking or has queued, so
                    // rapid taps restart the speech rather than stacking it.
                    tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }
            });

            s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String text2 = as.getText().toString();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);


                    sendIntent.putExtra(Intent.EXTRA_TEXT,text2);
                    // The generic send intent carries an empty subject, unlike the direct entries
                    // below.
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    sendIntent.setType("text/plain");

                    // Asks the package manager for every activity that can take a plain-text send.
                    PackageManager packageManager = context.getPackageManager();
                    Intent queryIntent= new Intent(Intent.ACTION_SEND);
                    queryIntent.setType("text/plain");

                    // The chooser wraps sendIntent, which has an empty subject. The extra
                    // entries built below carry their own subject.
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                    // The separate queryIntent lists every activity that accepts a text/plain
                    // ACTION_SEND.
                    List<ResolveInfo> resInfo = packageManager.queryIntentActivities(queryIntent, 0);

                    List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

                    for (int i = 0; i < resInfo.size(); i++) {
                        // Extract the label, append it, and repackage it in a LabeledIntent
                        ResolveInfo resolveInfo = resInfo.get(i);
                        String packageName = resolveInfo.activityInfo.packageName;

                        // Matching is by substring, so any package whose name contains a listed
                        // fragment qualifies, and several packages can match the same fragment. A
                        // Gmail match narrows sendIntent to that package instead of adding an
                        // entry.
                        if (packageName.contains("com.google.android.gm")) {
                            sendIntent.setPackage(packageName);
                        } else if (packageName.contains("com.whatsapp") || packageName.contains("com.google.android.apps.plus") || packageName.contains("twitter") || packageName.contains("facebook")) {
                            Intent intent = new Intent();
                            // Each direct entry targets the exact activity found, by package and
                            // class, so the chooser launches it without further resolution.
                            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, text2);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Try this app");
                            intentList.add(new LabeledIntent(intent, packageName, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
                        }
                    }

                    // The array is sized to the list. When nothing matched, it is empty and the
                    // chooser shows only its own entries.
                    LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);

                    // EXTRA_INITIAL_INTENTS makes the chooser list these labelled intents ahead of
                    // the apps it resolves itself.
                    shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

                    // context is an Activity, so the chooser starts in the current task without
                    // extra flags.
                    context.startActivity(shareIntent);

                }
            });
        }
    }
}
