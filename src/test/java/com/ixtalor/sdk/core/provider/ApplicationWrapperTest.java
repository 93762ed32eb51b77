/*
 * Checks ApplicationWrapper's context and resource access, its activity lookup, its default image
 * options, and the two database configurations it gives DbManager. Each test first registers the
 * Robolectric application. The database tests work on files in the application's database
 * directory and then open them through DbManager to check version and schema.
 */
package com.ixtalor.sdk.core.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.ixtalor.sdk.R;
import com.ixtalor.sdk.core.db.DbManager;
import com.ixtalor.sdk.core.image.ImageOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationWrapperTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationWrapper.register(app);
    }

    @Test
    public void wrapsTheRegisteredContext() throws Exception {
        // Registering null after the real application leaves the stored context unchanged, as the
        // assertions right after this show.
        ApplicationWrapper.register(null);
        assertSame(app, ApplicationWrapper.context());
        assertSame(app.getResources(), ApplicationWrapper.getResources());
        assertNotNull(ApplicationWrapper.getApplicationByReflect());
        // The result is not checked; the call only has to complete without throwing.
        ApplicationWrapper.isConnected();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Whatever the reflection finds under Robolectric, neither call throws.
        for (Activity found : ApplicationWrapper.getActivitiesByApplication()) {
            assertNotNull(found);
        }
        Activity byClass = ApplicationWrapper.findActivityByClass(Activity.class);
        // The lookup may return nothing, but if it returns an Activity it must be the one just
        // built.
        assertTrue(byClass == null || byClass == activity);

        // The defaults expected here are FIT_XY scaling, the SDK logo as the failure drawable, and
        // GIFs not ignored.
        ImageOptions options = ApplicationWrapper.getImageDefaultOption();
        assertEquals(ImageView.ScaleType.FIT_XY, options.getImageScaleType());
        assertEquals(R.drawable.xt_icon_sdk_logo, options.getFailureDrawableId());
        assertFalse(options.isIgnoreGif());
    }

    @Test
    public void cacheDbOpensWithWalAndDropsItsTablesOnUpgrade() throws Exception {
        // Creates an http_cache.db at version 1 with an http_response table directly through
        // SQLite, so opening it through the config has to upgrade an existing file.
        SQLiteDatabase old = app.openOrCreateDatabase("http_cache.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE http_response (url TEXT, body TEXT)");
        old.setVersion(1);
        old.close();

        // After opening, the database must use write-ahead logging, be at version 2, and no longer
        // have the http_response table.
        DbManager db = DbManager.open(ApplicationWrapper.getHttpCacheDbConfig());

        assertTrue(db.getDatabase().isWriteAheadLoggingEnabled());
        assertEquals(2, db.getDatabase().getVersion());
        Cursor tables = db.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"http_response"});
        assertEquals(0, tables.getCount());
        tables.close();
    }

    @Test
    public void newCookieDbIsCreatedWithoutUpgrade() throws Exception {
        // No cookie file exists beforehand, so it is created fresh at version 1 with no upgrade
        // involved.
        DbManager db = DbManager.open(ApplicationWrapper.getHttpCookieDbConfig());
        assertEquals(1, db.getDatabase().getVersion());
        assertTrue(app.getDatabasePath("http_cookie.db").exists());
    }
}
