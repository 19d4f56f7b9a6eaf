package com.dorverel.chatroulette.ots;

import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.materialdrawer.interfaces.ICrossfader;

// Lets the MiniDrawer open and close the full drawer through the Crossfader.
public class CrossfadeWrapper implements ICrossfader {

    private Crossfader crossfader;

    public CrossfadeWrapper(Crossfader crossfader) {
        this.crossfader = crossfader;
    }

    @Override
    public void crossfade() {
        crossfader.crossFade();
    }

    @Override
    public boolean isCrossfaded() {
        return crossfader.isCrossFaded();
    }
}
