/*
 * Reads both extras from the starting intent, puts the title on the toolbar and loads the image
 * address with Glide.
 */
package com.demo.votelotto;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

/**
 * Shows one lotto image, given by the extra "image_url", under the extra "title".
 */
public class ViewLottoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_lotto);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(R.drawable.ic_menu_home);
        // The home-shaped navigation icon only goes back, to whatever screen started this one.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ImageView image = findViewById(R.id.image);
        // The placeholder stays in view until Glide has the image.
        Glide.with(this).load(getIntent().getStringExtra("image_url")).placeholder(R.drawable.ic_placholder).into(image);
    }
}
