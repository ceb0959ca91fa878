package com.beltetec.allinone.messageallinone.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opens the app of a tapped row ("type" 0, "package") and closes. An app that can't be launched
 * gets its store page in WebviewActivity.
 */
public class BeautyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("package");
        if (getIntent().getIntExtra("type", -1) == 0) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("site", "https://play.google.com/store/apps/details?id=" + packageName);
            }
            startActivity(intent);
        }
        finish();
    }
}
