/*
 * Verifies under Robolectric how the account-side parsers turn JSON strings and intents into
 * ResultBody values: which keys are read, what defaults fill missing keys, and when the data part
 * is null. Sub-account lists are also checked for default lookup. Parcelable models are sent
 * through Parcels.roundTrip so the copy can be compared with the original.
 */
package com.ixtalor.sdk.ui.data.model;

import static com.ixtalor.sdk.ui.data.model.Parcels.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Pair;

import com.ixtalor.sdk.core.provider.ApplicationWrapper;
import com.ixtalor.sdk.ui.data.api.ResultBody;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account and configuration responses.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountParsersTest {
    @Before
    public void setUp() {
        ApplicationWrapper.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void accountReadsUserInfoAndTheDataLevelFlags() throws JSONException {
        // Code 2 is not rejected here, and the body still carries the account. is_password and
        // visitors are read from the data object, while id, token and the identity fields come
        // from userInfo.
        ResultBody<Account> result = Account.format("{'code':2,'msg':'m','time':99,'data':{'is_password':1,'visitors':1,"
                + "'userInfo':{'id':5,'username':'u','token':'t','idcard':'110','realname':'张三','has_password':1}}}");
        Account account = result.getData();
        assertEquals(2, result.getCode());
        assertEquals(99, result.getTime());
        assertEquals(5, account.getId());
        assertEquals("t", account.getToken());
        assertEquals(1, account.getIsPassword());
        assertEquals(1, account.getVisitors());
        // The expectations tie real-name state to the identity fields and the security-code check
        // to has_password. With no mobile key, hasMobile is false.
        assertTrue(account.isRealNameAuth());
        assertTrue(account.hasSecurityCode());
        assertFalse(account.hasMobile());

        // An empty data object still yields an Account whose token is an empty string rather than
        // null.
        Account empty = Account.format("{'code':1,'data':{}}").getData();
        assertEquals("", empty.getToken());
        assertFalse(empty.isRealNameAuth());

        // When data is not an object, the account is null, but top-level fields such as time are
        // still filled.
        ResultBody<Account> noData = Account.format("{'code':1,'msg':'m','time':7,'data':'x'}");
        assertNull(noData.getData());
        assertEquals(7, noData.getTime());
    }

    @Test
    public void appAuthReadsTheIntentExtras() {
        // App authorisation reads the id, token, code and msg from intent extras instead of JSON.
        Intent intent = new Intent().putExtra("id", 3).putExtra("token", "t").putExtra("code", 1).putExtra("msg", "ok");
        ResultBody<Account> result = Account.formatAppAuth(intent);
        assertEquals(3, result.getData().getId());
        assertEquals("t", result.getData().getToken());
        assertEquals(1, result.getCode());

        // With no extras at all the code is 0, yet an Account is still created, holding an empty
        // token.
        ResultBody<Account> empty = Account.formatAppAuth(new Intent());
        assertEquals(0, empty.getCode());
        assertEquals("", empty.getData().getToken());
    }

    @Test
    public void secondaryAccountsAndTheDefaultOne() throws JSONException {
        // Entry b has is_default 1 but status 0, and c has both is_default 1 and status 1. The
        // second element of the pair carries first_user_play.
        ResultBody<Pair<List<SecondaryAccount>, Integer>> result = SecondaryAccount.format("{'code':1,'msg':'ok','data':{"
                + "'first_user_play':1,'subList':[{'uid':'a','status':1,'is_default':0,'nickname':'小号一'},"
                + "{'uid':'b','status':0,'is_default':1},{'uid':'c','status':1,'is_default':1,'createtime':'t'}]}}");
        List<SecondaryAccount> accounts = result.getData().first;
        assertEquals(1, (int) result.getData().second);
        // createWheelPreviewText shows the nickname when one is present.
        assertEquals("小号一", accounts.get(0).createWheelPreviewText());
        // b is passed over despite its default flag, so c is returned. With only a and b no
        // default is found, and a null list also gives null.
        assertSame(accounts.get(2), SecondaryAccount.getDefaultAccount(accounts));
        assertNull(SecondaryAccount.getDefaultAccount(accounts.subList(0, 2)));
        assertNull(SecondaryAccount.getDefaultAccount(null));
        // An empty input list comes back empty instead of failing.
        assertTrue(SecondaryAccount.formatAccountList(Collections.<SecondaryAccount>emptyList()).isEmpty());

        // Without a data key the pair is null, but a data object lacking subList throws
        // JSONException rather than giving an empty list.
        assertNull(SecondaryAccount.format("{'code':1}").getData());
        try {
            SecondaryAccount.format("{'code':1,'data':{}}");
            throw new AssertionError("a data object without subList throws");
        } catch (JSONException expected) {
            // documented
        }

        // The entry is marked selected before the round trip. The copy comes back unselected while
        // its toString still matches, so the selection flag does not survive a parcel.
        accounts.get(2).setSelected(true);
        SecondaryAccount copy = roundTrip(accounts.get(2), SecondaryAccount.CREATOR);
        assertEquals(accounts.get(2).toString(), copy.toString());
        assertFalse(copy.isSelected());
    }

    @Test
    public void secondaryLoginFillsAllOnCodeOneAndFirstTimeOnCodeTwo() throws JSONException {
        // Code 1 reads every Info field, plus visitors and first_time from the data object.
        ResultBody<SecondaryAccountLoginResult> one = SecondaryAccountLoginResult.format("{'code':1,'time':4,'data':"
                + "{'visitors':1,'first_time':1,'Info':{'uid':'u1','user_play_token':'p','idcard':'110','real_status':2}}}");
        assertEquals("u1", one.getData().getUid());
        assertEquals("p", one.getData().getUserPlayToken());
        assertEquals("110", one.getData().getIdCard());
        assertEquals(2, one.getData().getRealStatus());
        assertEquals(1, one.getData().getVisitors());
        assertEquals(1, one.getData().getFirstTime());

        // Code 2 keeps only first_time. Info is not read, so uid stays empty even though the
        // response sends u1.
        SecondaryAccountLoginResult two = SecondaryAccountLoginResult.format("{'code':2,'data':{'first_time':1,'Info':{'uid':'u1'}}}").getData();
        assertEquals(1, two.getFirstTime());
        assertEquals("", two.getUid());

        // Any other code gives null data while time is still read.
        ResultBody<SecondaryAccountLoginResult> other = SecondaryAccountLoginResult.format("{'code':0,'time':4,'data':{}}");
        assertNull(other.getData());
        assertEquals(4, other.getTime());
    }

    @Test
    public void sdkConfigurationReadsItsKeysAndSurvivesAParcel() throws JSONException {
        ResultBody<SdkConfiguration> result = SdkConfiguration.format("{'code':1,'time':3,'data':{'idcard_status':1,"
                + "'idcard':'110','realname':'张三','pi':'p','real_status':2,'is_report':1,'visitor_time_out':60,'visitors':1,'type':3}}");
        SdkConfiguration config = result.getData();
        // The six integer keys are compared as one list, in the order idcard_status, real_status,
        // is_report, visitor_time_out, visitors, type.
        assertEquals(Arrays.asList(1, 2, 1, 60, 1, 3), Arrays.asList(config.getIdCardStatus(), config.getRealStatus(),
                config.getIsReport(), config.getVisitorTimeOut(), config.getVisitors(), config.getType()));
        assertEquals("张三", config.getRealName());

        // The parcel copy must keep the string fields and visitor_time_out.
        SdkConfiguration copy = roundTrip(config, SdkConfiguration.CREATOR);
        assertEquals("110", copy.getIdCard());
        assertEquals(60, copy.getVisitorTimeOut());
        assertEquals("p", copy.getPi());

        // An array as data, sent with code 0, gives no configuration. An empty data object with
        // code 1 gives one whose type defaults to 0.
        assertNull(SdkConfiguration.format("{'code':0,'data':[]}").getData());
        assertEquals(0, SdkConfiguration.format("{'code':1,'data':{}}").getData().getType());
    }
}
