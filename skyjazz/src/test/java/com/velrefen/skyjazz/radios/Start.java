package com.velrefen.skyjazz.radios;

import android.widget.GridView;
import android.widget.ImageView;

import com.velrefen.skyjazz.R;
import com.velrefen.skyjazz.services.PlayService;
import com.velrefen.skyjazz.splash.SplashScreen;
import com.velrefen.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: launches SplashScreen against the stand-in backend, follows it to
 * RadiosGrid and prints what the screen shows. Left out of the default test run; the README runs
 * it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Starts as the launcher icon does, through the splash screen and the backend.
        RadiosGrid grid = Host.launch(PlayService.class, SplashScreen.class, RadiosGrid.class).get();
        GridView gridView = grid.findViewById(R.id.gridview);
        // Waits until every station has a cell and the last cell has an image, so the printout is
        // complete.
        Host.waitFor(() -> gridView.getChildCount() == gridView.getCount()
                && ((ImageView) gridView.getChildAt(gridView.getCount() - 1)).getDrawable() != null);
        System.out.println("Title bar: " + grid.getTitle());
        System.out.println("Grid, " + gridView.getCount() + " stations:");
        for (int i = 0; i < gridView.getCount(); i++) {
            ImageView cell = (ImageView) gridView.getChildAt(i);
            // "shown" means Picasso drew the logo; anything else means the error image was set.
            System.out.println("  " + grid.listeRadios.get(i).getNom() + " (" + grid.listeRadios.get(i).getCategorie()
                    + "), logo " + gridView.getAdapter().getItem(i)
                    + (cell.getDrawable().getClass().getSimpleName().equals("PicassoDrawable") ? " shown" : " failed"));
        }
        // Shows whether playback controls are usable before any station is chosen.
        System.out.println("Play button: " + (grid.findViewById(R.id.btnPlay).isEnabled() ? "enabled" : "disabled")
                + ", stop button: " + (grid.findViewById(R.id.btnBackward).isEnabled() ? "enabled" : "disabled"));
    }
}
