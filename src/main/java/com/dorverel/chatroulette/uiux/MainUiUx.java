package com.dorverel.chatroulette.uiux;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mikepenz.crossfader.Crossfader;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.MiniDrawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialize.util.UIUtils;
import com.dorverel.chatroulette.R;
import com.dorverel.chatroulette.ots.CrossfadeWrapper;

/**
 * Hosts the three list screens beside a drawer that can collapse to a mini icon rail. The full
 * drawer and the mini drawer are the two panes of a Crossfader wrapped around the fragment
 * container. Drawer items 1 to 3 swap the fragment shown there, and item 4 opens settings. Drawer
 * and crossfader state are saved together in one bundle and restored through withSavedInstance.
 */
public class MainUiUx extends AppCompatActivity {

    private Drawer result = null;
    private MiniDrawer miniResult = null;
    private AccountHeader headerResult = null;
    private IProfile profile;
    /**
     * Request code passed when launching the settings screen.
     */
    private static final int PROFILE = 1;
    private Crossfader crossFader;

    /**
     * Each fragment is created once per activity instance and reused on every drawer click.
     * DiscoverUiUx still reshuffles whenever its view is recreated after a replace.
     */
    Fragment fragment1 = new FeedUiUx(), fragment2 = new DiscoverUiUx(), fragment3 = new OnTheMapUiUx();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiux_main);

        // Feed is the starting screen before any drawer click.
        getSupportFragmentManager().beginTransaction().replace(R.id.crossfade_content, fragment1).commit();

        //Create the drawer
        result = new DrawerBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(false)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.menu1).withIcon(R.drawable.ic_advertising).withIdentifier(1),
                        new PrimaryDrawerItem().withName(R.string.menu2).withIcon(R.drawable.ic_binoculars).withIdentifier(2),
                        new PrimaryDrawerItem().withName(R.string.menu3).withIcon(R.drawable.ic_globe).withIdentifier(3),
                        new PrimaryDrawerItem().withName(R.string.menu4).withIcon(R.drawable.ic_services).withSelectable(false).withIdentifier(4)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        if (drawerItem instanceof PrimaryDrawerItem) {
                            // Identifiers, not positions, pick the action, so reordering items
                            // keeps the mapping. Item 4 is not selectable, so the selection
                            // highlight stays on the current list.
                            switch ((int) drawerItem.getIdentifier()) {
                                case 1: {
                                    getSupportFragmentManager().beginTransaction().replace(R.id.crossfade_content, fragment1).commit();
                                    break;
                                }
                                case 2: {
                                    getSupportFragmentManager().beginTransaction().replace(R.id.crossfade_content, fragment2).commit();
                                    break;
                                }
                                case 3: {
                                    getSupportFragmentManager().beginTransaction().replace(R.id.crossfade_content, fragment3).commit();
                                    break;
                                }
                                case 4: {
                                    startActivityForResult(new Intent(MainUiUx.this, SettingsUiUx.class), PROFILE);
                                    break;
                                }
                            }
                        }
                        // Returning false lets the drawer library carry on with its default
                        // handling of the click.
                        return false;
                    }
                })
                .withGenerateMiniDrawer(true)
                .withSavedInstance(savedInstanceState)
                .buildView();

        //the miniResult
        miniResult = result.getMiniDrawer();

        // The full drawer is 300 dp wide and the mini rail 72 dp, converted to pixels for the
        // screen density; for example, 300 dp at density 2 is 600 px.
        int originalWidth = (int) UIUtils.convertDpToPixel(300, this);
        int miniWidth = (int) UIUtils.convertDpToPixel(72, this);
        // buildView above creates the drawer without attaching it, so the crossfader places its
        // slider and the built mini drawer as the two panes next to the content.
        crossFader = new Crossfader<>()
                .withContent(findViewById(R.id.crossfade_content))
                .withFirst(result.getSlider(), originalWidth)
                .withSecond(miniResult.build(this), miniWidth)
                .withSavedInstance(savedInstanceState)
                .build();

        //connect the MiniDrawer to the CrossFader
        miniResult.withCrossFader(new CrossfadeWrapper(crossFader));

        //define the shadow
        crossFader.getCrossFadeSlidingPaneLayout().setShadowResourceLeft(R.drawable.material_drawer_shadow_left);
    }

    /**
     * The drawer writes into outState and returns it, the crossfader adds to that same bundle, and
     * only then does the base class save it. onCreate reads the same bundle back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle miniDrawerBundle = result.saveInstanceState(outState);
        //add the values which need to be saved from the crossFader to the bundle
        super.onSaveInstanceState(crossFader.saveInstanceState(miniDrawerBundle));
    }

    @Override
    public void onBackPressed() {
        //undo the cross fade first, otherwise close the activity
        if (crossFader != null && crossFader.isCrossFaded()) {
            crossFader.crossFade();
        } else {
            super.onBackPressed();
        }
    }
}
