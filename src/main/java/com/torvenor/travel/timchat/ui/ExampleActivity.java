/*
 * Shows the activity_example layout and nothing more; no views are wired and no state is kept.
 */
package com.torvenor.travel.timchat.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torvenor.travel.timchat.R;

public class ExampleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);
    }

}
