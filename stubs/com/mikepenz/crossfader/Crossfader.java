/*
 * The with-methods only store values; build() uses them and must run before the other methods,
 * since pane stays null until then. The content's left margin equals the second view's width,
 * which keeps that view exposed while the pane is closed, and fade maps the slide offset from 0 to
 * 1 onto the two views' alpha.
 */
package com.mikepenz.crossfader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Stand-in for the Crossfader library, which no registry serves: only the members that MainUiUx calls.
 * build() puts the first (wide) and second (narrow) views in a SlidingPaneLayout beside the content, in the
 * content's place; sliding the content open fades from the second view to the first.
 */
public class Crossfader<T extends SlidingPaneLayout> {

    private static final String OPEN = "crossfader_open";

    private View content, first, second;
    private int firstWidth, secondWidth;
    private Bundle savedInstance;
    private T pane;

    public Crossfader<T> withContent(View content) {
        this.content = content;
        return this;
    }

    public Crossfader<T> withFirst(View first, int width) {
        this.first = first;
        this.firstWidth = width;
        return this;
    }

    public Crossfader<T> withSecond(View second, int width) {
        this.second = second;
        this.secondWidth = width;
        return this;
    }

    public Crossfader<T> withSavedInstance(Bundle savedInstance) {
        this.savedInstance = savedInstance;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Crossfader<T> build() {
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);

        pane = (T) new SlidingPaneLayout(content.getContext());
        pane.setSliderFadeColor(Color.TRANSPARENT);
        FrameLayout drawers = new FrameLayout(content.getContext());
        drawers.addView(first, firstWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        drawers.addView(second, secondWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        pane.addView(drawers, new SlidingPaneLayout.LayoutParams(firstWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        SlidingPaneLayout.LayoutParams contentParams = new SlidingPaneLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.leftMargin = secondWidth;
        pane.addView(content, contentParams);
        parent.addView(pane, index, params);

        pane.setPanelSlideListener(new SlidingPaneLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                fade(slideOffset);
            }
        });
        boolean open = savedInstance != null && savedInstance.getBoolean(OPEN);
        if (open) pane.openPane();
        fade(open ? 1 : 0);
        return this;
    }

    private void fade(float offset) {
        first.setAlpha(offset);
        second.setAlpha(1 - offset);
        second.setVisibility(offset < 1 ? View.VISIBLE : View.GONE);
    }

    public T getCrossFadeSlidingPaneLayout() {
        return pane;
    }

    public Bundle saveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean(OPEN, isCrossFaded());
        return savedInstanceState;
    }

    public boolean isCrossFaded() {
        return pane.isOpen();
    }

    public void crossFade() {
        if (isCrossFaded()) pane.closePane();
        else pane.openPane();
    }
}
