package com.quarivel.growthprotect.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SchemeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            if (uri != null) {
                //从Uri中解析参数
                if (uri.getScheme().equals("czb") && uri.getHost().equals("href")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("jumpType", "NATIVE");
                    intent.putExtra("jumpContent", uri.toString());
                    startActivity(intent);
                }
            }
        }

        // Because it finishes in every case, links with another scheme or host, and non-VIEW
        // intents, are ignored without any notice.
        finish();
    }
}
