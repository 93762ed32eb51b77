/*
 * Checks under Robolectric how the account store reacts to parsed login and sub-account responses.
 * Parsing a successful login must leave one row in the account database and expose its token, and
 * a failed login must leave the token empty. Choosing a sub-account must change which entry of a
 * freshly parsed list is marked selected. Helpers build the JSON responses and read the table back
 * through their own read-only connection.
 */
package com.ixtalor.sdk.ui.data.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtalor.sdk.core.provider.ApplicationWrapper;
import com.ixtalor.sdk.ui.data.model.Account;
import com.ixtalor.sdk.ui.data.model.SecondaryAccount;
import com.ixtalor.sdk.ui.data.model.SecondaryAccountLoginResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test body, so each test starts with the wrapper holding this
        // Robolectric application.
        ApplicationWrapper.register(app);
    }

    /**
     * The code argument decides success. An id of 7 gives username player7, and the stored row
     * should render as "7 player7 <token> 1", where the trailing 1 comes from is_password.
     */
    private static String login(int code, int id, String token) {
        return "{\"code\":" + code + ",\"msg\":\"ok\",\"time\":1700000000,\"data\":{\"userInfo\":{\"id\":" + id
                + ",\"username\":\"player" + id + "\",\"token\":\"" + token + "\"},\"is_password\":1}}";
    }

    /**
     * Uses a connection separate from the store's own to render each account row as id, username,
     * token and is_password separated by spaces. The database is closed even when the query
     * throws.
     */
    private List<String> storedRows() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("xt_account.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT id, username, token, is_password FROM account", null)) {
            List<String> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                rows.add(cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getInt(3));
            }
            return rows;
        } finally {
            db.close();
        }
    }

    @Test
    public void signedInAccountIsStoredAndGivesItsToken() throws JSONException {
        Account.format(login(1, 7, "token-a"));
        assertEquals("token-a", AccountManager.with().getToken());
        assertEquals("[7 player7 token-a 1]", storedRows().toString());

        // The next sign-in replaces it.
        Account.format(login(1, 8, "token-b"));
        assertEquals("token-b", AccountManager.with().getToken());
        // Still a single row after the second sign-in, so the stored account is replaced rather
        // than appended.
        assertEquals("[8 player8 token-b 1]", storedRows().toString());
    }

    @Test
    public void failedLoginStoresNothing() throws JSONException {
        // Code 0 counts as failure, and the token getter is expected to give an empty string
        // rather than null.
        Account.format(login(0, 7, "token-a"));
        assertEquals("", AccountManager.with().getToken());
    }

    private static List<SecondaryAccount> accounts() throws JSONException {
        // Three active sub-accounts, of which only b has is_default. The list is parsed fresh on
        // each call, so a selection flag from an earlier check cannot carry over.
        return SecondaryAccount.format("{\"code\":1,\"msg\":\"ok\",\"data\":{\"subList\":["
                + "{\"uid\":\"a\",\"status\":1},{\"uid\":\"b\",\"status\":1,\"is_default\":1},{\"uid\":\"c\",\"status\":1}]}}")
                .getData().first;
    }

    /**
     * Joins the uid of every selected entry, so "b" means only b is selected and "" means none is.
     */
    private static String selected(List<SecondaryAccount> list) {
        StringBuilder uids = new StringBuilder();
        for (SecondaryAccount account : list) {
            uids.append(account.isSelected() ? account.getUid() : "");
        }
        return uids.toString();
    }

    private static void choose(String uid) throws JSONException {
        AccountManager.with().modifySecondaryAccount(SecondaryAccountLoginResult.format(
                "{\"code\":1,\"msg\":\"ok\",\"data\":{\"Info\":{\"uid\":\"" + uid + "\"}}}").getData());
    }

    @Test
    public void chosenSecondaryAccountIsSelectedInTheList() throws JSONException {
        // With no sub-account chosen, the stored uid is empty and the list falls back to its
        // is_default entry, b.
        assertEquals("", AccountManager.with().getUid());
        assertEquals("b", selected(SecondaryAccount.formatAccountList(accounts())));

        choose("c");
        assertEquals("c", AccountManager.with().getUid());
        assertEquals("c", selected(SecondaryAccount.formatAccountList(accounts())));

        // z is not in the list, so the selection falls back to the first entry, a, not to the
        // default b.
        choose("z");
        assertEquals("a", selected(SecondaryAccount.formatAccountList(accounts())));
    }
}
