/*
 * main prepares a music folder and an output folder, passes both into the sandbox through system
 * properties, and runs HostRunner, a RobolectricTestRunner whose single method is Host.run.
 * Host.run installs the media store over the music folder, resolves and launches the launcher
 * activity, and lets the main looper work for a while. It then draws the decor view into
 * screen.png and writes the visible text to screen.txt. Failures reported by the runner are
 * printed and turn into exit code 1.
 */
package com.dv.apps.purpleplayer.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.SandboxTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, the way a launcher would: Robolectric creates
 * the Application that the manifest names, the launcher activity is found through its
 * MAIN/LAUNCHER intent filter and launched, and the main looper runs. What the window then shows
 * is left in target/start: screen.png, and screen.txt with the text of its visible views.
 *
 * <p>The only argument is a folder of audio files for the media store to serve; without it, a
 * small folder of tagged songs is written to target/start/music. Robolectric only builds its
 * sandbox through a JUnit runner, so the start goes through one, with its one method given
 * directly rather than found as a test.
 */
public final class Start {

    /**
     * System property keys that carry the two folders to Host. Host runs in Robolectric's sandbox
     * class loader, so static fields set by main are not what it sees.
     */
    private static final String MUSIC = "start.music";
    private static final String OUT = "start.out";

    /** Held so that its level stays set: it would report every file it reads. */
    private static final Logger TAG_READER = Logger.getLogger("org.jaudiotagger");

    public static void main(String[] args) throws Exception {
        // Set before SampleMusic writes, because tagging reads each file back through this
        // library.
        TAG_READER.setLevel(Level.WARNING);
        File out = new File("target/start").getAbsoluteFile();
        // A blank first argument counts as absent, and the sample songs are written instead.
        File music = args.length > 0 && !args[0].trim().isEmpty()
                ? new File(args[0]).getAbsoluteFile()
                : SampleMusic.write(new File(out, "music"));
        System.setProperty(MUSIC, music.getPath());
        System.setProperty(OUT, out.getPath());

        // Failures are collected by a listener because RunNotifier reports them to listeners while
        // run() itself returns normally.
        List<Failure> failures = new ArrayList<>();
        RunNotifier notifier = new RunNotifier();
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                failures.add(failure);
            }
        });
        new HostRunner().run(notifier);
        for (Failure failure : failures) {
            System.err.println(failure.getTrace());
        }
        System.out.println(failures.isEmpty()
                ? "Started; the screen is in " + out
                : "The app did not start");
        // Robolectric and the app may leave threads running.
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    /**
     * Runs {@link Host#run()} in Robolectric's sandbox: both the runner and the helper that
     * runs inside the sandbox are given that method, so no test annotation is looked for.
     */
    static final class HostRunner extends RobolectricTestRunner {
        HostRunner() throws InitializationError {
            super(Host.class);
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods() {
            // The default looks for @Test methods and Host has none, so without this override the
            // runner would report no runnable methods.
            return runMethod(Host.class);
        }

        @Override
        protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> sandboxed)
                throws InitializationError {
            // The helper inside the sandbox needs the same override, since it works on the
            // sandbox's copy of Host and would also find no test methods.
            return new HelperTestRunner(sandboxed) {
                @Override
                protected List<FrameworkMethod> computeTestMethods() {
                    // getTestClass() here is Host as loaded in the sandbox, so run must be looked
                    // up on that class and not on the Host that main sees.
                    return runMethod(getTestClass().getJavaClass());
                }
            };
        }

        @Override
        protected Description describeChild(FrameworkMethod method) {
            // Every method is described as "start", the name under which failures are reported.
            return Description.createSuiteDescription("start");
        }

        /**
         * Looks up the public no-argument run method; if it is missing, IllegalStateException is
         * thrown.
         */
        private static List<FrameworkMethod> runMethod(Class<?> host) {
            try {
                return Collections.singletonList(new FrameworkMethod(host.getMethod("run")));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What runs inside the sandbox. Native graphics, so that the window is really drawn.
     */
    @Config(sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Host {

        public void run() throws Exception {
            File music = new File(System.getProperty(MUSIC));
            File out = new File(System.getProperty(OUT));
            Application app = RuntimeEnvironment.getApplication();
            // The music is installed before the launch so that the activity's first media queries
            // already find the songs.
            MediaProvider.install(app, music);

            // setPackage limits resolution to the app's own activities.
            Intent launch = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            if (launcher == null) {
                throw new IllegalStateException("The manifest names no MAIN/LAUNCHER activity");
            }
            // The resolved component is set on the intent the activity receives, and Class.forName
            // loads the activity class the manifest names.
            launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Class<? extends Activity> type =
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            // setup() drives create, start, post-create, resume and visible, as a first launch
            // does.
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();

            // Lets work posted from other threads reach the main looper and run.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            View window = activity.getWindow().getDecorView();
            out.mkdirs();
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw IllegalArgumentException.
            Bitmap image = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                    Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(image));
            try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                // PNG is lossless, so the quality value 100 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            // The first line names the launched activity, followed by one line for each visible,
            // non-empty text.
            StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
            collectText(window, text);
            Files.write(new File(out, "screen.txt").toPath(),
                    text.toString().getBytes(StandardCharsets.UTF_8));
            System.out.print(text);
        }

        /**
         * Walks the view tree depth-first in child order. isShown() is false when the view or any
         * ancestor is not VISIBLE, so hidden subtrees are skipped whole.
         */
        private static void collectText(View view, StringBuilder text) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence shown = ((TextView) view).getText();
                // Empty and null texts are skipped and add no blank lines.
                if (shown != null && shown.length() > 0) {
                    text.append(shown).append('\n');
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectText(group.getChildAt(i), text);
                }
            }
        }
    }
}
