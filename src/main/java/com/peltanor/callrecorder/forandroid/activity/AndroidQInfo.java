/*
 * Runs a looping on-screen demonstration in which a hand image alternates between a "turn on the
 * switch" step and a "find the app" step, while two buttons hand off to click listeners. onCreate
 * wires the listeners and, one second later, posts HandAnimationRunnable. Each time an animation
 * that reports to this activity ends, onAnimationEnd flips showSwitchStep, swaps which views are
 * visible and starts the next hand animation with this activity as its listener again, so the two
 * steps keep cycling. All view lookups go through findCachedView, whose map these calls share.
 */
package com.peltanor.callrecorder.forandroid.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.peltanor.callrecorder.forandroid.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.AndroidQAccessibilityClickListener;
import app.ui.listeners.AndroidQContinueClickListener;
import app.ui.listeners.HandAnimationRunnable;
import app.ui.listeners.SwitchEnableRunnable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidQInfo extends AppCompatActivity implements Animation.AnimationListener {

    public float contentCenterY;
    public float halfContentHeight;
    public float handOffsetY;
    /**
     * Chooses the branch of the next onAnimationEnd call; it starts true, so the first ending
     * shows the switch step.
     */
    public boolean showSwitchStep = true;

    /**
     * Filled lazily by findCachedView and kept for the life of the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_q_info);

        ((TextView) findCachedView(R.id.agree_tv)).setOnClickListener(new AndroidQContinueClickListener(this));
        ((Button) findCachedView(R.id.permission_btn)).setOnClickListener(new AndroidQAccessibilityClickListener(this));

        // The no-argument Handler posts to the thread that calls onCreate, so the runnable runs on
        // the main thread after 1000 ms.
        new Handler().postDelayed(new HandAnimationRunnable(this), 1000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    // Alternates between the switch demonstration and the search hint each time the hand animation ends.
    @Override
    public void onAnimationEnd(Animation animation) {
        if (showSwitchStep) {
            ((TextView) findCachedView(R.id.tv_notice)).setText(getString(R.string.turn_on_btn));
            ((TextView) findCachedView(R.id.tv_acc)).setVisibility(View.GONE);
            ((ImageView) findCachedView(R.id.ivArr)).setVisibility(View.GONE);
            ((TextView) findCachedView(R.id.tvOff)).setVisibility(View.GONE);
            ((Switch) findCachedView(R.id.sw)).setVisibility(View.VISIBLE);

            showSwitchStep = false;
            // The density ratio is an int quotient taken before the float multiply: 480 dpi gives
            // 480 / 160 = 3, so dp is 231.
            float dp = getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT * 77.0F;
            // Moves only horizontally, from 0 to half of (hand X + dp). The start and end Y are
            // both halfContentHeight.
            TranslateAnimation anim = new TranslateAnimation(0, (findCachedView(R.id.iv_hand).getX() + dp) / 2, halfContentHeight, halfContentHeight);
            anim.setDuration(1000);
            anim.setRepeatCount(0);
            anim.setFillAfter(false);
            findCachedView(R.id.iv_hand).startAnimation(anim);
            // Posted at about the same moment as the 1000 ms slide starts, so this runnable fires
            // about 200 ms before that slide ends.
            new Handler().postDelayed(new SwitchEnableRunnable(this), 800);
            // The listener is attached after startAnimation but before any frame runs, so the end
            // of this slide still calls back here and takes the other branch.
            anim.setAnimationListener(this);
            return;
        }

        View view = findCachedView(R.id.tv_notice);
        if (view != null) {
            ((TextView) view).setText(getString(R.string.find_call_recorder));
        }
        view = findCachedView(R.id.tv_acc);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        view = findCachedView(R.id.ivArr);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        view = findCachedView(R.id.tvOff);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // The switch is unchecked before it is hidden, so the next switch step starts from the off
        // state.
        view = findCachedView(R.id.sw);
        if (view != null) {
            ((Switch) view).setChecked(false);
        }
        view = findCachedView(R.id.sw);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        // Set before the slide starts, so the end of this slide runs the switch branch.
        showSwitchStep = true;
        // Vertical slide from 0 to halfContentHeight over 900 ms.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, halfContentHeight);
        anim.setDuration(900);
        anim.setRepeatCount(0);
        anim.setFillAfter(false);
        anim.setAnimationListener(this);
        view = findCachedView(R.id.iv_hand);
        if (view != null) {
            view.startAnimation(anim);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onResume() {
        super.onResume();
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}
