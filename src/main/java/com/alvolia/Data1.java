/*
 * Reads a JSON asset whose root object holds an "array" of entries, keeps the entries whose id
 * field equals the "cid" extra, and hands the two parallel lists to Adapterdata for a vertical
 * RecyclerView. The asset name and id key are plain fields, so a subclass can replace them in its
 * constructor before onCreate reads them.
 */
package com.alvolia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the entries of the asset data1.json whose "cat_id" equals the extra "cid", English text
 * above the other language's. Data2 runs the same code over its own asset and id key.
 */
public class Data1 extends AppCompatActivity {

    String datafile = "data1.json";
    String idkey = "cat_id";
    RecyclerView recyclerView;
    ArrayList<String> Catname = new ArrayList<>();
    ArrayList<String> Meaning = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);

        // Throws when the activity is started with no extras at all; a missing "cid" only gives
        // null, which matches no entry and leaves the list empty.
        Bundle extras = Objects.requireNonNull(getIntent().getExtras());
        setTitle(extras.getString("abc"));
        String cid = extras.getString("cid");

        try {
            InputStream inputStream = getAssets().open(datafile);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            JSONArray jsonArray = new JSONObject(new String(buffer, StandardCharsets.UTF_8)).getJSONArray("array");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                if (jobj.getString(idkey).equals(cid)) {
                    Catname.add(jobj.getString("eng"));
                    // The other language's key comes from a string resource rather than a literal;
                    // both lists grow together here, so index i of one always pairs with index i
                    // of the other.
                    Meaning.add(jobj.getString(getString(R.string.other)));
                }
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error, the entries matched so far are still shown.
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapterdata(this, Catname, Meaning));
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter shuts down the speech engines of its rows.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
