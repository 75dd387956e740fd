package com.zenvovio.kone.activities;

import androidx.appcompat.app.AppCompatActivity;

// Its content is not in this version: the screen shows its title only.
public class AddStatusActivity extends AppCompatActivity {
}
