/*
 * Shows a full-screen splash image that fades in and out, then opens the game activity named in
 * the app's manifest meta-data and closes itself. onCreate sets up the window and calls
 * startSplash, which either builds the animated view or, with no splash drawable, goes straight to
 * onSplashStop. onSplashStop is reached from the animation's end, a missing drawable or any
 * exception during setup, and always finishes this activity.
 */
package x1;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblelio.fusionsdk.util.JyLog;

public class SdkSplashActivity extends Activity {

    /**
     * The class name comes from the FS_GAME_ACTIVITY_NAME meta-data key, and the default is used
     * only in the log message when the lookup fails before reassignment. A null meta-data bundle
     * or an unknown class throws, which is logged, and finally still finishes the splash.
     */
    public void onSplashStop() {
        String gameActivityName = "x1.MainActivity";
        try {
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = app.metaData;
            gameActivityName = metaData.getString("FS_GAME_ACTIVITY_NAME");
            startActivity(new Intent(this, Class.forName(gameActivityName)));
        } catch (Exception e) {
            JyLog.e("未找到对应游戏Activity类:" + gameActivityName, e);
        } finally {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which runs later in
        // startSplash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Any failure while building the splash skips it and goes straight to the game.
        try {
            startSplash();
        } catch (Exception e) {
            onSplashStop();
        }
    }

    private void startSplash() {
        Resources res = getResources();
        String pkgName = getPackageName();

        int imgResId = res.getIdentifier("game_splash_1", "drawable", pkgName);

        // getIdentifier returns 0 when no drawable has that name, so the splash is skipped.
        if (imgResId == 0) {
            onSplashStop();
        } else {
            RelativeLayout rlyt = new RelativeLayout(this);
            rlyt.setBackgroundColor(Color.BLACK);
            // The layout stays invisible until the animation starts, so the image does not flash
            // at full opacity first.
            rlyt.setVisibility(View.INVISIBLE);
            ImageView splashimg = new ImageView(this);
            splashimg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            rlyt.addView(splashimg, new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            setContentView(rlyt, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));


            splashimg.setImageResource(imgResId);
            AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
            in.setInterpolator(new DecelerateInterpolator());
            in.setDuration(500);
            AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);
            out.setInterpolator(new AccelerateInterpolator());
            // The image fades in from 0 to 500 ms, holds, then fades out from 1500 to 2000 ms, so
            // onAnimationEnd fires about 2 s in.
            out.setStartOffset(1500);
            out.setDuration(500);
            // With false, each child keeps its own interpolator, and fill-after holds the final
            // alpha of 0 so the image stays hidden until the activity finishes.
            AnimationSet as = new AnimationSet(false);
            as.addAnimation(in);
            as.addAnimation(out);
            as.setFillAfter(true);
            as.setAnimationListener(new AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    onSplashStop();
                }
            });
            splashimg.startAnimation(as);
            rlyt.setVisibility(View.VISIBLE);
        }
    }
}
