/*
 * Lists the `.jpg` files in the app's external files directory as rows in a RecyclerView.
 * `onCreate` calls `initialWork`, which wires the views and starts `getImagesList`. An AsyncTask
 * shows the loading indicator, fills the shared `inFiles` list on a background thread, and then,
 * on the main thread, waits 500 ms before hiding the indicator and attaching a `DataImagesAdapter`
 * over that list.
 */
package com.calraro.magnifyingglass;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

public class SavedHistory extends AppCompatActivity {
    private DataImagesAdapter mAdapter;
    private ArrayList<File> inFiles;
    private RecyclerView rvImagesGallery;
    private AVLoadingIndicatorView AviProgressDialog;
    android.net.Network network;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        initialWork();
    }

    private void initialWork() {
        String path = getApplicationContext().getExternalFilesDir(null).getPath();
        File extstore = new File(path);
        AviProgressDialog = findViewById(R.id.AVProgressBar);
        inFiles = new ArrayList<>();
        rvImagesGallery = findViewById(R.id.imagesRV);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvImagesGallery.setLayoutManager(manager);
        // Only the top level of this directory is scanned, because `listFiles` does not descend
        // into subfolders.
        getImagesList(extstore);
    }
    private void getImagesList(final File parentDir) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                AviProgressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // `listFiles` returns null when the path is not a readable directory; the list
                // then stays empty and the adapter shows no rows.
                File[] files = parentDir.listFiles();
                if (files != null)
                {
                    for (File file : files)
                    {
                        // The suffix test is case-sensitive, so names ending in `.JPG` or `.jpeg`
                        // are left out.
                        if (file.getName().endsWith(".jpg"))
                        {
                            if(!inFiles.contains(file))
                            {
                                inFiles.add(file);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The 500 ms delay keeps the indicator visible at least that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AviProgressDialog.hide();
                        // The adapter receives the same list the background task filled.
                        mAdapter = new DataImagesAdapter(SavedHistory.this, inFiles);
                        rvImagesGallery.setAdapter(mAdapter);
                    }
                },500);

            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
