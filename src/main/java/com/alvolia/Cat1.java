/*
 * Lists the categories in the bundled asset cat1.json as a two-column staggered grid, shuffled
 * anew each time the list is built. onCreate shows a progress dialog that cannot be cancelled, and
 * sets the title from the "abc" extra. A banner ad loads only when a network is connected. Then
 * the asset is read, parsed and bound through AdapterCat. Tapping a cell reads that cell's two
 * text views back and opens Data1 with them.
 */
package com.alvolia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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

public class Cat1 extends AppCompatActivity {

    RecyclerView recyclerView;
    ArrayList<String> Catname = new ArrayList<>();
    ArrayList<String> Meaning = new ArrayList<>();
    RecyclerView.Adapter adapter;
    private ProgressDialog pDialog;
    private AdView advt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Throws if the launching intent has no extras. A missing "abc" key leaves the title null.
        setTitle(Objects.requireNonNull(getIntent().getExtras()).getString("abc"));

        advt = findViewById(R.id.advt);

        // With no connected network, the banner is removed from the layout rather than left empty.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            advt.loadAd(adRequest);
            advt.setVisibility(View.VISIBLE);
        } else {
            advt.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.recyclerView);
        getCategoriesFromJsonData();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The values come from the tapped view, not the lists. "abc" gets the two-line
                // label, and "cid" gets the id that AdapterCat placed in the meaning view.
                String as = ((TextView) view.findViewById(R.id.asset)).getText().toString();
                String mn = ((TextView) view.findViewById(R.id.meaning)).getText().toString();

                Intent intent = new Intent(getApplicationContext(), Data1.class);
                intent.putExtra("cid", mn);
                intent.putExtra("abc", as);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Needs an active network that is both available and connected. A network that is still
        // only connecting returns false.
        return netInfo != null && netInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    private String getJsonDataFromLocalFile() {
        String json = null;
        try {
            InputStream inputStream = getAssets().open("cat1.json");
            // The whole asset is read in one call into a buffer sized by available() and decoded
            // as UTF-8. An IOException yields null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    private void getCategoriesFromJsonData() {

        // Clearing first means a second build does not append duplicates to the lists the adapter
        // shares.
        Catname.clear();
        Meaning.clear();

        try {
            JSONObject jsonObject = new JSONObject(getJsonDataFromLocalFile());
            JSONArray jsonArray = jsonObject.getJSONArray("array");
            String categoryText;

            String categoryEnglish;
            String categoryOther;
            String categoryId;


            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jobj = jsonArray.getJSONObject(i);
                // The field names come from string resources, so the keys read from each entry
                // depend on R.string.eng and R.string.other. "cat_id" is fixed.
                categoryEnglish = jobj.getString(getString(R.string.eng));
                categoryOther = jobj.getString(getString(R.string.other));
                categoryId = jobj.getString("cat_id");

                // For example, "Dog" and a second-language text X become the cell label "Dog\nX".
                categoryText = categoryEnglish + "\n" + categoryOther;

                Catname.add(categoryText);
                Meaning.add(categoryId);

            }

            // Same seed keeps both lists shuffled in step
            long seed = System.nanoTime();
            // Both lists have equal length, so the same seed gives the same permutation, and a
            // label at index i keeps its id at index i.
            Collections.shuffle(Catname, new Random(seed));
            Collections.shuffle(Meaning, new Random(seed));

            // AdapterCat holds these same lists, so later changes to Catname or Meaning show up in
            // the grid.
            adapter = new AdapterCat(this, Catname, Meaning);
            recyclerView.setAdapter(adapter);

            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

            // The dialog is dismissed only after parsing succeeds. A JSONException leaves it
            // showing and no adapter set.
            pDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
