/*
 * Maps a layout id to a binding over an inflated root view: each of the three app layouts gets its
 * own binding class, which looks up its views by id in its constructor; every other id, and every
 * array of root views, yields null.
 */
package androidx.databinding;

import android.view.View;

import com.dorverel.chatroulette.R;
import com.dorverel.chatroulette.databinding.UiuxFirstBinding;
import com.dorverel.chatroulette.databinding.UiuxSettingsBinding;
import com.dorverel.chatroulette.databinding.UiuxUserBinding;

// Written as the data binding compiler would generate it: DataBindingUtil creates it to bind the app's layouts.
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.uiux_first) return new UiuxFirstBinding(component, view);
        if (layoutId == R.layout.uiux_settings) return new UiuxSettingsBinding(component, view);
        if (layoutId == R.layout.uiux_user) return new UiuxUserBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag, known or not, maps to layout id 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
