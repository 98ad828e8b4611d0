package com.zennomex.readapp.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennomex.readapp.ad.helper.RewardVideoHelper;

/**
 * Plays one reward video to earn ad-free reading. When the ad closes, RewardVideoHelper stores the new
 * END_TIME if the reward was earned, and finishes this activity.
 */
public class RewardVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set. The activity only hosts the video ad, which starts at once.
        RewardVideoHelper.create(this).showVideoAd(this);
    }
}
